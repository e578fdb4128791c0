package pt.sibs.android.mbway.mobileui.verified

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.provider.Settings
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.UserSteps.enterPin
import pt.sibs.android.mbway.UserSteps.next
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestTransferResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.VerifiedTransferData
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.mobileui.compose.ComposeScreen
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.mobileui.verified.associate.VerifiedConfirmIdentityParam
import pt.sibs.android.mbway.mobileui.verified.info.VerifiedInfoParam
import pt.sibs.android.mbway.mobileui.verified.operation.VerifiedRequestHandlerActivity
import pt.sibs.android.mbway.mobileui.verified.success.VerifiedSuccessActivity
import pt.sibs.android.mbway.repositories.memorydata.MemoryData
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.server.Backend

/**
 * Verified (Compose screens in MainComposeActivity, then VerifiedRequestHandlerActivity) down to the stand-in, whose
 * Verified region stands in for the biometric capture of the bundled identity module.
 */
@RunWith(RobolectricTestRunner::class)
class VerifiedTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend get() = MBWayAppSDK.backend

    private var module: ActivityController<MainActivity>? = null

    @Before
    fun activatedUser() = UserSteps.activatedUser()

    /** The system ends the identity module's activity once the app has it finished (its state is process-wide). */
    @After
    fun finishModule() {
        module?.pause()?.stop()?.destroy()
    }

    private fun ComposeScreen.click(id: Int) = click(app.getString(id))
    private fun ComposeScreen.shows(id: Int) = texts().contains(app.getString(id))

    /** The holder already joined: the stand-in and the parameters the app synced from it say so. */
    private fun joined(state: String = "ACT") {
        listOf("bpfs", "bpfss").forEach { SDKUtils.updateServiceParameter(it, "1") }
        backend.serviceParameters["bps"] = state
        backend.serviceParameters["bpp2pi"] = "0"
        SDKUtils.updateServiceParameter("bps", state)
        SDKUtils.updateServiceParameter("bpp2pi", "0")
    }

    private fun handler(feature: EnumFeatures) =
        Intent(app, VerifiedRequestHandlerActivity::class.java).putExtra(NavigationBundleKeys.FEATURE.bundleKey, feature)

    @Test
    fun q1_theInvitationAfterStartupLeadsToTheConsent() {
        // SplashRouter.goToVerifiedOnboarding
        val screen = ComposeScreen(MainComposeActivity.getIntent(app, NavigationComposeScreens.VERIFIED_ONBOARDING))
        assertTrue(screen.texts().toString(), screen.shows(R.string.verifiedOnboardingTitle))

        screen.click(R.string.verifiedOnboardingButton)
        assertTrue(screen.dump(), screen.shows(R.string.verifiedConsentStartButton))
        assertTrue(SDKUtils.getBoolean(EnumSDKParameters.VERIFIED_ONBOARDING_SHOWN, false))
    }

    @Test
    fun q2_joinsWithTheDocumentChosenAndTheBiometricProfileMade() {
        // MoreMenuRouter.goToJoinVerified
        val screen = ComposeScreen(MainComposeActivity.getIntent(app, NavigationComposeScreens.VERIFIED_INFO,
            VerifiedInfoParam(EnumFeatures.MORE_MENU)))
        screen.click(R.string.verifiedOnboardingButton)
        screen.clickIcon(CONSENT_CHECKBOX)
        screen.click(R.string.verifiedConsentStartButton)
        assertTrue(screen.dump(), screen.texts().contains("Passaporte"))
        screen.click("Passaporte")

        val handler = open(next(screen.activity))
        assertEquals(VerifiedRequestHandlerActivity::class.java, handler.javaClass)
        enterPin(handler)
        // The SDK hands the capture to the identity module, whose screen the handler starts for its result
        identityModule(handler)

        val success = open(next(handler))
        assertEquals(VerifiedSuccessActivity::class.java, success.javaClass)
        assertTrue(UserSteps.textsOf(success).toString(), app.getString(R.string.verifiedSuccessTitle) in UserSteps.textsOf(success))
        assertEquals("ACT", backend.serviceParameters["bps"])
        assertEquals("PP", backend.serviceParameters["idtp"])
        assertTrue(backend.biometricProfiles.containsKey(backend.serviceParameters["idn"]))
    }

    @Test
    fun q2_leavingTheIdentityModuleGoesBackWithoutJoining() {
        val create = open(handler(EnumFeatures.VERIFIED_CREATE_BIOMETRICS).putExtra(NavigationBundleKeys.VERIFIED_DOCUMENT_CODE.bundleKey, "CC"))
        enterPin(create)
        // The user goes back from the module's consent page
        val consent = identityModule(create)
        module!!.get().onBackPressedDispatcher.onBackPressed()
        repeat(40) { if (!create.isFinishing) { Thread.sleep(50); consent.frames() } }

        assertTrue(create.isFinishing)
        assertEquals("NAD", backend.serviceParameters["bps"] ?: "NAD")
    }

    @Test
    fun q3_associatesTheProfileOfTheDocumentTypedAndConfirmsIdentity() {
        val screen = ComposeScreen(MainComposeActivity.getIntent(app, NavigationComposeScreens.VERIFIED_CONFIRM_IDENTITY,
            VerifiedConfirmIdentityParam(EnumFeatures.MORE_MENU)))
        screen.type("12345678ZZ9")
        screen.click(R.string.continueAction)
        val handler = open(next(screen.activity))
        enterPin(handler)

        assertEquals(VerifiedSuccessActivity::class.java.name, next(handler).component?.className)
        assertEquals("12345678ZZ9", backend.serviceParameters["idn"])

        // MoreMenuRouter.goToConfirmIdentity, once the profile is blocked
        backend.serviceParameters["bps"] = "BLK"
        val confirm = open(handler(EnumFeatures.VERIFIED_CONFIRM_IDENTITY))
        enterPin(confirm)
        assertEquals("ACT", backend.serviceParameters["bps"])
    }

    @Test
    fun q4_turnsTransfersOnThenRemovesTheProfile() {
        joined()
        // A phone with the other push platform (the stand-in's): the resync after saving asks for a push token
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        MobileServicesControl.setupDefaultMobileService(app, true)
        // CardPagerRouter.goToVerifiedSettings
        val settings = { ComposeScreen(MainComposeActivity.getIntent(app, NavigationComposeScreens.VERIFIED_SETTINGS)) }
        val screen = settings()
        screen.click(R.string.verifiedSettingsToogle)
        screen.click(R.string.verifiedSettingsButton)
        assertTrue(screen.dump(), screen.pinShown())
        screen.typePin(backend.pin)
        assertEquals(screen.texts().toString(), "1", backend.serviceParameters["bpp2pi"])

        val again = settings()
        again.click(R.string.verifiedSettingsDisable)
        UserSteps.tapInDialog(app.getString(R.string.verifiedSettingsDialogPositiveButton))
        again.frames()
        if (again.pinShown()) again.typePin(backend.pin)
        assertEquals(again.texts().toString(), "NAD", backend.serviceParameters["bps"])
        assertNull(backend.serviceParameters["idn"])
    }

    @Test
    fun q4_aBlockedProfileIsUnlockedByConfirmingIdentity() {
        joined("BLK")
        val screen = ComposeScreen(MainComposeActivity.getIntent(app, NavigationComposeScreens.VERIFIED_SETTINGS))
        assertTrue(screen.dump(), screen.shows(R.string.verifiedSettingsBlockedButton))
        screen.click(R.string.verifiedSettingsBlockedButton)

        val confirm = open(next(screen.activity))
        enterPin(confirm)
        assertEquals("ACT", backend.serviceParameters["bps"])
    }

    @Test
    fun q5_sendsMoneyConfirmedByVerified() {
        joined()
        MemoryData.getInstance().setPin(backend.pin)
        val idc = "00000000000000000001"
        val operationCode = backend.prepareTransfer(idc, "351#912000002", null, 60_000, Backend.EUR).second!!
        // TransferSummaryRouter.goToBiometricsHandlerActivity
        val intent = handler(EnumFeatures.VERIFIED_TRANSFER).putExtra(NavigationBundleKeys.VERIFIED_SEND_MONEY_DATA.bundleKey,
            VerifiedTransferData(EnumTransferTarget.CONTACT, operationCode, "Renda", "351#912000002", 60_000, "Bruno Lima"))
        val handler = open(intent)

        assertEquals(Activity.RESULT_OK, shadowOf(handler).resultCode)
        val response = shadowOf(handler).resultIntent
            .getSerializableExtra(NavigationBundleKeys.VERIFIED_SEND_MONEY_RESPONSE.bundleKey) as RequestTransferResponsePresenterModel
        assertEquals(StatusCode.SUCCESS, response.statusCode)
        assertEquals(125_000 - 60_000, backend.balances[idc])
    }

    @Test
    fun aWrongPinOrAnUnknownDocumentJoinsNothing() {
        val create = open(handler(EnumFeatures.VERIFIED_CREATE_BIOMETRICS)
            .putExtra(NavigationBundleKeys.VERIFIED_DOCUMENT_CODE.bundleKey, "CC"))
        enterPin(create, "000000")
        assertFalse(create.isFinishing)
        assertEquals("NAD", backend.serviceParameters["bps"] ?: "NAD")

        val associate = open(handler(EnumFeatures.VERIFIED_ASSOCIATE_BIOMETRICS)
            .putExtra(NavigationBundleKeys.VERIFIED_DOCUMENT_ID.bundleKey, "99999999XX0"))
        enterPin(associate)
        assertEquals("NAD", backend.serviceParameters["bps"] ?: "NAD")
        assertFalse(next(associate).component?.className == VerifiedSuccessActivity::class.java.name)
    }

    /**
     * The identity module's screen that the handler started for its result; the module answers on a background thread.
     * Animations are off, as its endless progress indicators would keep the clock.
     */
    private fun identityModule(host: Activity): ComposeScreen {
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        var started: Intent? = null
        repeat(40) {
            started = started ?: shadowOf(host).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == MainActivity::class.java.name }
            if (started == null) { Thread.sleep(50); UserSteps.idle() }
        }
        module = Robolectric.buildActivity(MainActivity::class.java, started!!).setup()
        return ComposeScreen(module!!.get())
    }

    private companion object {
        /** Toolbar back, toolbar FAQ, then the consent's checkbox. */
        const val CONSENT_CHECKBOX = 2
    }
}
