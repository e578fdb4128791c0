/*
 * Drives a merchant's pending one-click request through its screen, by approving it, refusing it,
 * or trying a limit that is too high and a wrong PIN. After each step it checks what the backend
 * held by MBWayAppSDK has recorded. requestScreen opens the pending request directly from its
 * operation code. historyRow reaches the same screen through the activities tab, finding the row
 * by its status badge, so the tests can also check how the history shows the request once it is
 * decided. The last test sends a cancellation push through the Huawei messaging service and
 * follows the tapped notification's intent into the splash presenter and on to the notice it
 * opens.
 */
package pt.sibs.android.mbway.mobileui.oneclick

import android.app.Activity
import android.content.Intent
import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.huawei.hms.push.RemoteMessage
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.PushNotificationData
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumPushType
import pt.sibs.android.mbway.core.shared.mobileservices.messaging.MBWayHuaweiMessagingService
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.presentation.splash.SplashScene
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pt.sibs.android.mbway.UserSteps.id
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.enterPin
import pt.sibs.android.mbway.UserSteps.next
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.UserSteps.sideScreen
import pt.sibs.android.mbway.UserSteps.tap
import pt.sibs.android.mbway.UserSteps.tapText
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponent
import pt.sibs.android.mbway.mobileui.oneclick.activation.OneClickActivationActivity
import pt.sibs.android.mbway.mobileui.oneclick.activation.OneClickActivationFinishedActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** A merchant's request for a one-click contract, answered from its screen down to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class OneClickActivationTest {

    /**
     * Runs before every test, so each one starts from an activated user and from the requests and
     * contracts that setup puts in the backend.
     */
    @Before
    fun activatedUser() = UserSteps.activatedUser()

    /** The screen the push of the pending request opens. */
    private fun requestScreen(): Activity = open(
        Intent(RuntimeEnvironment.getApplication(), OneClickActivationActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, MBWayAppSDK.backend.oneClickRequests.keys.first())
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)
    )

    /**
     * The activities tab's row with the badge: it names the merchant, and tapped it opens the request's screen, which
     * shows the badge too.
     */
    private fun historyRow(badge: Int): Activity {
        // The tab may or may not ask for the PIN, so enterPinIfAsked is used instead of enterPin,
        // which expects the keypad to be there.
        val main = UserSteps.activitiesTab()
        UserSteps.enterPinIfAsked(main)
        val list = main.findViewById<RecyclerView>(R.id.rvActivities)
        // singleOrNull gives null both when no row has the badge and when several rows do, so a
        // duplicated history entry also ends in the AssertionError that lists the tab's texts.
        val row = UserSteps.rows(list).singleOrNull { main.getString(badge) in textsOf(it) }
            ?: throw AssertionError("no row with the badge; the list shows ${textsOf(list)}")
        assertTrue(textsOf(row).toString(), "Streaming Plus" in textsOf(row))
        UserSteps.click(row)
        // The click only records the intent it starts: next takes that intent and open brings up
        // its screen.
        val screen = open(next(main))
        assertEquals(OneClickActivationActivity::class.java, screen.javaClass)
        // The request screen must show the same badge string as the history row it was opened
        // from.
        assertEquals(main.getString(badge), screen.findViewById<TextView>(id("statusBadge")).text.toString())
        return screen
    }

    @Test
    fun approvingOnAnotherCardWithAHigherLimitMakesTheContractActive() {
        // The request is still pending here, so it is reached through the row that carries the
        // pending badge.
        val screen = historyRow(R.string.activitiesOneClickActivationPending)
        assertTrue(textsOf(screen).toString(), textsOf(screen).contains("Streaming Plus"))

        // Picks a card other than the default from the chooser. The stored contract's idc below
        // shows whether the choice reached the backend.
        tap(screen, id("cardSelectorRow"))
        sideScreen(screen) { chooser ->
            tapText(chooser, "Cartão Poupança")
            tap(chooser, id("btnChooseCard"))
        }
        tap(screen, id("limitWithoutPinRow"))
        // Changes the no-PIN limit on its own screen before approving. The value is then checked
        // on the stored contract.
        sideScreen(screen) { limit ->
            // Clears the limit the screen shows and types the new one.
            limit.findViewById<AmountComponent>(id("etAmount")).apply { clearField(); value = 1_500 }
            tap(limit, id("btnSave"))
        }
        // Approve opens the PIN keypad, and nothing is stored until the PIN is entered on the next
        // line.
        tap(screen, id("solidButtons_positiveButton"))
        enterPin(screen)

        // If the request was not approved, the failure message lists the screen's texts and the
        // extras of the intent it started, to show where the flow stopped.
        val contract = MBWayAppSDK.backend.oneClickContracts.singleOrNull { it.contract.merchantName == "Streaming Plus" }
            ?: throw AssertionError("not approved; the screen shows ${textsOf(screen)}, next ${next(screen).extras?.let { e -> e.keySet().map { it to e.get(it) } }}")
        // This differs from the identifier expected in the wrong-PIN test, where no card is
        // chosen, so it shows that the card picked in the chooser was used.
        assertEquals("00000000000000000002", contract.idc)
        assertEquals(1_500, contract.contract.limitAmount)
        // Approving takes the request out of the pending ones as well as adding the contract.
        assertTrue(MBWayAppSDK.backend.oneClickRequests.isEmpty())
        assertEquals(OneClickActivationFinishedActivity::class.java.name, next(screen).component?.className)

        // The history keeps the request, accepted; its screen shows when.
        val accepted = historyRow(R.string.activitiesOneClickActivationCompleted)
        // The completed badge must be followed by a space and more text, so a screen showing only
        // the badge word does not pass.
        assertTrue(textsOf(accepted).toString(), textsOf(accepted).any { it.startsWith(accepted.getString(R.string.activitiesOneClickActivationCompleted) + " ") })
    }

    @Test
    fun rejectingTheRequestLeavesNoContractAndNothingPending() {
        // Opens the request directly, because refusing does not need the history.
        val screen = requestScreen()
        // Refuse takes the secondary look, unlike Approve
        assertNotEquals(screen.findViewById<TextView>(id("solidButtons_positiveButton")).currentTextColor,
            screen.findViewById<TextView>(id("solidButtons_negativeButton")).currentTextColor)
        // Refuse asks for confirmation first. Without the dialog tap on the next line nothing
        // would be refused and the assertions below would fail.
        tap(screen, id("solidButtons_negativeButton"))
        UserSteps.tapInDialog(screen.getString(R.string.activityDetailsRefuseOneClickActivationPopupConfirmButton))

        assertTrue(MBWayAppSDK.backend.oneClickRequests.isEmpty())
        assertTrue(MBWayAppSDK.backend.oneClickContracts.none { it.contract.merchantName == "Streaming Plus" })
        val finished = next(screen)
        assertEquals(OneClickActivationFinishedActivity::class.java.name, finished.component?.className)
        // The finished screen gets the outcome as a serializable extra, which must be the REJECTED
        // constant.
        assertEquals(EnumOperationStatus.REJECTED, finished.getSerializableExtra(NavigationBundleKeys.OPERATION_STATUS.bundleKey))

        // The history keeps the request, refused; its screen shows when.
        val refused = historyRow(R.string.activitiesOneClickActivationRejected)
        assertTrue(textsOf(refused).toString(), textsOf(refused).any { it.startsWith(refused.getString(R.string.activitiesOneClickActivationRejected) + " ") })
    }

    /** At night the info the request's expiry row opens shows its word light on the dialog's dark button. */
    @Test
    @Config(qualifiers = "night")
    fun atNightTheExpiryInfoReadsOnItsButton() {
        val screen = requestScreen()
        // The info mark is looked up inside validUntilRow, so it is that row's imgInfo that gets
        // clicked and not one from another row.
        UserSteps.click(screen.findViewById<View>(id("validUntilRow")).findViewById(id("imgInfo")))
        // The night qualifier on this test puts the app in dark mode before the check on the
        // dialog's left button.
        assertTrue(UserSteps.dialogButtonReads("btnLeft"))
    }

    @Test
    fun aLimitAboveTheMerchantsMaximumCannotBeSavedAndAWrongPinApprovesNothing() {
        // Opened directly, so the request keeps the card and limit it arrived with.
        val screen = requestScreen()
        tap(screen, id("limitWithoutPinRow"))
        val limit = open(next(screen))
        limit.findViewById<AmountComponent>(id("etAmount")).apply { clearField(); value = 20_000 }
        // A limit of 20_000 leaves Save disabled, so the value never leaves the limit screen.
        assertFalse(limit.findViewById<View>(id("btnSave")).isEnabled)

        // Approval goes on from the request screen while the unsaved limit screen is still open.
        tap(screen, id("solidButtons_positiveButton"))
        // A wrong PIN must leave the backend without a Streaming Plus contract. The keypad stays
        // available for the retry below.
        enterPin(screen, "000000")
        assertTrue(MBWayAppSDK.backend.oneClickContracts.none { it.contract.merchantName == "Streaming Plus" })

        // The keypad asks again; the right PIN approves on the default card with the merchant's minimum.
        enterPin(screen)
        // single fails both when there is no contract and when there are duplicates, so it proves
        // exactly one contract came from the retry.
        val contract = MBWayAppSDK.backend.oneClickContracts.single { it.contract.merchantName == "Streaming Plus" }
        assertEquals("00000000000000000001", contract.idc)
        // 500 is the limit the request held before the edit, which shows the rejected 20_000 was
        // not applied.
        assertEquals(500, contract.contract.limitAmount)
    }

    @Test
    fun aMerchantsCancellationPushOpensTheNoticeNamingTheMerchant() {
        val app = RuntimeEnvironment.getApplication()
        // The push type code is taken from the enum rather than written as a number. generatedCode
        // is sent as the string "false", and merchantName carries the name the notice must show.
        val payload = """{"title":"Contrato cancelado","body":"A Loja Online cancelou o contrato","operationCode":"OP900",""" +
            """"pushTypeCode":"${EnumPushType.ONE_CLICK_CANCELLED_BY_MERCHANT.code}","generatedCode":"false","merchantName":"Loja Online"}"""
        // setupService creates the messaging service, and the message is delivered to it directly
        // with the payload under the data key.
        Robolectric.setupService(MBWayHuaweiMessagingService::class.java)
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("from", "push"); putString("data", payload) }))
        // single() requires exactly one notification. The saved intent inside its content
        // PendingIntent is what tapping the notification would launch.
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent

        // What SplashActivity reads from the tapped notification, handed to its presenter behind its check.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).get()
        // The scene is built against the uncreated activity before its presenter is used below.
        SplashScene(splash)
        // The app state is set by hand because the lifecycle that would set it never ran.
        splash.presenter.appState = EnumLocalAppStates.Activated
        // The values are read back with the same keys the notification's intent was filled with. A
        // missing push type code reads as -1.
        val data = PushNotificationData(tap.getIntExtra(NavigationBundleKeys.PUSH_TYPE_CODE.bundleKey, -1),
            tap.getStringExtra(NavigationBundleKeys.PUSH_OP_CODE.bundleKey), tap.getStringExtra(NavigationBundleKeys.PUSH_MERCHANT_NAME.bundleKey))
        // processPushNotification must return true for the cancellation push; the screen it starts
        // is read on the next line.
        assertTrue(splash.presenter.processPushNotification(app, data))

        val notice = open(next(splash))
        assertEquals(ErrorActivity::class.java.name, notice.javaClass.name)
        // The notice must mention the merchant named in the payload.
        assertTrue(textsOf(notice).toString(), textsOf(notice).any { "Loja Online" in it })
    }
}
