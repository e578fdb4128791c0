package pt.sibs.android.mbway.mobileui.payments

import android.Manifest
import android.app.KeyguardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.shared.enums.EnumActivityResponseKeys
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.payments.confirm.FinishedPaymentAndConfirmActivity
import pt.sibs.android.mbway.mobileui.payments.confirm.PaymentContactlessGlobalActivity
import pt.sibs.android.mbway.mobileui.payments.confirm.PaymentRequestPinActivity
import pt.sibs.android.mbway.mobileui.reviewstaticqrcode.ReviewStaticQRCodeActivity
import pt.sibs.android.mbway.mobileui.shared.qrcode.QRcodeFragment
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.hce.MBWayHCEService
import sibs.sw.intra.customqrcode.custom.QRCodeReaderHandlerThread

/**
 * Contactless payments at a terminal (HCE), the phone locked: the SDK's HCE service reports each tap and the app
 * opens its contactless screen with the report, as BaseActivity.processNFCBundle does once the launcher's check passed.
 */
@RunWith(RobolectricTestRunner::class)
class ContactlessPaymentTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = MBWayAppSDK.backend
    private val idc = "00000000000000000001"
    private val secondIdc = "00000000000000000002"

    @Before
    fun activatedWithContactlessOn() {
        UserSteps.activatedUser()
        // No screen listens for taps yet (the flag is kept per process).
        BaseActivity.hasNFCListener = false
        // What the home screen's card pager set up at start: contactless on, locked-screen payments on, the PIN above the limit.
        MBWayAppSDK.configContactless(true, true, false)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
    }

    /** The terminal reads the phone for the amount; answers the status word. */
    private fun terminalTap(amount: Int, merchant: String): ByteArray {
        val name = merchant.toByteArray()
        val data = ByteBuffer.allocate(6 + name.size).putInt(amount).putShort(9782.toShort()).put(name).array()
        val apdu = byteArrayOf(0x00, 0x50, 0x00, 0x00, data.size.toByte()) + data
        return Robolectric.setupService(MBWayHCEService::class.java).processCommandApdu(apdu, null).also { UserSteps.idle() }
    }

    /** The contactless screen for the last tap's report, as processNFCBundle opens it. */
    private fun contactlessScreenForLastTap(): PaymentContactlessGlobalActivity {
        val report = shadowOf(app).broadcastIntents.last { it.action == BaseActivity.ACTION_HCE_TRANSACTION }
        return UserSteps.open(Intent(app, PaymentContactlessGlobalActivity::class.java).putExtras(report.extras!!)) as PaymentContactlessGlobalActivity
    }

    @Test
    fun aTapAboveTheLimitWithThePhoneLockedAsksThePinAndTheSecondTapPays() {
        val before = backend.balances[secondIdc]!!
        assertEquals(0x69.toByte(), terminalTap(3_500, "Padaria Sol")[0])
        val contactless = contactlessScreenForLastTap()
        // The holder chooses the second card there before the second tap
        UserSteps.tap(contactless, UserSteps.id("selectNext"))

        val pinScreen = UserSteps.open(UserSteps.next(contactless))
        assertEquals(PaymentRequestPinActivity::class.java, pinScreen.javaClass)
        UserSteps.enterPin(pinScreen)
        val pin = shadowOf(pinScreen).resultIntent.getStringExtra(EnumActivityResponseKeys.PINRESULT.key)!!

        // The screen hands the PIN to the SDK through its check; behind it: the PIN set for the tap waiting and "tap again".
        contactless.setNFCListener()
        contactless.presenter.setPin(pin, false)
        PaymentContactlessGlobalActivity::class.java.getDeclaredMethod("updateForSecondTap").apply { isAccessible = true }.invoke(contactless)
        assertTrue(UserSteps.textsOf(contactless).toString(), UserSteps.textsOf(contactless).contains(app.getString(R.string.paymentActivateNFCPaySecondTap)))

        assertEquals(0x90.toByte(), terminalTap(3_500, "Padaria Sol")[0])
        val paid = UserSteps.open(UserSteps.next(contactless))
        assertEquals(FinishedPaymentAndConfirmActivity::class.java.name, UserSteps.next(paid).component?.className)
        assertEquals(before - 3_500, backend.balances[secondIdc])
    }

    /** Opened by a report that names no card, the screen still goes back from its button. */
    @Test
    fun aReportNamingNoCardOpensAScreenWhoseBackButtonGoesBack() {
        terminalTap(3_500, "Padaria Sol")
        val report = shadowOf(app).broadcastIntents.last { it.action == BaseActivity.ACTION_HCE_TRANSACTION }
        val contactless = UserSteps.open(Intent(app, PaymentContactlessGlobalActivity::class.java)
            .putExtras(report.extras!!.apply { remove(NavigationBundleKeys.CARD_IDC.bundleKey) }))
        UserSteps.tap(contactless, UserSteps.id("backButton"))
        assertTrue(contactless.isFinishing)
    }

    /** A phone with NFC on. */
    private fun nfcOn() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
    }

    /** The payment screen's contactless tab, on a phone with NFC on. */
    private fun contactlessTab(): PaymentActivity {
        nfcOn()
        val payment = UserSteps.open(Intent(app, PaymentActivity::class.java)) as PaymentActivity
        UserSteps.tap(payment, R.id.buttonNFC)
        return payment
    }

    @Test
    fun onTheContactlessTabATapThatNeedsThePinAsksForTheSecondTapThenPays() {
        val before = backend.balances[idc]!!
        val tab = contactlessTab()
        // The provisioned card: the first instruction, no activate button
        assertTrue(UserSteps.textsOf(tab).toString(), UserSteps.textsOf(tab).contains(app.getString(R.string.paymentActivateNFCPay)))
        assertFalse(tab.findViewById<android.view.View>(UserSteps.id("btnActivateNFC")).isShown)
        assertEquals(emptyList<String>(), UserSteps.wordless(tab))
        terminalTap(3_500, "Padaria Sol")
        val pinScreen = UserSteps.open(UserSteps.next(tab))
        UserSteps.enterPin(pinScreen)
        assertTrue(UserSteps.textsOf(tab).toString(), UserSteps.textsOf(tab).contains(app.getString(R.string.paymentActivateNFCPaySecondTap)))

        assertEquals(0x90.toByte(), terminalTap(3_500, "Padaria Sol")[0])
        assertEquals(before - 3_500, backend.balances[idc])
        assertTrue(UserSteps.textsOf(tab).toString(), UserSteps.textsOf(tab).contains(app.getString(R.string.confirmPaymentAmountFooter)))
    }

    /** A printed QR code read first and left at its review: the tap's PIN is the tap's, and the terminal is paid. */
    @Test
    fun onTheContactlessTabATapAfterAQRCodeWasReadPaysTheTerminalNotTheQRCode() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        QRcodeFragment.allreadAddViews = false
        QRCodeReaderHandlerThread.camera = null
        nfcOn()
        val before = backend.balances[idc]!!
        val payment = UserSteps.open(Intent(app, PaymentActivity::class.java)) as PaymentActivity
        UserSteps.showToCamera(payment, "MBWAYSQR:LIVRARIA-CENTRAL:0001")
        // The holder goes back from the review without buying and turns to the contactless tab
        assertEquals(ReviewStaticQRCodeActivity::class.java.name, UserSteps.next(payment).component?.className)
        UserSteps.tap(payment, R.id.buttonNFC)
        terminalTap(3_500, "Padaria Sol")
        UserSteps.enterPin(UserSteps.open(UserSteps.next(payment)))
        assertEquals(0x90.toByte(), terminalTap(3_500, "Padaria Sol")[0])
        assertEquals(before - 3_500, backend.balances[idc])
    }

    @Test
    fun onTheContactlessTabThePaymentIsTakenFromTheCardChosenInItsPager() {
        val first = backend.balances[idc]!!
        val second = backend.balances[secondIdc]!!
        val tab = contactlessTab()
        UserSteps.tap(tab, UserSteps.id("selectNext"))
        assertEquals(secondIdc, tab.selectedCard?.idc)
        terminalTap(3_500, "Padaria Sol")
        UserSteps.enterPin(UserSteps.open(UserSteps.next(tab)))
        assertEquals(0x90.toByte(), terminalTap(3_500, "Padaria Sol")[0])
        assertEquals(second - 3_500, backend.balances[secondIdc])
        assertEquals(first, backend.balances[idc])
    }

    @Test
    fun onTheContactlessTabAWrongPinRefusesTheSecondTapWithTheServersMessage() {
        val tab = contactlessTab()
        terminalTap(3_500, "Padaria Sol")
        UserSteps.enterPin(UserSteps.open(UserSteps.next(tab)), UserSteps.WRONG_PIN)
        assertEquals(0x69.toByte(), terminalTap(3_500, "Padaria Sol")[0])
        assertEquals(MBWayAppSDK.getStatusTexts("015")!!.message, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPaymentOnTheContactlessTabOpenedFromHomeOpensNoSecondScreen() {
        nfcOn()
        val home = UserSteps.openMain(Intent(app, MainActivity::class.java))
        val tab = contactlessTab()
        assertEquals(0x90.toByte(), terminalTap(1_000, "Quiosque Mar")[0])
        assertTrue(UserSteps.textsOf(tab).contains(app.getString(R.string.confirmPaymentAmountFooter)))
        val started = generateSequence { shadowOf(home).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(started.toString(), PaymentContactlessGlobalActivity::class.java.name in started)

        // Back on the home screen, it listens again: a tap opens the contactless screen
        tab.finish()
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(tab)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home)
        terminalTap(1_000, "Quiosque Mar")
        val screen = UserSteps.next(home)
        assertEquals(PaymentContactlessGlobalActivity::class.java.name, screen.component?.className)
        // Before any payment: the instruction and Back, without the split and request buttons that show after one
        val shown = UserSteps.open(screen)
        assertEquals(emptyList<String>(), UserSteps.wordless(shown))
        assertFalse(shown.findViewById<android.view.View>(R.id.buttonBillSplit).isShown)
    }

    @Test
    fun onTheContactlessTabAPaymentThatEndsInErrorShowsTheError() {
        val tab = contactlessTab()
        // The SDK reports the payment finished with the error status
        app.sendBroadcast(Intent(BaseActivity.ACTION_HCE_TRANSACTION).setPackage(app.packageName)
            .putExtra("HCE_CALLBACKTYPE", 1).putExtra("HCE_TERMINATEDPAYMENT", 2)
            .putExtra(BaseActivity.HCE_DATAINFO, Bundle().apply { putString("HCE_MESSAGEINFO", "") }))
        UserSteps.idle()
        val error = UserSteps.open(UserSteps.next(tab))
        assertEquals(ErrorActivity::class.java, error.javaClass)
        assertTrue(UserSteps.textsOf(error).toString(), UserSteps.textsOf(error).contains(app.getString(R.string.errorNotPossible)))
    }

    @Test
    fun withLockedScreenPaymentsOffATapOnTheLockedPhoneIsRefusedAndASmallOneOnTheUnlockedPhoneNeedsNoPin() {
        val before = backend.balances[idc]!!
        MBWayAppSDK.configContactless(true, false, false)
        assertEquals(0x69.toByte(), terminalTap(1_000, "Quiosque Mar")[0])
        assertEquals(before, backend.balances[idc])

        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(false)
        assertEquals(0x90.toByte(), terminalTap(1_000, "Quiosque Mar")[0])
        assertEquals(before - 1_000, backend.balances[idc])
    }
}
