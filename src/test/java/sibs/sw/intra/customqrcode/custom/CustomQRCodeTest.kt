/*
 * Round-trip test of CustomQRCode under Robolectric. It encodes a URL into a QR bitmap and starts
 * the reader with onResume. It then waits for QRCodeReaderHandlerThread to open the camera and
 * feeds the bitmap as an NV21 preview frame. The result callback must receive the same text.
 */
package sibs.sw.intra.customqrcode.custom

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomQRCodeTest {

    @Test
    fun generatedQRCodeIsReadBackFromACameraFrame() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The callback stores the decoded text, so read stays null if nothing is decoded.
        var read: String? = null
        val customQRCode = CustomQRCode(activity, true, { text -> read = text }, true)
        val text = "https://example.org/pay?amount=12.50"
        val qrCode = customQRCode.generateQRCode(text, 300, 300)

        // The reader thread opens the camera; its preview is then set up on the main thread.
        QRCodeReaderHandlerThread.camera = null  // a camera an earlier test opened in this JVM
        customQRCode.onResume()
        // The camera is opened on the reader thread, so this polls every 10 ms for up to 5
        // seconds. If the camera is still missing after that, the !! below fails the test.
        val deadline = System.currentTimeMillis() + 5000
        while (QRCodeReaderHandlerThread.camera == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
        val camera = QRCodeReaderHandlerThread.camera!!
        // The preview size is set to the bitmap's size so that the frame's dimensions match the
        // bytes built below.
        camera.parameters = camera.parameters.apply { setPreviewSize(qrCode.width, qrCode.height) }

        // The camera frame (NV21): the QR code's luminance, then the chroma plane.
        val frame = ByteArray(qrCode.width * qrCode.height * 3 / 2) { 128.toByte() }
        // Only the luminance plane is written: width×height bytes, followed by a chroma plane of
        // half that size left at 128 (a 300×300 code gives 90 000 Y bytes, 135 000 in all). A
        // pixel counts as white when it is transparent or its red channel is above 128, so each
        // luminance byte is either 255 or 0.
        for (y in 0 until qrCode.height) for (x in 0 until qrCode.width) {
            val pixel = qrCode.getPixel(x, y)
            val white = Color.alpha(pixel) == 0 || Color.red(pixel) > 128
            frame[y * qrCode.width + x] = (if (white) 255 else 0).toByte()
        }
        // The frame goes to the preview callback, then the main looper is idled so any result
        // posted to the main thread runs before the assertion.
        shadowOf(camera).invokePreviewCallback(frame)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(text, read)
    }
}
