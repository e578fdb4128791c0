/*
 * Places a logo on the centre of a code bitmap, scaled to at most 30% of the code's width and
 * height. mergeBp draws the code into a fresh bitmap, works out the logo size and calls resizedBp.
 * resizedBp scales the logo and paints it over a solid background colour, and mergeBp then centres
 * it on the copy.
 */
package sibs.sw.intra.customqrcode.generator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class UtilsQRCode {

    /**
     * Fraction of each code side given to the logo; for example, a 500x500 code gets a 150x150
     * logo box.
     */
    public static final double PERCENT_AREA_ERROR_QRCODE = 0.3;

    /**
     * bp1 is the logo and bp2 the code. A new bitmap is returned and bp2 is left as it was. bp1 is
     * recycled inside resizedBp unless it already has the target size.
     */
    public static Bitmap mergeBp(Bitmap bp1, Bitmap bp2, int backGroundColor, boolean keepProportionLogo) {
        int WIDTH = bp2.getWidth();
        int HEIGHT = bp2.getHeight();

        Bitmap bmOverlay = Bitmap.createBitmap(WIDTH, HEIGHT, bp2.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        canvas.drawBitmap(bp2, new Matrix(), null);

        Bitmap logo;
        // With proportions kept, the longer logo side gets 30% of the matching code side and the
        // other side follows the aspect ratio. For a 200x100 logo on a 500 px code, the width is
        // 150 and the height 150 × 0.5 = 75.
        if(keepProportionLogo && bp1.getWidth() > 0 && bp1.getHeight() > 0) {
            double bpDimensionAdjustedForLogoSize;
            double bpDimensionAdjustedForLogoSizeHeight;
            if (bp1.getWidth() > bp1.getHeight()) {
                bpDimensionAdjustedForLogoSize = (double) WIDTH * PERCENT_AREA_ERROR_QRCODE;
                // Casting to float first avoids integer division, which would give 0 here.
                double fraction = (float) bp1.getHeight() / bp1.getWidth();
                bpDimensionAdjustedForLogoSizeHeight = bpDimensionAdjustedForLogoSize * fraction;
            } else {
                bpDimensionAdjustedForLogoSizeHeight = (double) HEIGHT * PERCENT_AREA_ERROR_QRCODE;
                double fraction = (float) bp1.getWidth() / bp1.getHeight();
                bpDimensionAdjustedForLogoSize = bpDimensionAdjustedForLogoSizeHeight * fraction;
            }

            logo = resizedBp(bp1,
                    bpDimensionAdjustedForLogoSize,
                    bpDimensionAdjustedForLogoSizeHeight,
                    backGroundColor);
        }else{
            logo = resizedBp(bp1,
                            (double) WIDTH * PERCENT_AREA_ERROR_QRCODE,
                            (double) HEIGHT * PERCENT_AREA_ERROR_QRCODE,
                            backGroundColor);
        }

        // Integer centring: for a 500 px code and a 150 px logo, the offset is (500 - 150) / 2 =
        // 175.
        int centreX = (canvasWidth - logo.getWidth()) / 2;
        int centreY = (canvasHeight - logo.getHeight()) / 2;

        canvas.drawBitmap(logo, centreX, centreY, null);

        return bmOverlay;
    }

    /**
     * Scales bp to width x height and recycles bp unless the scaled result is bp itself, so
     * callers must not reuse it.
     */
    public static Bitmap resizedBp(Bitmap bp, double width, double height, int backGroundColor) {
        int widthBp = bp.getWidth();
        int heightBp = bp.getHeight();

        Matrix matrix = new Matrix();
        // Non-uniform scale factors map the source exactly onto width x height; the float cast
        // avoids integer division.
        matrix.postScale((float) width / widthBp, (float) height / heightBp);
        Bitmap bpAux = Bitmap.createBitmap(bp, 0, 0, widthBp, heightBp, matrix, false);
        Bitmap.Config config = bp.getConfig();
        if (bpAux != bp) {
            bp.recycle();
        }

        // A mutable copy is filled with the background colour and then has the scaled logo drawn
        // over it, so transparent logo pixels show the background colour.
        Bitmap bmOverlay = bpAux.copy(config, true);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawColor(backGroundColor);
        canvas.drawBitmap(bpAux, new Matrix(), null);

        return bmOverlay;
    }
}
