/*
 * Sets up a purchase paid at a static QR code and checks its details screen and proof of payment.
 * Before each test, registering the code hands its operation code to the callback, which stores it
 * in purchase, and the payment is then confirmed with that code. The test opens the details as a
 * push would, taps through to the proof screen, and polls until the proof shows the operation
 * code.
 */
package pt.sibs.android.mbway.mobileui.staticqrcodeactivitydetails

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.staticqrcodeproofofpayment.StaticQRCodeProofOfPaymentActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** A purchase paid through a printed QR code, seen from its push (as SplashRouter opens it), and its proof of payment. */
@RunWith(RobolectricTestRunner::class)
class StaticQRCodeProofTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by the registration callback; reading it before that callback has run throws.
     */
    private lateinit var purchase: String

    @Before
    fun activatedWithAStaticQRCodePurchase() {
        UserSteps.activatedUser()
        // A purchase the holder paid at the café's printed QR code.
        MBWayAppSDK.registerStaticQRCode("MBWAYSQR:CAFE-AVENIDA:0001") { _, _, code -> purchase = code!! }
        // Runs queued main-looper work before purchase is read on the next line.
        UserSteps.idle()
        // Pays with the backend's own PIN and ignores the result; the test only sees whether the
        // screens show it.
        MBWayAppSDK.confirmStaticQRCodePayment(purchase, "00000000000000000001", MBWayAppSDK.backend.pin, 1) { _, _ -> }
    }

    @Test
    fun thePurchaseShowsItsProofOfPaymentCodes() {
        val details = UserSteps.open(Intent(app, StaticQRCodeActivityDetailsActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, purchase)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN))
        assertEquals(emptyList<String>(), UserSteps.wordless(details))
        // These texts come from the backend's record of the purchase; the list is the failure
        // message.
        assertTrue(UserSteps.textsOf(details).toString(), UserSteps.textsOf(details).containsAll(listOf("Cabaz de café", "Café Avenida")))

        UserSteps.tap(details, UserSteps.id("showProofCode"))
        val proofIntent = UserSteps.next(details)
        assertEquals(StaticQRCodeProofOfPaymentActivity::class.java.name, proofIntent.component?.className)
        val proof = UserSteps.open(proofIntent)
        // The proof's text may arrive later, so the loop idles every 20 ms for up to 10 seconds of
        // wall time before the final check.
        val deadline = System.currentTimeMillis() + 10_000
        while (!UserSteps.textsOf(proof).any { it.contains(purchase) } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            UserSteps.idle()
        }
        assertTrue(UserSteps.textsOf(proof).toString(), UserSteps.textsOf(proof).any { it.contains(purchase) })
    }
}
