package pt.sibs.android.mbway.mobileui.payments

import pt.sibs.android.mbway.UserSteps
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumPushType
import pt.sibs.android.mbway.mobileui.payments.confirm.FinishedPaymentAndConfirmActivity
import pt.sibs.android.mbway.mobileui.payments.confirm.PaymentDetailsActivity
import pt.sibs.android.mbway.mobileui.shared.adapters.PaymentDetailsAdapter
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.sw.intra.customqrcode.custom.CustomQRCode
import sibs.sw.intra.customqrcode.custom.QRCodeReaderHandlerThread

/** Paying merchants: from the payment screen down to the SDK stand-in's balances and pending requests. */
@RunWith(RobolectricTestRunner::class)
class PaymentsTest {

    private val backend get() = MBWayAppSDK.backend
    private val idc = "00000000000000000001"

    /** The six-digit PIN the holder chose at activation, and the cards as the home screen's sync keeps them on the device. */
    @Before
    fun activatedHolder() {
        backend.pin = "482913"
        MBWayAppSDK.requestCards { _, _ -> }
        // No QR reader left open by an earlier test in this process.
        pt.sibs.android.mbway.mobileui.shared.qrcode.QRcodeFragment.allreadAddViews = false
        QRCodeReaderHandlerThread.camera = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private fun textsOf(activity: Activity) = UserSteps.textsOf(activity).joinToString(" | ")

    private fun typePin(activity: Activity, pin: String) {
        activity.findViewById<EditText>(R.id.et_pinRow_hidden).setText(pin)
        idle()
    }

    /** Shows the QR code to the camera: a frame holding it is handed to the preview callback. */
    private fun showToCamera(activity: Activity, text: String) {
        val qrCode = CustomQRCode(activity).generateQRCode(text, 300, 300)
        val deadline = System.currentTimeMillis() + 5000
        while (QRCodeReaderHandlerThread.camera == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        idle()
        val camera = QRCodeReaderHandlerThread.camera!!
        camera.parameters = camera.parameters.apply { setPreviewSize(qrCode.width, qrCode.height) }
        val frame = ByteArray(qrCode.width * qrCode.height * 3 / 2) { 128.toByte() }
        for (y in 0 until qrCode.height) for (x in 0 until qrCode.width) {
            val pixel = qrCode.getPixel(x, y)
            val white = Color.alpha(pixel) == 0 || Color.red(pixel) > 128
            frame[y * qrCode.width + x] = (if (white) 255 else 0).toByte()
        }
        shadowOf(camera).invokePreviewCallback(frame)
        idle()
    }

    @Test
    fun payingAMerchantsQRCodeWithThePinLowersTheBalance() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val qrCode = backend.issueDynamicQRCode("Mercearia Flor", 2_500)
        val before = backend.balances[idc]!!
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, Intent()).setup().get()
        idle()

        showToCamera(payment, qrCode)
        val pinScreen = next(payment, pt.sibs.android.mbway.mobileui.payments.confirm.PaymentRequestPinActivity::class.java)
        typePin(pinScreen, backend.pin)
        val confirmOnTerminal = next(pinScreen, FinishedPaymentAndConfirmActivity::class.java)

        assertEquals(before - 2_500, backend.balances[idc])
        assertTrue(textsOf(confirmOnTerminal), textsOf(confirmOnTerminal).contains("25"))
    }

