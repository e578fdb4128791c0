package sibs.sw.intra.customqrcode.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.hardware.Camera;

import sibs.sw.intra.customqrcode.custom.CustomQRCode;

public class UtilsImage {

    /**
     * Integer division, so 270 degrees gives 3 and 135 gives 1.
     */
    public static int getRotationCount(CustomQRCode customQRCode) {
        int degrees = customQRCode.getDisplayOrientation();
        return degrees / 90;
    }

    /**
     * Only counts 1 and 3 rotate, both the same way; otherwise data returns unchanged. Output is
     * width rows of height bytes, with source row y becoming column height-y-1. Only width*height
     * bytes move; any further bytes stay zero.
     */
    public static byte[] getRotatedData(byte[] data, int width, int height, CustomQRCode customQRCode) {
        Camera.Parameters parameters = customQRCode.getParameters();
        if (parameters != null) {
            parameters.getPreviewSize();
            int rotationCount = getRotationCount(customQRCode);
            if(rotationCount == 1 || rotationCount == 3) {
                // rotate the frame by 90 degrees
                byte[] rotatedData = new byte[data.length];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++)
                        rotatedData[x * height + height - y - 1] = data[x + y * width];
                }
                data = rotatedData;
            }
        }
        return data;
    }

    /**
     * Center is in percent of the image, so 1000x800 at zoom 2 and center 50,50 crops 500x400 from
     * (250,200).
     */
    public static Bitmap getZoomedBitmap(float zoom, Bitmap imageSource, float centerx, float centery) {
        if (imageSource == null) return null;

        imageSource.setDensity(0);

        // Zoom outside 1..10 falls back to 2; center values outside 0..100 fall back to 50.
        if(zoom < 1 || zoom > 10) zoom = 2;

        if(centerx < 0 || centerx > 100) {
            centerx = 50;
        }

        if(centery < 0 || centery > 100) {
            centery = 50;
        }

        float imgwidth = imageSource.getWidth();
        float imgheight = imageSource.getHeight();
        float newwidth = imgwidth / zoom;
        float newheight = imgheight / zoom;

        float centerfx = (centerx * imgwidth / 100);
        float centerfy = (centery * imgheight / 100);

        float x = centerfx - (newwidth / 2);
        float y = centerfy - (newheight / 2);

        if (x < 0) x = 0;
        if (y < 0) y = 0;

        while (x + newwidth > imgwidth) x = x - 2;
        while (y + newheight > imgheight) y = y - 2;

        Bitmap cropped = Bitmap.createBitmap(imageSource, Math.round(x), Math.round(y), Math.round(newwidth), Math.round(newheight));

        return cropped;
    }

    /**
     * Saturation 0 grays each pixel, then each channel becomes 255 minus it with alpha kept, so
     * gray 40 turns 215.
     */
    public static Bitmap changeBitmapContrastBrightness(Bitmap bmp, float contrast) {
        float mBrightness = 255;
        // inverts the colors
        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        -1, 0, 0, 0, mBrightness,
                        0, -1, 0, 0, mBrightness,
                        0, 0, -1, 0, mBrightness,
                        0, 0, 0, 1, 0
                });

        float saturation = 0f;
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        ColorMatrix matrix2 = new ColorMatrix(matrix);

        // grayscale first, then invert
        matrix2.postConcat(cm);

        // create a new bitmap with the same dimensions of the source
        final Bitmap ret = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());

        // create a canvas that draws on the new bitmap
        Canvas canvas = new Canvas(ret);

        // create a new Paint
        Paint paint = new Paint();

        // give the paint a ColorFilter built from the combined color matrix
        paint.setColorFilter(new ColorMatrixColorFilter(matrix2));

        // draw the bitmap on the canvas (ret) with the paint that has our ColorMatrixColorFilter
        canvas.drawBitmap(bmp, 0, 0, paint);

        return ret;
    }

}
