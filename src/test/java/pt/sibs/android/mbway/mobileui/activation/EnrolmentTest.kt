package pt.sibs.android.mbway.mobileui.activation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import com.huawei.hms.support.api.client.Status

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSurfaceView

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.interactors.numberenrolment.NumberEnrolmentInteractor
import pt.sibs.android.mbway.core.presentermodels.numberenrolment.BankAuthRequestPresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumAliasTypeCode
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.mobileui.activation.smartonboarding.OnboardingPinActivity
import pt.sibs.android.mbway.mobileui.atmenrolment.AtmEnrolmentTutorialActivity
import pt.sibs.android.mbway.mobileui.authentication.smsauth.AutoSMSConfirmationActivity
import pt.sibs.android.mbway.mobileui.cards.CardAddActivity
import pt.sibs.android.mbway.mobileui.compose.ComposeScreen
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.mobileui.createpin.CreatePinActivity
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.onboardingsca.retrievebankinformation.RetrieveBankInformationLoadingActivity
import pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist.ParticipatingBanksListParam
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * A phone number with no service yet (the number screen's router opens the participating banks for
 * it) joins through its bank's app, or with one of the holder's cards and a new PIN, or reads how to join at an ATM.
 */
@RunWith(RobolectricTestRunner::class)
class EnrolmentTest {

    private companion object {
        const val NEW_ALIAS = "351#912000009"
        /** The holder's card ending in 4321, as its number reads on the card. */
        const val CARD_NUMBER = "4111111111034321"
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun newDevice() {
        MBWayAppSDK.clearData()
        // A device whose mobile services are Huawei's (their SMS retriever is the one a test device can have)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        MobileServicesControl.setupDefaultMobileService(app, true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** The participating banks, as NumberActivationRouter.goToEnrollment opens them for a number with no service. */
    private fun banks() = ComposeScreen(MainComposeActivity.getIntent(app, NavigationComposeScreens.PARTICIPATING_BANKS_LIST,
        ParticipatingBanksListParam(EnumFeatures.ENROLLMENT, NEW_ALIAS, EnumAliasStatus.ENROLMENT)))

    private fun receiveSms(alias: String) {
        val sms = MBWayAppSDK.backend.outbox.last { it.first == alias }.second
        app.sendBroadcast(Intent("com.huawei.hms.auth.api.phone.SMS_RETRIEVED").setPackage(app.packageName)
            .putExtra("com.huawei.hms.auth.api.phone.EXTRA_STATUS", Status(0))
            .putExtra("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE", sms))
        UserSteps.idle()
    }

    private fun createPin(screen: Activity, pin: String) {
        UserSteps.type(screen, UserSteps.id("etPin"), pin)
        UserSteps.type(screen, UserSteps.id("etPinConfirmation"), pin)
        UserSteps.tap(screen, R.id.btn)
    }

    private fun typeCard(screen: Activity, number: String, month: String, year: String) {
        UserSteps.type(screen, UserSteps.id("etCardNumber"), number)
        UserSteps.type(screen, UserSteps.id("etMonth"), month)
        UserSteps.type(screen, UserSteps.id("etYear"), year)
    }

    @Test
    fun theBankConfirmsTheHolderAndTheServiceIsCreatedOnTheNumber() {
        val banks = banks()
        banks.click("Banco Exemplo")
        val cardScreen = UserSteps.open(shadowOf(banks.activity).nextStartedActivity) as CardAddActivity
        typeCard(cardScreen, CARD_NUMBER, "12", "30")
        UserSteps.tap(cardScreen, R.id.btn)

        // The bank's app opens with the token; the app waits on the loading screen for the bank to send it back
        // (the last screen started comes first)
        val loadingIntent = UserSteps.next(cardScreen)
        val bankApp = UserSteps.next(cardScreen)
        assertEquals(Intent.ACTION_VIEW, bankApp.action)
        assertTrue(bankApp.dataString!!.startsWith("bancoexemplo://sca"))
        val loading = Robolectric.buildActivity(RetrieveBankInformationLoadingActivity::class.java, loadingIntent).setup()
        loading.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("walletapp://cardsca")))
        UserSteps.idle()

        val pinScreen = UserSteps.open(UserSteps.next(loading.get())) as CreatePinActivity
        createPin(pinScreen, "246810")
        // Two screens open: the SMS one, and above it the one that creates the service with the bank's token (the
        // last started comes first). That screen's progress indicator turns without end, which costs minutes under
        // the test runner, so the test creates the service as it does (NumberEnrolmentInteractor.createServiceWithBankApp)
        val creating = UserSteps.next(pinScreen)
        assertEquals(MainComposeActivity::class.java.name, creating.component!!.className)
        val smsIntent = UserSteps.next(pinScreen)
        assertTrue(smsIntent.getBooleanExtra(NavigationBundleKeys.HAS_BANK_TOKEN.bundleKey, false))
        val token = MBWayAppSDK.backend.scaTokens.entries.single { it.value == NEW_ALIAS }.key
        NumberEnrolmentInteractor().createServiceWithBankApp(
            BankAuthRequestPresenterModel(token, NEW_ALIAS, EnumAliasTypeCode.PHONE.code, "246810")) {}
        val smsScreen = UserSteps.open(smsIntent) as AutoSMSConfirmationActivity
        receiveSms(NEW_ALIAS)

        assertEquals("246810", MBWayAppSDK.backend.serviceByAlias(NEW_ALIAS)!!.pin)
        assertTrue(MBWayAppSDK.backend.serviceByAlias(NEW_ALIAS)!!.created)
        assertTrue(UserSteps.next(smsScreen).component!!.className.endsWith("SplashActivity"))
    }

