package com.elreno.biometrics

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.model.ContentHeightWebView
import com.elreno.biometrics.sdk.services.interfaces.RegistrationListener
import com.elreno.biometrics.sdk.services.interfaces.ValidationListener
import com.elreno.biometrics.sdk.services.model.RegisterResult
import com.elreno.biometrics.sdk.services.model.SpecificError
import com.elreno.biometrics.sdk.services.model.ValidationResult
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.MainActivity
import com.google.mlkit.common.sdkinternal.MlKitContext
import id.telvatra.sdk.FrontCamera
import id.telvatra.sdk.ShadowTelvatra
import id.telvatra.sdk.Telvatra
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import pt.sibs.android.mbway.mobileui.compose.ComposeScreen

/**
 * The identity module as a host app's user goes through it: the SDK initialised in test mode, its own activity
 * started over the host, its Compose screens driven through ComposeScreen, answered by the identity server stand-in.
 * The native library's stand-in (ShadowNativeExecutor) is on for every test (robolectric.properties); for the
 * liveness step a test class needs the liveness SDK behind its gate (ShadowTelvatra) and the front camera (FrontCamera's
 * shadows), and it stops the liveness SDK's Koin after each test; see IdentityRegistrationTest (@Config,
 * @GraphicsMode(NATIVE), @After).
 */
object IdentitySteps {

    /** The SDK's activity of the current test; the system ends it once the host has it finished ([finish]). */
    var sdkActivity: ActivityController<MainActivity>? = null

    /**
     * The SDK initialised for the host (its colours, its consent page), with device animations off: the module's
     * endless progress indicators would keep Robolectric's clock from going idle.
     */
    fun initialise(app: Application, onInit: (String) -> Unit = {}) {
        // The device grants the network at install.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        mIDBiometricSDK.initializeInTestMode(app, "2.30.2", "pt", object : mIDBiometricSDK.InitializeCallback() {
            override fun onCompletion() { onInit("initialised") }
            override fun onError(ex: Throwable) { onInit("init error $ex") }
        })
        mIDBiometricSDK.Configuration.defineUI(UICustom("#000000", "#2F82DA", "#FFFFFF", "#2F82DA", "", "#2F82DA",
            "#F0F0F0", "#000000", "#D0021B", "#1F62AA", "#FFFFFF", "#2F82DA"))
        mIDBiometricSDK.Configuration.defineUrls(UrlsData(termsConditionsGDPR = "http://localhost:8080/terms"))
    }

    /** A register listener that writes its answer to [outcome]: the proof and the attributes read, or the error code. */
    fun registration(outcome: MutableList<String>) = object : RegistrationListener {
        override fun onSuccess(result: RegisterResult) {
            outcome += "ok ${result.resultProof} ${result.attributes?.joinToString { "${it.key}=${it.value}" }}"
        }
        override fun onCancelled() { outcome += "cancelled" }
        override fun onError(error: SpecificError) { outcome += "error ${error.code}" }
    }

    /** A validate listener that writes its answer to [outcome]: the proof, or the error code. */
    fun validation(outcome: MutableList<String>) = object : ValidationListener {
        override fun onSuccess(result: ValidationResult) { outcome += "ok ${result.resultProof}" }
        override fun onCancelled() { outcome += "cancelled" }
        override fun onError(error: SpecificError) { outcome += "error ${error.code}" }
    }

    /** The device's front camera, Wi-Fi and face detector, as the liveness capture needs them. */
    fun livenessDevice(app: Application) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(internet).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        FrontCamera.reset()
        MlKitContext.initializeIfNeeded(app)
        // The liveness SDK, once started, stays started for the process; each test's application has its Koin modules.
        if (Telvatra.isInitialized()) ShadowTelvatra.behindTheInitGate(app, Telvatra.customerId)
    }

    /**
     * Ends the SDK's activity and lets the main looper run what is left: Robolectric empties the looper between tests,
     * and Compose's UI dispatcher, whose dispatch would be dropped there, would never run the next test's effects.
     */
    fun finish() {
        sdkActivity?.pause()?.stop()?.destroy()
        sdkActivity = null
        pump()
    }

    /** The services answer on a background thread and show their screens through the main looper. */
    fun pump() = repeat(10) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** The SDK's own activity, started over the host for its result. */
    fun sdkScreen(host: Activity): ComposeScreen {
        pump()
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        sdkActivity = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return ComposeScreen(sdkActivity!!.get()).also { step(it) {} }
    }

    fun step(screen: ComposeScreen, action: () -> Unit) {
        action()
        repeat(4) { pump(); screen.frames() }
    }

    /** Lets the flow run (its server calls and waits) until [done], or for at most 20 seconds. */
    fun await(screen: ComposeScreen, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) { pump(); screen.frames() }
    }

    /** Consent: the terms page loads, the user reads it to the end, ticks and accepts. */
    fun consent(screen: ComposeScreen) {
        val page = webViews(screen).single()
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        page.scrollTo(0, 1)
        step(screen) { screen.click(screen.activity.getString(R.string.data_policy_toogle_title)) }
        step(screen) { screen.click(screen.activity.getString(R.string.data_policy_button_title)) }
    }

    /** Chooses the digital mobile key (CMD) among the sources and confirms its instructions. */
    fun chooseCmd(screen: ComposeScreen) {
        step(screen) { screen.click(screen.activity.getString(R.string.cmd)) }
        step(screen) { screen.click(screen.activity.getString(R.string.cmd_confirm_btn)) }
    }

    /**
     * The mobile key's web page: the user authorises there and the page goes on to the redirect address, which the
     * page's client is handed as a browser hands it a new address; then the flow goes on to its next screen. The
     * page's address is returned.
     */
    fun authoriseOnWebPage(screen: ComposeScreen, redirect: String = "http://localhost:8080/cmd/done?code=authorised"): String {
        val page = views(screen).filterIsInstance<WebView>().single { it !is ContentHeightWebView }
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(redirect)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        await(screen) { screen.texts().isNotEmpty() || screen.activity.isFinishing }
        return shadowOf(page).lastLoadedUrl
    }

    /** The liveness step: the user starts it and faces the front camera until the capture screen ends. */
    fun captureFace(screen: ComposeScreen, frame: Bitmap = FrontCamera.faceFrame()) {
        FrontCamera.reset()
        FrontCamera.frame = frame
        step(screen) { screen.click(screen.activity.getString(R.string.continue_text)) }
        FrontCamera.capture(screen.activity)
        step(screen) {}
    }

    /** Types a PIN on the module's keypad. */
    fun typePin(screen: ComposeScreen, pin: String) = step(screen) { pin.forEach { screen.click("$it") } }

    /** PIN setup: the user reads why, chooses the PIN, confirms it and goes on; the flow runs until the SDK closes. */
    fun definePin(screen: ComposeScreen, pin: String) {
        step(screen) { screen.click(screen.activity.getString(R.string.info_define_pin_button)) }
        typePin(screen, pin)
        typePin(screen, pin)
        step(screen) { screen.click(screen.activity.getString(R.string.continue_text)) }
        await(screen) { screen.activity.isFinishing }
    }

    /** The consent's terms pages. */
    fun webViews(screen: ComposeScreen): List<ContentHeightWebView> = views(screen).filterIsInstance<ContentHeightWebView>()

    private fun views(screen: ComposeScreen): List<View> = views(screen.activity.window.decorView)

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
