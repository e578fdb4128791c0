package pt.sibs.android.mbway.mobileui.splash

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult

import org.json.JSONObject

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.databinding.ActivitySplashBinding
import pt.sibs.android.mbway.mobileui.consent.gdpr.GDPRActivity
import pt.sibs.android.mbway.mobileui.consent.marketing.MarketingActivity
import pt.sibs.android.mbway.mobileui.error.GenericErrorActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.splash.appsflyer.AppsFlyerListenerFactory
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.presentation.splash.SplashScene
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * The app opened from the launcher by an activated user: the splash (behind its check) syncs the server's
 * settings and the cards, then routes by the app state. The first run after the terms changed (tacaf "0")
 * goes through the personal-data terms, the data-traffic consents and the marketing consent. A OneLink address.
 * The phone has Google's mobile services (Robolectric's default) unless a test gives it Huawei's.
 */
@RunWith(RobolectricTestRunner::class)
class StartupTest {

    private companion object {
        const val PUSH_TOKEN = "hcm-token-of-this-device"
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun activatedUserWithPermissionsAsked() {
        UserSteps.activatedUser()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // A device with its system animations off: the splash goes on as soon as the sync is done
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        Settings.Global.putFloat(app.contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 0f)
    }

    /** A device with Huawei's mobile services (the push token comes from their stand-in) and the token of its last start. */
    private fun huaweiPhone() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        MobileServicesControl.setupDefaultMobileService(app, true)
        SDKUtils.saveString(EnumSDKParameters.MOST_RECENT_HCM_TOKEN, PUSH_TOKEN)
    }

    /**
     * SplashActivity from the launcher, or opened by the intent. Its onCreate stops at its check; this does what that
     * onCreate does after it for an activated user whose permissions were asked: the screen, the scene, the stored
     * state, then the cards on the device (which starts the sync) and the middle animation step (which waits for the sync).
     */
    private fun openSplash(intent: Intent? = null): SplashActivity {
        val controller = if (intent == null) UserSteps.splashBehindCheck() else UserSteps.splashBehindCheck(intent)
        val splash = controller.get()
        SDKUtils.saveStringAsync(EnumSDKParameters.KEY_APP_CARD_PAGER_IDC, "")
        splash.initEgoiLibrary()
        splash.presenter.pin = splash.intent.getStringExtra(NavigationBundleKeys.PIN.bundleKey)
        splash.presenter.requestCardsOffline()
        splash.configMiddleAnimation()
        return UserSteps.show(controller)
    }

    @Test
    fun theSplashSyncsTheServerSettingsAndCardsThenOpensTheMainScreen() {
        huaweiPhone()
        // Since the last start the server changed a setting and the holder got a card
        MBWayAppSDK.backend.serviceParameters["wpu"] = "http://localhost:8080/promotions/winter"
        val newCard = MBWayAppSDK.backend.addCard("4111111111119999").idc

        val splash = openSplash()
        val next = UserSteps.awaitNext(splash) ?: throw AssertionError("the splash stays: ${waiting(splash)}")

        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("http://localhost:8080/promotions/winter", SDKUtils.getServiceParameter("wpu", ""))
        assertTrue(MBWayAppSDK.getOfflineCards().any { it.idc == newCard })
        assertEquals(PUSH_TOKEN, MBWayAppSDK.backend.pushTokens[MBWayAppSDK.ida])
    }