    @Test
    fun theCardReadAndANewPinCreateTheService() {
        val banks = banks()
        banks.click("Caixa Modelo")
        val cardScreen = UserSteps.open(shadowOf(banks.activity).nextStartedActivity) as CardAddActivity
        // The camera read offers its permission button, and the card-number field its camera button.
        assertEquals(emptyList<String>(), UserSteps.wordless(cardScreen))
        // What the camera's card read hands the screen: "<number>.<MM/YY>"
        cardScreen.presenter.onCameraCardRead("$CARD_NUMBER.12/30")
        UserSteps.idle()
        assertTrue(cardScreen.findViewById<android.view.View>(R.id.btn).isEnabled)
        UserSteps.tap(cardScreen, R.id.btn)

        val pinScreen = UserSteps.open(UserSteps.next(cardScreen)) as CreatePinActivity
        createPin(pinScreen, "135790")
        val smsScreen = UserSteps.open(UserSteps.next(pinScreen)) as AutoSMSConfirmationActivity
        receiveSms(NEW_ALIAS)

        assertTrue(MBWayAppSDK.backend.serviceByAlias(NEW_ALIAS)!!.created)
        assertEquals("135790", MBWayAppSDK.backend.serviceByAlias(NEW_ALIAS)!!.pin)
        assertEquals(NEW_ALIAS, SDKUtils.getString(EnumSDKParameters.KEY_APP_ALIAS_NAME_KEY, ""))
        assertTrue(UserSteps.next(smsScreen).component!!.className.endsWith("SplashActivity"))
    }

    @Test
    @Config(shadows = [ShadowPreview::class])
    fun theCameraClosesAndTheCardIsTyped() {
        val banks = banks()
        banks.click("Caixa Modelo")
        val cardScreen = UserSteps.open(shadowOf(banks.activity).nextStartedActivity) as CardAddActivity
        val number = cardScreen.findViewById<View>(R.ViewIds.etCardNumber)
        // Without the permission the camera's panel covers the form; its close button removes it.
        assertTrue(cardScreen.findViewById<View>(R.ViewIds.payment_camera_access).isShown)
        UserSteps.tap(cardScreen, R.ViewIds.btnClose)
        assertNull(cardScreen.findViewById(R.ViewIds.cameraCardContent))
        assertTrue(number.hasFocus())

        // The field's camera button opens the reader again, here with the permission: the preview, and close.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        UserSteps.tap(cardScreen, R.ViewIds.btnOpenCamera)
        assertTrue(cardScreen.findViewById<ViewGroup>(R.ViewIds.cameraCardContent).getChildAt(0) is SurfaceView)
        assertEquals(emptyList<String>(), UserSteps.wordless(cardScreen))
        UserSteps.tap(cardScreen, R.ViewIds.btnClose)
        assertNull(cardScreen.findViewById(R.ViewIds.cameraCardContent))
        // No card typed, no going on
        assertFalse(cardScreen.findViewById<View>(R.id.btn).isEnabled)

        typeCard(cardScreen, CARD_NUMBER, "12", "30")
        UserSteps.tap(cardScreen, R.id.btn)
        assertEquals(CreatePinActivity::class.java.name, UserSteps.next(cardScreen).component!!.className)
    }

    @Test
    fun theLinkUnderThePinOpensTheAtmInstructions() {
        val pinScreen = UserSteps.open(Intent(app, OnboardingPinActivity::class.java)
            .putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, NEW_ALIAS)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ACTIVATION))
        UserSteps.tapLink(pinScreen, UserSteps.id("tvPinEnrollment"))

        val atm = UserSteps.open(UserSteps.next(pinScreen))
        assertEquals(AtmEnrolmentTutorialActivity::class.java, atm.javaClass)
        assertTrue(UserSteps.textsOf(atm).toString(), UserSteps.textsOf(atm).contains(app.getString(R.string.atmEnrolmentBullet1)))
    }

    /**
     * The rules of joining: a bank that lets no client join through the app gets no token and shows its refusal;
     * a PIN confirmed with other digits keeps the button off.
     */
    @Test
    fun aBankThatRefusesIsNotAskedAndDifferentPinsAreNotAccepted() {
        val banks = banks()
        banks.click("Banco Fechado")
        assertEquals(ErrorActivity::class.java.name, shadowOf(banks.activity).nextStartedActivity.component!!.className)
        assertTrue(MBWayAppSDK.backend.scaTokens.isEmpty())

        val pinScreen = UserSteps.open(Intent(app, CreatePinActivity::class.java)
            .putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, NEW_ALIAS)
            .putExtra(NavigationBundleKeys.CARD_NUMBER.bundleKey, CARD_NUMBER)
            .putExtra(NavigationBundleKeys.CARD_EXPIRATION_DATE.bundleKey, "12/30")
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ENROLLMENT))
        UserSteps.type(pinScreen, UserSteps.id("etPin"), "246810")
        UserSteps.type(pinScreen, UserSteps.id("etPinConfirmation"), "246811")
        assertTrue(!pinScreen.findViewById<android.view.View>(R.id.btn).isEnabled)
    }
}

/** The camera preview's surface, which a device's SurfaceView always has and the test host's lacks. */
@Implements(SurfaceView::class)
class ShadowPreview : ShadowSurfaceView() {
    private val holder = object : FakeSurfaceHolder() {
        private val preview = Surface(SurfaceTexture(0))
        override fun getSurface() = preview
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = holder
}
