package pt.sibs.android.mbway.mobileui.payments

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.shared.SDKUtils
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** The phone tab of the payment screen: the merchant reads the holder's phone number from a barcode or a QR code. */
@RunWith(RobolectricTestRunner::class)
class PayWithPhoneNumberTest {

    /** What a merchant's reader reads from the image, held with a white margin around it. */
    private fun read(image: Bitmap): String {
        val margin = 40
        val width = image.width + 2 * margin
        val height = image.height + 2 * margin
        val pixels = IntArray(width * height) { Color.WHITE }
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val pixel = image.getPixel(x, y)
            // Transparent pixels are the white ones.
            pixels[(y + margin) * width + x + margin] = if (Color.alpha(pixel) < 128) Color.WHITE else pixel
        }
        val hints = mapOf(DecodeHintType.TRY_HARDER to true)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels))), hints).text
    }

    @Test
    fun thePhoneTabShowsTheHoldersNumberAsABarcodeAndAQRCode() {
        UserSteps.activatedUser()
        // The holder's alias as the server's settings give it, under the name the fragment reads.
        SDKUtils.updateServiceParameter("", MBWayAppSDK.backend.holder.alias)
        val payment = UserSteps.open(Intent(RuntimeEnvironment.getApplication(), PaymentActivity::class.java))

        UserSteps.tap(payment, UserSteps.id("buttonPhone"))
        val pager = payment.findViewById<ViewPager>(UserSteps.id("imagePager"))
        val deadline = System.currentTimeMillis() + 10_000
        while (pager.adapter == null && System.currentTimeMillis() < deadline) UserSteps.idle().also { Thread.sleep(20) }
        UserSteps.idle()

        val images = (0 until pager.childCount).map { ((pager.getChildAt(it) as ImageView).drawable as BitmapDrawable).bitmap }
        assertEquals(listOf("912000001", "912000001"), images.map { read(it) })
        assertEquals(true, UserSteps.textsOf(payment).any { it.replace(" ", "").contains("912000001") })
    }
}
