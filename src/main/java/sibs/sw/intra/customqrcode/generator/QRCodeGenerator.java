/*
 * Renders text as a barcode or QR code Bitmap with ZXing, optionally with a logo centred on top.
 * Every public method goes through getQrCode, which encodes to a BitMatrix and copies each module
 * into an ARGB pixel array using the instance's two colour fields. Overloads that take colours
 * overwrite those fields, so the colours stay in effect for later calls on the same instance. The
 * logo variants pass the code bitmap to UtilsQRCode.mergeBp and then recycle it.
 */
package sibs.sw.intra.customqrcode.generator;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import sibs.sw.intra.customqrcode.utils.Logging;

public class QRCodeGenerator {

    /**
     * Both generateBarCode overloads use this format; the QR methods pass QR_CODE instead.
     */
    public final BarcodeFormat BARCODEFORMAT = BarcodeFormat.CODE_128;
    public int emptyPixelColor = Color.WHITE;
    public int fullPixelColor = Color.BLACK;

    public QRCodeGenerator() {
    }

    public QRCodeGenerator(int fullPixelColor, int emptyPixelColor) {
        this.fullPixelColor = fullPixelColor;
        this.emptyPixelColor = emptyPixelColor;
    }

    private Bitmap getQrCode(BarcodeFormat format, String text, int width, int height, boolean white_margin) {
        BitMatrix result = null;
        int WIDTH = 0;
        int HEIGHT = 0;
        int[] pixels = new int[0];
        Bitmap bitmap = null;
        try {
            Map<EncodeHintType, Object> hintMap = new HashMap<EncodeHintType, Object>();
            // Highest error-correction level. The character set is the device's default charset
            // name.
            hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hintMap.put(EncodeHintType.CHARACTER_SET, Charset.defaultCharset().name());
            // A true white_margin sets the quiet-zone margin to zero; otherwise ZXing's default
            // margin is used.
            if (white_margin)
                hintMap.put(EncodeHintType.MARGIN, 0);

            MultiFormatWriter writer = new MultiFormatWriter();
            // ZXing may return a matrix larger than the requested size, so the pixel array is
            // sized from the result's own dimensions.
            result = writer.encode(text, format, width, height, hintMap);
            WIDTH = result.getWidth();
            HEIGHT = result.getHeight();
            int totalPixels = WIDTH * HEIGHT;

            pixels = new int[totalPixels];

            for (int rowNum = 0; rowNum < HEIGHT; ++rowNum) {
                // Index of the first pixel of this row in the row-major array.
                int offset = (rowNum * WIDTH);
                for (int columnNum = 0; columnNum < WIDTH; ++columnNum) {

                    // bitwise addition of offset and column
                    int pos = offset;
                    // Worked example for offset 6 and column 3: pos = 6^3 = 5 with carry 4, then
                    // 5^4 = 1 with carry 8, then 1^8 = 9 with carry 0, giving 9.
                    int carry = columnNum;
                    while (carry != 0) {
                        int answer = pos ^ carry;
                        carry = (pos & carry) << 1;
                        pos = answer;
                    }
                    pixels[pos] = result.get(columnNum, rowNum) ? fullPixelColor : emptyPixelColor;
                }
            }

            Bitmap.Config conf = Bitmap.Config.ARGB_8888;
            bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, conf);
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            bitmap.setPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);

        } catch (Exception e) {
            // If encode itself throws, WIDTH and HEIGHT are still 0 and createBitmap rejects a
            // zero size, so this path returns null.
            Logging.exception(e);
            try {
                bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap.setPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
            } catch (Exception fallbackError) {
                return null;
            }
        }
        return bitmap;
    }

    public Bitmap generateBarCode(String contents, int width, int height, boolean whiteMargin) {
        return getQrCode(BARCODEFORMAT, contents, width, height, whiteMargin);
    }

    public Bitmap generateBarCode(String contents, int width, int height, int emptyPixel, int fullPixel, boolean whiteMargin) {
        // These assignments persist in the fields and change the colours of later calls that do
        // not pass colours.
        this.emptyPixelColor = emptyPixel;
        this.fullPixelColor = fullPixel;
        return getQrCode(BARCODEFORMAT, contents, width, height, whiteMargin);
    }

    public Bitmap generateQRCode(String contents, int width, int height) {
        return getQrCode(BarcodeFormat.QR_CODE, contents, width, height, false);
    }

    public Bitmap generateQRCode(String contents, int width, int height, int emptyPixel, int fullPixel) {
        this.emptyPixelColor = emptyPixel;
        this.fullPixelColor = fullPixel;
        return getQrCode(BarcodeFormat.QR_CODE, contents, width, height, false);
    }

    public Bitmap generateQRCodeWithLogo(String contents, int width, int height, Bitmap bp, int emptyPixel, int fullPixel, boolean keepProportionLogo, boolean whiteMargin) {

        this.emptyPixelColor = emptyPixel;
        this.fullPixelColor = fullPixel;
        // bm1 is null if encoding failed. In that case, with a logo, requireNonNull throws
        // NullPointerException; without a logo, null is returned.
        Bitmap bm1 = getQrCode(BarcodeFormat.QR_CODE, contents, width, height, whiteMargin);

        if (bp != null) {
            Bitmap bm2 = UtilsQRCode.mergeBp(bp, Objects.requireNonNull(bm1), emptyPixel, keepProportionLogo);
            // mergeBp has already drawn bm1 into a new bitmap, so the plain code bitmap is
            // released. The logo bp is also recycled inside resizedBp unless it already had the
            // target size.
            bm1.recycle();
            return bm2;
        } else
            return bm1;
    }

    public Bitmap generateQRCodeWithLogo(String contents, int width, int height, Bitmap bp, boolean keepProportionLogo, boolean whiteMargin) {
        // Passes the current colour fields, so they end up unchanged.
        return generateQRCodeWithLogo(contents, width, height, bp, emptyPixelColor, fullPixelColor, keepProportionLogo, whiteMargin);
    }

}