    /**
     * A device whose activation the server no longer knows (the SDK lost its enrolment id): the main screen resets
     * the app and the reset screen shows the server's texts; its button starts over at the launcher.
     */
    @Test
    fun anActivationTheServerNoLongerKnowsResetsTheAppWithTheServersTexts() {
        MBWayAppSDK.ida = null
        val splash = openSplash()
        val main = UserSteps.openMain(UserSteps.awaitNext(splash) ?: throw AssertionError("the splash stays: ${waiting(splash)}"))
        val reset = UserSteps.open(UserSteps.next(main))

        assertEquals(GenericErrorActivity::class.java, reset.javaClass)
        val texts = MBWayAppSDK.getStatusTexts("108")!!
        assertTrue(UserSteps.textsOf(reset).toString(), UserSteps.textsOf(reset).containsAll(listOf(texts.title, texts.message, texts.actionText)))
        // no forgotten-PIN link and no second button without an action
        assertFalse(UserSteps.textsOf(reset).contains(reset.getString(R.string.accountLockedIncorrectPinForgotPin)))
        assertEquals(emptyList<String>(), UserSteps.wordless(reset))
        // light words on its own red (on SDK 35 the screen makes its decor view, which holds the window's red, transparent)
        assertEquals(reset.getColor(R.color.red_822a35), (reset.findViewById<View>(R.id.activityGenricErrorRoot).background as ColorDrawable).color)
        assertTrue(Color.luminance(reset.findViewById<TextView>(R.id.tvTitle).currentTextColor) > 0.5f)
        assertEquals(EnumLocalAppStates.NeedingActivation.ordinal,
            SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.NeedingActivation.ordinal))
        UserSteps.tap(reset, UserSteps.id("btnBottom"))
        assertEquals(SplashActivity::class.java.name, UserSteps.next(reset).component!!.className)
    }

    /** The reset screen of an enrolment the server no longer finds (a code with no route of its own) starts over from its button. */
    @Test
    fun theResetScreenOfACodeWithNoRouteOfItsOwnStartsOverFromItsButton() {
        // As the main screen's reset opens it
        val reset = UserSteps.open(Intent(app, GenericErrorActivity::class.java)
            .putExtra(NavigationBundleKeys.ERROR_CODE.bundleKey, StatusCode.IDA_NOT_FOUND)
            .putExtra(NavigationBundleKeys.ERROR_ACTION.bundleKey, EnumCloseAction.GO_TO_SPLASH.code))
        UserSteps.tap(reset, UserSteps.id("btnBottom"))
        assertEquals(SplashActivity::class.java.name, UserSteps.next(reset).component!!.className)
    }

    /** The forgotten-PIN link of the screen of a service suspended by wrong PINs opens the padlock and its two lines. */
    @Test
    fun theSuspendedServicesForgottenPinLinkShowsThePadlockAndTwoLines() {
        val suspended = UserSteps.open(Intent(app, GenericErrorActivity::class.java)
            .putExtra(NavigationBundleKeys.ERROR_CODE.bundleKey, StatusCode.SERVICE_SUSPENDED_BY_WRONG_CODAUTS))
        UserSteps.tap(suspended, UserSteps.id("tv_forgot_pin"))
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(dialog.findViewById<ImageView>(UserSteps.id("iv_padlock")).drawable != null)
        assertEquals(listOf("tv_pin_mbway_line1", "tv_pin_mbway_line2", "bt_back").map { dialog.findViewById<TextView>(UserSteps.id(it)).text.isNotBlank() }, listOf(true, true, true))
        // on a panel of their own, inside its edges (the window's own padding is reset)
        val panel = dialog.findViewById<View>(UserSteps.id("iv_padlock")).parent as View
        assertTrue(panel.background != null && panel.paddingLeft > 0 && panel.paddingRight > 0)
    }

    /**
     * On a phone with Google's services Firebase answers the push token request (with its error: the made-up
     * project's key is no Google key), and the launcher goes on to the main screen.
     */
    @Test
    fun onAPhoneWithGoogleServicesTheLauncherGoesOnToTheMainScreen() {
        val splash = openSplash()
        val next = UserSteps.awaitNext(splash) ?: throw AssertionError("the splash stays: ${waiting(splash)}")
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }

    /** With the system animations off the launcher opens the main screen once, not a second time behind it. */
    @Test
    fun withTheAnimationsOffTheMainScreenOpensOnce() {
        val splash = openSplash()
        val next = UserSteps.awaitNext(splash) ?: throw AssertionError("the splash stays: ${waiting(splash)}")
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertNull(UserSteps.awaitNext(splash, 2))
    }

    /** A OneLink address, once AppsFlyer answers with its link, opens the screen the link names. */
    @Test
    fun aOneLinkOpensTheScreenItNames() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.app.example/onelink/promo")).setClass(app, SplashActivity::class.java)
        // AppsFlyer's answer reaches the listener that the splash subscribes, before the sync ends
        AppsFlyerListenerFactory.provideAppsflyerListener(link) {}
            .onDeepLinking(DeepLinkResult(DeepLink.AFInAppEventType(JSONObject().put("deep_link_value", "PROMO")), null))
        val splash = openSplash(link)
        val next = UserSteps.awaitNext(splash) ?: throw AssertionError("the splash stays: ${waiting(splash)}")
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
    }

    /** What the splash still waits for. */
    private fun waiting(splash: SplashActivity) = listOf("isServiceParametersCompleted", "isCardsRequestCompleted").joinToString {
        it + "=" + splash.presenter.javaClass.getDeclaredField(it).apply { isAccessible = true }.get(splash.presenter)
    } + " state=" + splash.presenter.appState

    private fun pageLoaded(screen: Activity) {
        val webView = screen.findViewById<WebView>(UserSteps.id("webView"))
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        UserSteps.idle()
    }

    @Test
    fun newTermsAreAcceptedWithTheDataTrafficAndMarketingConsents() {
        MBWayAppSDK.backend.serviceParameters["tacaf"] = "0"
        val splash = openSplash()
        val terms = UserSteps.open(UserSteps.awaitNext(splash) ?: throw AssertionError("the splash stays: ${waiting(splash)}")) as GDPRActivity
        pageLoaded(terms)
        assertFalse(terms.findViewById<View>(R.id.btn).isEnabled)
        UserSteps.tap(terms, UserSteps.id("agreementCheckbox"))
        assertTrue(terms.findViewById<View>(R.id.btn).isEnabled)
        UserSteps.tap(terms, R.id.btn)

        val consents = UserSteps.open(UserSteps.next(terms)) as GDPRActivity
        pageLoaded(consents)
        UserSteps.tap(consents, UserSteps.id("btn_consent"))
        assertEquals(true, MBWayAppSDK.backend.trafficConsents["analytics"])

        val marketing = UserSteps.open(UserSteps.next(consents)) as MarketingActivity
        UserSteps.tap(marketing, R.id.btn)
        assertEquals("1", MBWayAppSDK.backend.serviceParameters["mcaf"])
        assertEquals("1", MBWayAppSDK.backend.serviceParameters["tacaf"])
        assertEquals(SplashActivity::class.java.name, UserSteps.next(marketing).component!!.className)
    }

    /** The marketing consent, as the PDCONSENT link opens it: refused, it is sent refused. */
    @Test
    fun theMarketingConsentIsRefused() {
        val marketing = UserSteps.open(Intent(app, MarketingActivity::class.java))
        UserSteps.tap(marketing, UserSteps.id("cbIDontWant"))
        assertFalse(marketing.findViewById<RadioButton>(UserSteps.id("cbIWant")).isChecked)
        UserSteps.tap(marketing, R.id.btn)
        assertEquals("0", MBWayAppSDK.backend.serviceParameters["mcaf"])
    }
}
