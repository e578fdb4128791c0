/*
 * Checks that a charity QR code shown to the payment screen's camera leads to the donation screen
 * for that charity, and that a code naming an unknown charity starts no donation screen. The setup
 * loads the server settings through MBWayAppSDK, grants the camera permission and clears the QR
 * reader state that static fields keep across tests. Each test then creates a code with the
 * backend's issueCharityQRCode and checks which screen the payment screen starts next.
 */
package pt.sibs.android.mbway.mobileui.payments

import android.Manifest
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.shared.qrcode.QRcodeFragment
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import sibs.sw.intra.customqrcode.custom.QRCodeReaderHandlerThread
import pt.sibs.android.mbway.mobileui.donations.chooseAmount.DonationsChooseAmountActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** A charity's QR code read on the payment screen: the payment becomes a donation to that charity. */
@RunWith(RobolectricTestRunner::class)
class CharityQRCodeTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun activated() {
        // The user is activated first, then the server settings are requested with a callback that
        // does nothing.
        UserSteps.activatedUser()
        // The server's settings as the start fetched them (the QR codes' HMAC key among them).
        MBWayAppSDK.requestServiceParameters(null) { _, _ -> }
        // The QR reader on the payment screen needs the camera permission to start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // No QR reader left open by an earlier test in this process.
        QRcodeFragment.allreadAddViews = false
        // The camera held by a static field in the QR reader thread is cleared, so the reader
        // starts fresh in this test.
        QRCodeReaderHandlerThread.camera = null
    }

    @Test
    fun aCharitysQRCodeOpensTheDonationToThatCharity() {
        val payment = UserSteps.open(Intent(app, PaymentActivity::class.java))

        // The code is made by the backend for the charity code ORG002, and the payment screen
        // reads it from the camera.
        UserSteps.showToCamera(payment, MBWayAppSDK.backend.issueCharityQRCode("ORG002"))

        val next = UserSteps.next(payment)
        assertEquals(DonationsChooseAmountActivity::class.java.name, next.component?.className)
        @Suppress("DEPRECATION")
        val charity = next.getParcelableExtra<CharityOrganizationViewModel>(NavigationBundleKeys.ORGANIZATION.bundleKey)!!
        assertEquals("Cruz Vermelha" to "ORG002", charity.name to charity.charityOrganizationCode)
        val amount = UserSteps.open(next)
        // The amount screen's title must be the formatted title string with the charity's name in
        // it.
        assertTrue(UserSteps.textsOf(amount).toString(), UserSteps.textsOf(amount).contains(amount.getString(R.string.donationAmountTitle, "Cruz Vermelha")))
    }

    @Test
    fun aCharityQRCodeOfNoKnownCharityIsNotPaid() {
        val payment = UserSteps.open(Intent(app, PaymentActivity::class.java))

        UserSteps.showToCamera(payment, MBWayAppSDK.backend.issueCharityQRCode("ORG999"))

        // The result is null when nothing was started, or when what was started is not a donations
        // screen, so only a donation screen makes this fail.
        assertEquals(null, shadowOf(payment).nextStartedActivity?.component?.className?.takeIf { it.contains("donations") })
    }
}
