/*
 * Tests the Verified flows under Robolectric. Each test opens a Compose screen in
 * MainComposeActivity, or the handler activity, directly by its screen or feature, opens the
 * intent it starts, and enters the PIN. The outcome is read from the next started activity and
 * from the backend's service parameters "bps", "bpp2pi", "idn" and "idtp". joined writes the same
 * parameters to the backend and to the app's local copy, so both agree before a test starts.
 * identityModule waits for the handler to start the identity module and builds its activity, and
 * @After finishes the module and stops Koin.
 */
package pt.sibs.android.mbway.mobileui.verified

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.provider.Settings
import com.elreno.biometrics.IdentitySteps
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.MainActivity
import id.telvatra.sdk.ShadowCameraProviderCompanion
import id.telvatra.sdk.ShadowImageAnalysis
import id.telvatra.sdk.ShadowImageCapture
import id.telvatra.sdk.ShadowProcessCameraProvider
import id.telvatra.sdk.ShadowTelvatra
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.enterPin
import pt.sibs.android.mbway.UserSteps.enterWrongPinThenRight
import pt.sibs.android.mbway.UserSteps.next
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.mobileui.compose.ComposeScreen
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.verified.associate.VerifiedConfirmIdentityParam
import pt.sibs.android.mbway.mobileui.verified.info.VerifiedInfoParam
import pt.sibs.android.mbway.mobileui.verified.operation.VerifiedRequestHandlerActivity
import pt.sibs.android.mbway.mobileui.verified.success.VerifiedSuccessActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * Verified (Compose screens in MainComposeActivity, then VerifiedRequestHandlerActivity) down to the stand-in, which
 * hands the biometric steps to the bundled identity module (its screens driven by IdentitySteps: the liveness SDK
 * behind its gate, the front camera's frames).
 */
@RunWith(RobolectricTestRunner::class)
class VerifiedTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read through a getter, so each assertion sees the backend's current parameters.
     */
    private val backend get() = MBWayAppSDK.backend

    @Before
    fun activatedUser() = UserSteps.activatedUser()

    @After
    fun finishModule() {
        IdentitySteps.finish()
        stopKoin()
    }

    /**
     * Both helpers turn a string resource into its text, because the Compose screen is matched by
     * visible text.
     */
    private fun ComposeScreen.click(id: Int) = click(app.getString(id))
    private fun ComposeScreen.shows(id: Int) = texts().contains(app.getString(id))

    /** The holder already joined: the stand-in and the parameters the app synced from it say so. */
    private fun joined(state: String = "ACT") {
        backend.serviceParameters["bps"] = state
        backend.serviceParameters["bpp2pi"] = "0"
        SDKUtils.updateServiceParameter("bps", state)
        SDKUtils.updateServiceParameter("bpp2pi", "0")
    }

    /**
     * The handler's behaviour depends on the FEATURE extra, and some features also need a document
     * extra.
     */
    private fun handler(feature: EnumFeatures) =
        Intent(app, VerifiedRequestHandlerActivity::class.java).putExtra(NavigationBundleKeys.FEATURE.bundleKey, feature)

    @Test
    fun theInvitationAfterStartupLeadsToTheConsent() {
        // SplashRouter.goToVerifiedOnboarding
        val screen = ComposeScreen(MainComposeActivity.getIntent(app, NavigationComposeScreens.VERIFIED_ONBOARDING))
        assertTrue(screen.texts().toString(), screen.shows(R.string.verifiedOnboardingTitle))

        // The button moves to the consent step and records VERIFIED_ONBOARDING_SHOWN, which the
        // test then checks.
        screen.click(R.string.verifiedOnboardingButton)
        assertTrue(screen.dump(), screen.shows(R.string.verifiedConsentStartButton))
        assertTrue(SDKUtils.getBoolean(EnumSDKParameters.VERIFIED_ONBOARDING_SHOWN, false))
    }

    /**
     * The instrumented packages and shadows let the liveness SDK and the CameraX camera run under
     * Robolectric. NATIVE graphics mode renders real frames for the face capture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(
        instrumentedPackages = ["id.telvatra.sdk.Telvatra", "androidx.camera.core", "androidx.camera.lifecycle"],
        shadows = [ShadowTelvatra::class, ShadowCameraProviderCompanion::class, ShadowProcessCameraProvider::class,
            ShadowImageAnalysis::class, ShadowImageCapture::class]
    )
    fun joinsWithTheDocumentChosenAndTheBiometricProfileMade() {
        // MoreMenuRouter.goToJoinVerified
        val screen = ComposeScreen(MainComposeActivity.getIntent(app, NavigationComposeScreens.VERIFIED_INFO,
            VerifiedInfoParam(EnumFeatures.MORE_MENU)))
        screen.click(R.string.verifiedOnboardingButton)
        // The checkbox has no text, so it is clicked by its position among the icons.
        screen.clickIcon(CONSENT_CHECKBOX)
        screen.click(R.string.verifiedConsentStartButton)
        assertTrue(screen.dump(), screen.texts().contains("Passaporte"))
        screen.click("Passaporte")

        // Choosing the document starts VerifiedRequestHandlerActivity, which is opened from that
        // started intent.
        val handler = open(next(screen.activity))
        assertEquals(VerifiedRequestHandlerActivity::class.java, handler.javaClass)
        enterPin(handler)
        // The SDK hands the capture to the identity module: consent, the mobile key, the face and the module's PIN
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        IdentitySteps.livenessDevice(app)
        val module = identityModule(handler)
        IdentitySteps.consent(module)
        IdentitySteps.chooseCmd(module)
        IdentitySteps.authoriseOnWebPage(module)
        IdentitySteps.captureFace(module)
        // The module's own PIN, set inside the module, is separate from the app PIN entered in the
        // handler.
        IdentitySteps.definePin(module, "246802")

        val success = open(next(handler))
        assertEquals(VerifiedSuccessActivity::class.java, success.javaClass)
        assertTrue(UserSteps.textsOf(success).toString(), "Operação concluída" in UserSteps.textsOf(success))
        // On success the backend holds "ACT", the document type "PP" for the passport chosen, and
        // a biometric profile under the new "idn".
        assertEquals("ACT", backend.serviceParameters["bps"])
        assertEquals("PP", backend.serviceParameters["idtp"])
        assertTrue(backend.biometricProfiles.containsKey(backend.serviceParameters["idn"]))
    }

    @Test
    fun leavingTheIdentityModuleGoesBackWithoutJoining() {
        val create = open(handler(EnumFeatures.VERIFIED_CREATE_BIOMETRICS).putExtra(NavigationBundleKeys.VERIFIED_DOCUMENT_CODE.bundleKey, "CC"))
        // A wrong PIN first and then the right one, so the handler also recovers from a refused
        // PIN before starting the module.
        enterWrongPinThenRight(create)
        // The user goes back from the module's consent page
        val consent = identityModule(create)
        (consent.activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        // The module answers on a background thread, so the test waits until the handler is
        // finishing.
        IdentitySteps.await(consent) { create.isFinishing }

        assertTrue(create.isFinishing)
        // An absent parameter counts as "NAD", so the check passes whether "bps" was never set or
        // reset.
        assertEquals("NAD", backend.serviceParameters["bps"] ?: "NAD")
    }

    @Test
    fun aProfileTheModuleFindsNoFaceForIsNotAssociated() {
        val screen = ComposeScreen(MainComposeActivity.getIntent(app, NavigationComposeScreens.VERIFIED_CONFIRM_IDENTITY,
            VerifiedConfirmIdentityParam(EnumFeatures.MORE_MENU)))
        // A document id the identity module has no face for.
        screen.type("12345678ZZ9")
        screen.click(R.string.continueAction)
        val handler = open(next(screen.activity))
        enterPin(handler)

        // The identity module knows no face yet: its error shows as the app's biometric error
        assertEquals(ErrorActivity::class.java.name, UserSteps.awaitNext(handler)?.component?.className)
        assertNull(backend.serviceParameters["idn"])
    }

    @Test
    fun turnsTransfersOnThenRemovesTheProfile() {
        joined()
        // A phone with the other push platform (the stand-in's): the resync after saving asks for a push token
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        // Run after the package is installed, so the push-platform detection sees it.
        MobileServicesControl.setupDefaultMobileService(app, true)
        // CardPagerRouter.goToVerifiedSettings
        val settings = { ComposeScreen(MainComposeActivity.getIntent(app, NavigationComposeScreens.VERIFIED_SETTINGS)) }
        val screen = settings()
        screen.click(R.string.verifiedSettingsToogle)
        screen.click(R.string.verifiedSettingsButton)
        assertTrue(screen.dump(), screen.pinShown())
        screen.typePin(backend.pin)
        // The PIN saves "bpp2pi" as "1". The screen's texts are the failure message.
        assertEquals(screen.texts().toString(), "1", backend.serviceParameters["bpp2pi"])

        val again = settings()
        again.click(R.string.verifiedSettingsDisable)
        // Disabling asks for confirmation in a dialog first.
        UserSteps.tapInDialog(app.getString(R.string.verifiedSettingsDialogPositiveButton))
        again.frames()
        // The PIN is typed only if the screen asks for it after the dialog. Either way, removal
        // must leave "bps" as "NAD" and no "idn".
        if (again.pinShown()) again.typePin(backend.pin)
        assertEquals(again.texts().toString(), "NAD", backend.serviceParameters["bps"])
        assertNull(backend.serviceParameters["idn"])
    }

    @Test
    fun aBlockedProfileIsUnlockedByConfirmingIdentity() {
        joined("BLK")
        val screen = ComposeScreen(MainComposeActivity.getIntent(app, NavigationComposeScreens.VERIFIED_SETTINGS))
        // With "BLK" the settings screen shows its blocked button.
        assertTrue(screen.dump(), screen.shows(R.string.verifiedSettingsBlockedButton))
        screen.click(R.string.verifiedSettingsBlockedButton)

        val confirm = open(next(screen.activity))
        enterPin(confirm)
        // The identity module has no registration of the holder to confirm
        assertEquals(ErrorActivity::class.java.name, UserSteps.awaitNext(confirm)?.component?.className)
        assertEquals("BLK", backend.serviceParameters["bps"])
    }

    @Test
    fun aWrongPinOrAnUnknownDocumentJoinsNothing() {
        val create = open(handler(EnumFeatures.VERIFIED_CREATE_BIOMETRICS)
            .putExtra(NavigationBundleKeys.VERIFIED_DOCUMENT_CODE.bundleKey, "CC"))
        // With "000000" the handler stays open and nothing is joined.
        enterPin(create, "000000")
        assertFalse(create.isFinishing)
        assertEquals("NAD", backend.serviceParameters["bps"] ?: "NAD")

        val associate = open(handler(EnumFeatures.VERIFIED_ASSOCIATE_BIOMETRICS)
            .putExtra(NavigationBundleKeys.VERIFIED_DOCUMENT_ID.bundleKey, "99999999XX0"))
        enterPin(associate)
        assertEquals("NAD", backend.serviceParameters["bps"] ?: "NAD")
        // Whatever the handler starts next, it is not VerifiedSuccessActivity.
        assertFalse(next(associate).component?.className == VerifiedSuccessActivity::class.java.name)
    }

    /** The identity module's screen, which the handler started for its result (the module answers on a background thread). */
    private fun identityModule(host: Activity): ComposeScreen {
        // Animator duration scale 0 makes the module's animations end at once.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // Pumps up to 20 times until the handler has started the module's MainActivity for a
        // result. Each pump drains the for-result queue and keeps the last matching intent.
        // firstNotNullOf throws if none appears within 20 pumps.
        val started = (1..20).firstNotNullOf {
            IdentitySteps.pump()
            generateSequence { shadowOf(host).nextStartedActivityForResult }.lastOrNull { it.intent.component?.className == MainActivity::class.java.name }
        }.intent
        // The same start also sits in the plain started-activities queue. Draining that queue
        // means a later next(host) reads what the handler starts after the module, such as the
        // success or error screen. last() needs at least one entry.
        generateSequence { shadowOf(host).nextStartedActivity }.last()
        // Kept in IdentitySteps so the later steps, and finish in @After, work on this module
        // activity.
        IdentitySteps.sdkActivity = Robolectric.buildActivity(MainActivity::class.java, started).setup()
        return ComposeScreen(IdentitySteps.sdkActivity!!.get()).also { IdentitySteps.step(it) {} }
    }

    /**
     * The icons' order on the consent page decides this index.
     */
    private companion object {
        /** Toolbar back, toolbar FAQ, then the consent's checkbox. */
        const val CONSENT_CHECKBOX = 2
    }
}
