package pt.sibs.xplatform.sdk.modules.ocr.card_reader

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pt.sibs.xplatform.framework.utils.helpers.ByteHelper
import pt.sibs.xplatform.sdk.modules.ocr.card_reader.ui.DocReaderFragment
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.ScannerCallback
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRData
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRDocumentType
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.templates.CardSide
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.templates.CardTemplates
import pt.sibs.xplatform.sdk.modules.ocr.shared.utils.ImageHelper
import pt.sibs.xplatform.sdk.providers.ocr.shared.model.OCRProcessStatus

// Card reader: the camera screen captures the front, flips the card, captures the back; the
// manager hands both sides to the caller as OCRData.
@RunWith(RobolectricTestRunner::class)
class CardReaderCaptureTest {

    @Test
    @Ignore("ML Kit object-detection 16.2.3 calls a vision-common 16 method missing from vision-common 17.3.0 (NoSuchMethodError in MLObjectDetector): needs object-detection 17.0.2 / object-detection-common 18.0.0 in pom.xml")
    fun twoCapturedSidesBecomeOcrData() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // what the manifest's MlKitInitProvider does at app start on a device
        MlKitContext.initializeIfNeeded(activity.applicationContext)
        var result: OCRProcessStatus? = null
        var data: OCRData? = null
        OCRProcessor.startScanner(activity, OCRDocumentType.CC, false, object : ScannerCallback {
            override fun onComplete(status: OCRProcessStatus, ocrData: OCRData?) {
                result = status
                data = ocrData
            }
            override fun onDownloading(progress: Double) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("DocReaderFragment") as DocReaderFragment
        val capture = DocReaderFragment::class.java.getDeclaredField("captureCallback")
            .apply { isAccessible = true }.get(fragment) as DocReaderFragment.CaptureCallback

        // front side of the first CC template
        val rules = CardTemplates.getCardTemplateRules(OCRDocumentType.CC, false)
        val frontIdx = rules.indexOfFirst { it.cardSide == CardSide.FRONT }
        val front = card(320, 200, Color.RED)
        capture.onCapture(front, frontIdx, null, null)
        capture.onReady()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertNull(result)

        // the back of the same template, in the list the manager narrowed to that group
        val group = rules[frontIdx].group
        val remaining = rules.filterIndexed { i, r -> i != frontIdx && r.group == group }
        val back = card(300, 190, Color.BLUE)
        capture.onCapture(back, remaining.indexOfFirst { it.cardSide == CardSide.BACK }, null, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(OCRProcessStatus.COMPLETED_SUCCESSFULLY, result)
        assertEquals(OCRDocumentType.CC, data!!.cardType)
        assertEquals(jpeg(front), data!!.photoFront)
        assertEquals(jpeg(back), data!!.photoBack)
        assertNull(activity.supportFragmentManager.findFragmentByTag("DocReaderFragment"))
    }

    private fun card(width: Int, height: Int, color: Int) =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    private fun jpeg(bitmap: Bitmap) = ByteHelper.toBase64(ImageHelper.toByteArray(bitmap, Bitmap.CompressFormat.JPEG, 90))
}
