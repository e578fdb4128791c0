package pt.sibs.android.mbway.mobileui.splash

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.provider.Telephony
import com.egoiapp.egoipushlibrary.EgoiPushLibrary
import com.huawei.hms.push.RemoteMessage
import java.io.Serializable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.core.shared.mobileservices.messaging.MBWayHuaweiMessagingService
import pt.sibs.android.mbway.mobileui.authentication.smsauth.AutoSMSConfirmationActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.presentation.splash.SplashScene
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** Messages from outside the app: a marketing push and its link, the activation SMS. */
@RunWith(RobolectricTestRunner::class)
class OutsideMessagesTest {

    private val app = RuntimeEnvironment.getApplication()

    /** A gamification push arrives, the user taps it, and its link opens the challenge tab. */
    @Test
    fun marketingPushLinkOpensTheChallengeTab() {
        UserSteps.activatedUser()
        MBWayAppSDK.requestServiceParameters(null) { _, _ -> }
        // The launcher behind its check, as it starts: its scene, the stored state, the marketing library set up.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).get()
        SplashScene(splash)
        splash.presenter.appState = EnumLocalAppStates.Activated
        splash.initEgoiLibrary()

        val payload = """{"key":"E-GOI_PUSH","title":"Desafio","text":"Nova missão","actions":""" +
            "\"{\\\"type\\\":\\\"url\\\",\\\"text\\\":\\\"Jogar\\\",\\\"url\\\":\\\"walletapp://chllngpromo\\\",\\\"text-cancel\\\":\\\"Fechar\\\"}\"}"
        Robolectric.setupService(MBWayHuaweiMessagingService::class.java)
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("from", "push"); putString("data", payload) }))
        val library = EgoiPushLibrary.getInstance(app)
        val shown = library.firebase.messages.last()
        assertEquals("Desafio", shown.title)
        assertEquals("deeplink", shown.actionType)

        // The tap on the notification the library shows comes back to the app's callback.
        library.notificationCallback!!(shown)
        var next: Intent? = null
        repeat(50) { if (next == null) { UserSteps.idle(); next = shadowOf(splash).nextStartedActivity; Thread.sleep(20) } }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertEquals(BottomNavigation.EnumBottomItems.CHALLENGE,
            next!!.getSerializableExtra(NavigationBundleKeys.MAIN_BOTTOM_ITEM_SELECTED.bundleKey))
        assertTrue(library.events.any { it.first == "open" && it.second == shown })
    }

    /** The SMS confirmation screen of an activation on a fresh install with the Huawei services, for the alias. */
    private fun smsConfirmation(alias: String): android.app.Activity {
        MBWayAppSDK.clearData()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        MobileServicesControl.setupDefaultMobileService(app, true)
        return UserSteps.open(Intent(app, AutoSMSConfirmationActivity::class.java)
            .putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, alias)
            .putExtra(NavigationBundleKeys.PIN.bundleKey, UserSteps.PIN)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ACTIVATION as Serializable)
            .putExtra(NavigationBundleKeys.ALIAS_STATUS.bundleKey, EnumAliasStatus.LOGIN_OR_ACTIVATE as Serializable))
    }

    /** The activation SMS reaches the phone; the SMS retriever hands it to the app, which confirms the code. */
    @Test
    fun theActivationSmsIsReadAndConfirmedWithoutTyping() {
        val alias = MBWayAppSDK.backend.holder.alias
        val screen = smsConfirmation(alias)

        val sms = MBWayAppSDK.backend.outbox.last { it.first == alias }.second
        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(deliverPdu("351900000000", sms)))
            .putExtra("format", "3gpp"))
        UserSteps.idle()

        assertEquals(SplashActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(EnumLocalAppStates.Activated.ordinal, SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, -1))
    }

    /** A marketing push that comes before the library is set up is dropped. */
    @Test
    fun aMarketingPushBeforeTheLibraryIsSetUpIsDropped() {
        UserSteps.activatedUser()
        val library = EgoiPushLibrary.getInstance(app)
        val before = library.firebase.messages.size
        Robolectric.setupService(MBWayHuaweiMessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            putString("from", "push"); putString("data", """{"key":"E-GOI_PUSH","title":"Desafio","text":"Nova missão"}""")
        }))
        assertEquals(before, library.firebase.messages.size)
    }

    /** With no SMS within the retriever's five minutes, it listens again, and a later SMS is still read. */
    @Test
    fun anSmsAfterTheRetrieversTimeOutIsStillRead() {
        val alias = MBWayAppSDK.backend.holder.alias
        val screen = smsConfirmation(alias)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(6))
        assertEquals(null, shadowOf(screen).nextStartedActivity)

        val sms = MBWayAppSDK.backend.outbox.last { it.first == alias }.second
        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(deliverPdu("351900000000", sms)))
            .putExtra("format", "3gpp"))
        UserSteps.idle()
        assertEquals(EnumLocalAppStates.Activated.ordinal, SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, -1))
    }

    /** The SMS as the network delivers it (3GPP SMS-DELIVER, UCS-2 text). */
    private fun deliverPdu(sender: String, text: String): ByteArray {
        val digits = (if (sender.length % 2 == 0) sender else sender + "F")
        val address = digits.chunked(2).map { ("" + it[1] + it[0]).toInt(16).toByte() }
        val body = text.toByteArray(Charsets.UTF_16BE)
        return byteArrayOf(0x00, 0x04, sender.length.toByte(), 0x91.toByte()) + address.toByteArray() +
            byteArrayOf(0x00, 0x08, 0x62, 0x21, 0x61, 0x21, 0x43, 0x00, 0x00, body.size.toByte()) + body
    }
}
