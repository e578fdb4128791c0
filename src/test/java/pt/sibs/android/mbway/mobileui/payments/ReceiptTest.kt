package pt.sibs.android.mbway.mobileui.payments

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.payments.confirm.PaymentDetailsActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** The receipt of a purchase, from its details (as the activities list opens them): a PDF the app writes and hands to a viewer. */
@RunWith(RobolectricTestRunner::class)
class ReceiptTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = MBWayAppSDK.backend
    private lateinit var purchase: String

    @Before
    fun activatedWithAPurchase() {
        UserSteps.activatedUser()
        // A purchase the holder made at a merchant, in the history.
        purchase = backend.pay("00000000000000000001", backend.pin, 1_250, backend.purchaseTypeCode, "Farmacia Central", "Receita 88").second!!
    }

    private fun details() = UserSteps.open(Intent(app, PaymentDetailsActivity::class.java)
        .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, purchase))

    @Test
    fun theReceiptOfAPurchaseIsAPdfOpenedThroughTheAppsFileProvider() {
        // The holder's confirmed e-mail, as the profile keeps it.
        SDKUtils.updateServiceParameter("em", backend.holder.email!!)
        SDKUtils.updateServiceParameter("ems", pt.sibs.android.mbway.core.shared.enums.AliasStates.ACTIVATED.state.toString())
        val screen = details()
        // A completed purchase: the card it was paid with, no card to pay from and no Accept/Refuse
        assertFalse(screen.findViewById<View>(UserSteps.id("rowCardPay")).isShown)
        assertFalse(screen.findViewById<View>(UserSteps.id("solidButtons_positiveButton")).isShown)
        assertEquals(emptyList<String>(), UserSteps.wordless(screen))

        UserSteps.tap(screen, UserSteps.id("buttonReceipt"))
        UserSteps.enterPin(screen)

        val view = UserSteps.next(screen)
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        assertEquals("${app.packageName}.provider", view.data!!.authority)
        val pdf = String(java.io.File(app.filesDir, view.data!!.lastPathSegment!!).readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Comprovativo $purchase") && pdf.contains("Farmacia Central"))
    }

    @Test
    fun withoutAConfirmedEmailTheReceiptAsksForOne() {
        // The holder has given the service no e-mail.
        backend.holder.email = null
        MBWayAppSDK.requestServiceParameters(null) { _, _ -> }
        val screen = details()

        UserSteps.tap(screen, UserSteps.id("buttonReceipt"))

        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertEquals(null, org.robolectric.Shadows.shadowOf(screen).nextStartedActivity)
    }
}
