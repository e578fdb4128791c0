package com.elreno.biometrics

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.model.ContentHeightWebView
import com.elreno.biometrics.sdk.services.interfaces.GetUserAttributesListener
import com.elreno.biometrics.sdk.services.interfaces.RegistrationListener
import com.elreno.biometrics.sdk.services.interfaces.ValidationListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.MainActivity
import com.elreno.biometrics.sdk.services.model.GetUserAttributesResult
import com.elreno.biometrics.sdk.services.model.RegisterResult
import com.elreno.biometrics.sdk.services.model.SpecificError
import com.elreno.biometrics.sdk.services.model.ValidationResult
import java.time.Duration
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Config
import pt.sibs.android.mbway.mobileui.compose.ComposeScreen

/**
 * The identity-verification services as a host app uses them: initialised in test mode, called from an activity of
 * the host, answered by the identity server stand-in through the native library's stand-in (ShadowNativeExecutor).
 * Device animations are off (duration scale 0), as the module's endless progress indicators would keep the clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    instrumentedPackages = ["pt.sibs.xplatform.framework.native_processor", "pt.sibs.XPlatformSetup",
        "com.elreno.biometrics.sdk.ServicesHolder"],
    shadows = [ShadowNativeExecutor::class]
)
class BiometricServicesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val outcome = mutableListOf<String>()
    private lateinit var host: Activity
    private var sdkActivity: ActivityController<MainActivity>? = null

    @Before
    fun initialise() {
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        mIDBiometricSDK.initializeInTestMode(app, "2.30.2", "pt", object : mIDBiometricSDK.InitializeCallback() {
            override fun onCompletion() { outcome += "initialised" }
            override fun onError(ex: Throwable) { outcome += "init error $ex" }
        })
        mIDBiometricSDK.Configuration.defineUI(UICustom("#000000", "#2F82DA", "#FFFFFF", "#2F82DA", "", "#2F82DA",
            "#F0F0F0", "#000000", "#D0021B", "#1F62AA", "#FFFFFF", "#2F82DA"))
        mIDBiometricSDK.Configuration.defineUrls(UrlsData(termsConditionsGDPR = "http://localhost:8080/terms"))
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** The system ends the SDK's activity once the host has it finished (the activity's state is process-wide). */
    @After
    fun finish() {
        sdkActivity?.pause()?.stop()?.destroy()
    }

    @Test
    fun registerRunsConsentAndDocumentChoiceToTheScanner() {
        mIDBiometricSDK.services.register(host, "user-1", registration())
        val screen = sdkScreen()

        // Consent: the terms page the host defined loads, the user reads it to the end, ticks and accepts.
        val page = views(screen.activity.window.decorView).filterIsInstance<ContentHeightWebView>().single()
        assertEquals("http://localhost:8080/terms", shadowOf(page).lastLoadedUrl)
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        page.scrollTo(0, 1)
        step(screen) { screen.click(app.getString(R.string.data_policy_toogle_title)) }
        step(screen) { screen.click(app.getString(R.string.data_policy_button_title)) }

        // The sources the server offers; the passport by photo leads through its instructions to the scanner.
        assertTrue(screen.texts().containsAll(listOf("Cc ocr source", "Pp ocr source", "Tr ocr source")))
        step(screen) { screen.click("Pp ocr source") }
        assertTrue(screen.texts().contains("Passport title"))
        step(screen) { screen.click(app.getString(R.string.continue_text)) }
        step(screen) { screen.click(app.getString(R.string.continue_text)) }
        assertTrue(screen.texts().contains("Start scan confirm btn"))

        // The user leaves before the camera: the document step reports it as a user cancel; the server registered no one.
        step(screen) { screen.clickIcon(0) }
        assertEquals(listOf("initialised", "error ERR:MID:BIO.USER_CANCEL"), outcome)
        mIDBiometricSDK.services.validate(host, "user-1", validation())
        pump()
        assertEquals("error ERR:MID:BIO.NOT_REGISTERED", outcome.last())
    }

    @Test
    fun registerWithABadTokenIsRefused() {
        mIDBiometricSDK.services.register(host, "a.b.c", registration())
        pump()
        assertEquals(listOf("initialised", "error ERR:MID:BIO.INVALID_TOKEN"), outcome)
        assertNull(shadowOf(host).nextStartedActivityForResult)
    }

    @Test
    fun getUserAttributesWithABadTokenIsRefused() {
        mIDBiometricSDK.services.getUserAttributes(host, "a.b.c", object : GetUserAttributesListener {
            override fun onSuccess(result: GetUserAttributesResult) { outcome += "ok ${result.resultProof}" }
            override fun onCancelled() { outcome += "cancelled" }
            override fun onError(error: SpecificError) { outcome += "error ${error.code}" }
        })
        pump()
        assertEquals(listOf("initialised", "error ERR:MID:BIO.INVALID_TOKEN"), outcome)
    }

    //region steps
    private fun registration() = object : RegistrationListener {
        override fun onSuccess(result: RegisterResult) { outcome += "ok ${result.resultProof}" }
        override fun onCancelled() { outcome += "cancelled" }
        override fun onError(error: SpecificError) { outcome += "error ${error.code}" }
    }

    private fun validation() = object : ValidationListener {
        override fun onSuccess(result: ValidationResult) { outcome += "ok $result" }
        override fun onCancelled() { outcome += "cancelled" }
        override fun onError(error: SpecificError) { outcome += "error ${error.code}" }
    }

    /** The services answer on a background thread and show their screens through the main looper. */
    private fun pump() = repeat(10) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** The SDK's own activity, started over the host for its result. */
    private fun sdkScreen(): ComposeScreen {
        pump()
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        sdkActivity = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return ComposeScreen(sdkActivity!!.get()).also { step(it) {} }
    }

    private fun step(screen: ComposeScreen, action: () -> Unit) {
        action()
        repeat(4) { pump(); screen.frames() }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
    //endregion
}