    /** A tap a second after the last: the buttons drop taps closer together than that. */
    private fun click(activity: Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun aPurchaseRequestSentToThePhoneIsPaidWithThePinAndLeavesThePendingList() {
        UserSteps.activatedUser()
        val code = backend.requestPurchase("Loja Online", 3_000, "Encomenda 17")
        val before = backend.balances[idc]!!
        val details = UserSteps.openPush(EnumPushType.PURCHASE_PENDING, code)
        assertEquals(PaymentDetailsActivity::class.java, details.javaClass)
        // The purchase waits for the holder's answer: no error screen opens over it.
        assertEquals(null, shadowOf(details).peekNextStartedActivity())
        assertTrue(textsOf(details), textsOf(details).contains("Encomenda 17"))
        assertTrue(textsOf(details), textsOf(details).contains("Loja Online"))
        assertTrue(details.findViewById<View>(R.id.solidButtons_positiveButton).isShown)
        // The purchase comes first, then Accept and Refuse.
        assertTrue(details.findViewById<View>(R.ViewIds.paymentAmount).top < details.findViewById<View>(R.ViewIds.buttonContainer).top)

        click(details, R.id.solidButtons_positiveButton)
        UserSteps.enterWrongPinThenRight(details) { assertEquals(before, backend.balances[idc]) }
        val result = next(details, PaymentFinishedActivity::class.java)

        assertEquals(before - 3_000, backend.balances[idc])
        assertTrue(backend.pendingRequests.none { it.operationPlayerCode == code })
        // The result closes with its button, back to the home screen.
        assertEquals(emptyList<String>(), UserSteps.wordless(result))
        click(result, R.ViewIds.bt_payment_close)
        assertEquals(pt.sibs.android.mbway.mobileui.mainscreen.MainActivity::class.java.name, shadowOf(result).nextStartedActivity?.component?.className)
    }

    /**
     * An authorization (a hotel's hold on an amount) opens as a purchase does and names its merchant; refused, its dialog
     * names the merchant and the amount; the refusal is recorded and leaves the pending list. Its row in the activities
     * list reads refused, in red, and opens its details, which name the merchant.
     */
    @Test
    fun anAuthorizationIsRefusedNamingTheMerchant() {
        UserSteps.activatedUser()
        val code = backend.requestPurchase("Hotel Mar Azul", 15_000, null, EnumOperationTypeCode.AUTHORIZATION.code)
        val details = UserSteps.openPush(EnumPushType.AUTHORIZATION_PENDING, code)
        assertTrue(textsOf(details), textsOf(details).contains("Hotel Mar Azul"))

        click(details, R.id.solidButtons_negativeButton)
        val message = UserSteps.textsOf(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(message.toString(), message.any { "Hotel Mar Azul" in it && "150" in it })
        UserSteps.tapInDialog(details.getString(R.string.refusePaymentRefuseButtonTitle))

        assertTrue(backend.pendingRequests.none { it.operationPlayerCode == code })

        val main = UserSteps.activitiesTab()
        UserSteps.enterPin(main)
        val rows = UserSteps.rows(main.findViewById(R.id.rvActivities))
        val row = rows.firstOrNull { UserSteps.textsOf(it).any { text -> text.startsWith("- 150 ") } }
        assertTrue(rows.map { UserSteps.textsOf(it) }.toString(), row != null)
        val badge = row!!.findViewById<TextView>(UserSteps.id("tvStatusText"))
        assertEquals(UserSteps.textsOf(row).toString(), main.getString(R.string.activitiesListPurchaseRefused), badge.text.toString())
        assertEquals(main.getColor(R.color.red_d61e00), badge.backgroundTintList?.defaultColor)
        UserSteps.click(row)
        val refused = next(main, PaymentDetailsActivity::class.java)
        // No error screen opens over the details.
        val opened = generateSequence { shadowOf(refused).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(opened.toString(), pt.sibs.android.mbway.mobileui.error.ErrorActivity::class.java.name !in opened)
        assertTrue(textsOf(refused), textsOf(refused).contains("Hotel Mar Azul"))
    }

    /** The details' rows handed a shorter list and laid out before its redraw runs show a whole list, not the old rows cut to the new count. */
    @Test
    fun detailRowsHandedAShorterListShowAWholeList() {
        UserSteps.activatedUser()
        val details = UserSteps.openPush(EnumPushType.PURCHASE_PENDING, backend.requestPurchase("Loja Online", 3_000, "Encomenda 17"))
        val list = details.findViewById<RecyclerView>(R.ViewIds.rv_payment_status)
        val adapter = list.adapter as PaymentDetailsAdapter
        val rows = { UserSteps.rows(list).map { UserSteps.textsOf(it) } }
        adapter.update(arrayListOf(Pair("Pedido", "hoje"), Pair("Loja", "Loja Online"), Pair("Valor", "30,00")))
        idle()
        val old = rows()
        adapter.update(arrayListOf(Pair("Pedido", "ontem")))
        list.requestLayout()
        val shown = rows()
        assertTrue(shown.toString(), shown == old || shown == listOf(listOf("Pedido", "ontem")))
    }
}
