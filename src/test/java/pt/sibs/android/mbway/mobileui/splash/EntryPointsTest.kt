/*
 * Drives three ways into the app (a launcher shortcut, a deep link and a tapped push) through
 * SplashActivity's presenter, then checks which screen it starts and, for two of them, builds that
 * screen too. The setup stores an activated app state, the server's settings and the cards before
 * each test, and splash() copies that stored state into the presenter, so routing sees the same
 * state the setup wrote. Each test reads the started intent from Robolectric's shadow of the
 * splash, and idles the main looper so a built screen's queued work runs before its checks.
 */
package pt.sibs.android.mbway.mobileui.splash

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.huawei.hms.push.RemoteMessage
import pt.sibs.android.mbway.core.entities.PushNotificationData
import pt.sibs.android.mbway.core.shared.enums.EnumPushType
import pt.sibs.android.mbway.core.shared.mobileservices.messaging.MBWayHuaweiMessagingService
import pt.sibs.android.mbway.mobileui.moremenu.devicesettings.devicelist.DeviceSettingsListActivity
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumDeepLinks
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityWebViewBinding
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.shortcut.EnumShortcut
import pt.sibs.android.mbway.mobileui.transfer.requestmoney.RequestMoneyActivity
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.presentation.splash.EnumShortcutOrigin
import pt.sibs.android.mbway.presentation.splash.SplashScene
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * The ways in from outside the app. SplashActivity stops at its check, so each test takes the
 * intent it would handle, wires its scene and routes the intent through SplashPresenter and
 * SplashRouter as the activity does once the cards are loaded.
 */
@RunWith(RobolectricTestRunner::class)
class EntryPointsTest {

    @Before
    fun activatedUser() {
        // The state is stored as an ordinal and splash() turns it back into the enum with
        // values(), so both depend on EnumLocalAppStates keeping its declaration order.
        SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.Activated.ordinal)
        // What the last start stored: the server's settings and the holder's cards on the device.
        MBWayAppSDK.backend.serviceParameters.forEach { (key, value) -> SDKUtils.updateServiceParameter(key, value) }
        // Both callbacks are ignored, so the tests rely on these calls having stored their results
        // before a test reads them, as the shortcut test does through
        // getAvailableCardForTransfers.
        MBWayAppSDK.requestCards { _, _ -> }
        CardsWrapperUtil.updateOfflineCards {}
    }

    /** The splash behind its check, with its scene wired and the app state read as onCreate reads it. */
    private fun splash(intent: Intent): SplashActivity {
        // Only get(), not create(): onCreate never runs, so nothing routes on its own, and each
        // test calls the presenter method the activity would call.
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).get()
        // Built for its side effect of wiring the activity; the object itself is discarded.
        SplashScene(activity)
        // With no stored value the default 0 picks the first enum constant; after the setup it is
        // Activated.
        activity.presenter.appState = EnumLocalAppStates.values()[SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, 0)]
        return activity
    }

    /**
     * Runs the main-looper tasks that are due now; delayed tasks stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun launcherShortcutOpensRequestMoneyWithTheHoldersCard() {
        val intent = Intent("requestMoney").setClassName(RuntimeEnvironment.getApplication(), SplashActivity::class.java.name)
        val splash = splash(intent)
        // fromAction maps the "requestMoney" action to its shortcut; the !! fails the test if the
        // action maps to none.
        splash.presenter.proceedWithShortcut(EnumShortcut.fromAction(intent.action)!!)

        // nextStartedActivity removes the intent it returns, so each started intent can be read
        // once.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(RequestMoneyActivity::class.java.name, next.component?.className)
        // The expected card comes from the same helper with false, so this checks that the router
        // passes on the helper's choice, not a fixed card.
        assertEquals(CardsWrapperUtil.getAvailableCardForTransfers(false), next.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey))
        val screen = Robolectric.buildActivity(RequestMoneyActivity::class.java, next).setup().get()
        idle()
        assertEquals(false, screen.isFinishing)
    }

    @Test
    fun deepLinkToPromotionsLoadsThePageTheSettingNames() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("walletapp://promo"))
        val splash = splash(intent)
        // The authority "promo" is upper-cased to "PROMO" before the lookup, which must give
        // PROMOTIONS.
        val deepLink = EnumDeepLinks.getDeepLink(intent.data?.authority?.uppercase())
        assertEquals(EnumDeepLinks.PROMOTIONS, deepLink)
        splash.presenter.proceedToDeeplink(deepLink, EnumShortcutOrigin.OTHER, null, null, null)

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component?.className)
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, next).setup().get()
        idle()
        // Binds to the root of the layout the activity already inflated, only to reach its web
        // view.
        val webView = ActivityWebViewBinding.bind(screen.findViewById(R.id.activityWebViewRoot)).webView
        // The expected address is the backend's "wpu" setting stored in the setup, so the loaded
        // page follows that setting.
        assertEquals(MBWayAppSDK.backend.serviceParameters["wpu"], shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun pushBecomesANotificationWhoseTapOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(MBWayHuaweiMessagingService::class.java)
        // The push type is sent as the string form of APPLICATION_TDA's code inside the JSON data.
        val payload = """{"title":"Novo dispositivo","body":"Foi ativado um novo dispositivo","operationCode":"OP123",""" +
            """"pushTypeCode":"${EnumPushType.APPLICATION_TDA.code}","generatedCode":"false"}"""
        service.onMessageReceived(RemoteMessage(android.os.Bundle().apply { putString("from", "push"); putString("data", payload) }))

        // single() fails the test if the service posted no notification or more than one.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Novo dispositivo", shadowOf(notification).contentTitle)
        // savedIntent is the intent the notification's PendingIntent would deliver when tapped.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component?.className)

        // What SplashActivity reads from the tapped intent, handed to its presenter.
        val splash = splash(tap)
        // The type is read as an int with -1 as the default, so a missing or differently typed
        // extra comes back as -1.
        val data = PushNotificationData(tap.getIntExtra(NavigationBundleKeys.PUSH_TYPE_CODE.bundleKey, -1),
            tap.getStringExtra(NavigationBundleKeys.PUSH_OP_CODE.bundleKey))
        // true means the presenter handled the push; for this type it starts the device list
        // checked next.
        assertEquals(true, splash.presenter.processPushNotification(app, data))
        assertEquals(DeviceSettingsListActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
