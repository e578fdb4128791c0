/*
 * Drives the wearables screens under Robolectric as a user would, through UserSteps, and checks
 * each step against the in-process backend that MBWayAppSDK.backend exposes. Many tests reach a
 * screen through wearablesList or ringManager, which open the list with the card's IDC and pass
 * any PIN prompt, then read the ring "WRB000000002" or the newly activated "WRB000000001" back
 * from the backend after each action. Sent messages are read from backend.outbox as recipient and
 * text pairs, and typeCodeFromSms takes its code from the newest one. Operations are seeded with
 * backend.wearableOperation before the screens that show them are opened.
 */
package pt.sibs.android.mbway.mobileui.wearables

import android.Manifest
import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.enterPin
import pt.sibs.android.mbway.UserSteps.enterPinIfAsked
import pt.sibs.android.mbway.UserSteps.id
import pt.sibs.android.mbway.UserSteps.next
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.UserSteps.sideScreen
import pt.sibs.android.mbway.UserSteps.tap
import pt.sibs.android.mbway.UserSteps.tapInDialog
import pt.sibs.android.mbway.UserSteps.tapText
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.UserSteps.type
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.AliasStates
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumPushType
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponent
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.wearables.list.WearablesListActivity
import pt.sibs.android.mbway.mobileui.wearables.manager.requestpin.RequestWearablePINActivity
import pt.sibs.android.mbway.mobileui.wearables.manager.requestpin.success.RequestPINSuccessActivity
import pt.sibs.android.mbway.mobileui.wearables.readqrcode.WearablesReadQRCodeActivity
import pt.sibs.android.mbway.mobileui.wearablespayment.WearablesPaymentActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.sw.intra.customqrcode.custom.QRCodeReaderHandlerThread

/** The holder's wearables: listed, activated from their QR code, managed, and their payments, down to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WearablesTest {

    /**
     * The IDC each list screen is opened with, and the card a newly activated wearable must end up
     * on.
     */
    private val mainCard = "00000000000000000001"
    /**
     * A getter, not a stored value: each use reads MBWayAppSDK.backend again, so the backend
     * activatedUser prepares for a test is the one its assertions see.
     */
    private val backend get() = MBWayAppSDK.backend

    @Before
    fun activatedUser() = UserSteps.activatedUser()

    /** The list as the home card's wearables tile opens it. */
    private fun wearablesList(): Activity {
        // The extras match what the home card's tile sends: the feature, where the user came from,
        // and the card whose wearables are listed.
        val list = open(Intent(RuntimeEnvironment.getApplication(), WearablesListActivity::class.java)
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.WEARABLES)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.CARD_CAROUSEL)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, mainCard))
        // The list may or may not ask for the PIN first; enterPinIfAsked handles both cases, so
        // callers get a screen ready for taps.
        enterPinIfAsked(list)
        return list
    }

    /** The ring's manager, opened from its row in the list. */
    private fun ringManager(): Activity {
        val list = wearablesList()
        tapText(list, "Anel")
        // Tapping the row starts the manager; next(list) returns that started intent and open
        // turns it into a live activity.
        val manager = open(next(list))
        enterPinIfAsked(manager)
        return manager
    }

    /** Types the code the SMS brought on the screen that asks for it; the wearable's PIN is then sent. */
    private fun typeCodeFromSms(screen: Activity) {
        // The code is the last seven characters of the newest outbox text, so this must run before
        // anything else is sent.
        type(screen, id("oneTimePassword"), backend.outbox.last().second.takeLast(7))
        tap(screen, id("requestPin"))
        enterPinIfAsked(screen)
    }

    @Test
    fun theListShowsTheHoldersWearables() {
        val list = open(Intent(RuntimeEnvironment.getApplication(), WearablesListActivity::class.java)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, mainCard))
        enterPin(list)
        assertTrue(textsOf(list).toString(), textsOf(list).contains("Anel"))
    }

    @Test
    fun aWearableReadFromItsQrCodeIsActivatedWithItsNameAndLimitAndGetsItsPin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val list = wearablesList()
        tap(list, id("btn_activate"))
        QRCodeReaderHandlerThread.camera = null  // a camera an earlier test opened in this JVM
        val reader = open(next(list))
        // The payload the reader decodes; the assertions below expect it to register the wearable
        // read back as WRB000000001.
        UserSteps.showToCamera(reader, "WRB-QR-0001")
        enterPinIfAsked(reader)

        val activate = open(next(reader))
        tap(activate, id("rowWearableName"))
        // sideScreen runs the block on the screen the row opened, here the name editor, before
        // control returns to activate.
        sideScreen(activate) { name ->
            type(name, id("wearableName"), "Pulseira da Ana")
            tap(name, id("updateWearableName"))
        }
        tap(activate, id("rowMaxLimit"))
        sideScreen(activate) { limit ->
            limit.findViewById<AmountComponent>(id("maxValue")).apply { clearField(); value = 8_000 }
            tap(limit, id("saveValue"))
        }
        tap(activate, id("btnActivateWearable"))
        enterPinIfAsked(activate)

        // A null lookup fails with the screen's texts and the next intent, so a failed activation
        // shows where the flow stopped.
        val wearable = backend.wearable("WRB000000001")?.wearable
            ?: throw AssertionError("not registered; the screen shows ${textsOf(activate)}, next ${next(activate)}")
        assertEquals("Pulseira da Ana", wearable.wearableName)
        assertEquals(8_000, wearable.defaultAmountLimit)
        assertEquals(mainCard, wearable.idc)

        val pinScreen = open(next(activate))
        assertEquals(RequestWearablePINActivity::class.java.name, pinScreen.javaClass.name)
        typeCodeFromSms(pinScreen)
        // The newest outbox text must be the PIN message for the new wearable, which begins with
        // its chosen name.
        assertTrue(backend.outbox.last().second, backend.outbox.last().second.startsWith("PIN de Pulseira da Ana"))
        assertEquals(RequestPINSuccessActivity::class.java.name, next(pinScreen).component?.className)
    }

    @Test
    fun aWearableIsMovedToAnotherCardRenamedGivenANewLimitAndBlockedAndUnblocked() {
        val manager = ringManager()
        tap(manager, id("rowCard"))
        sideScreen(manager) { chooser ->
            tapText(chooser, "Cartão Poupança")
            tap(chooser, id("btnChooseCard"))
        }
        enterPinIfAsked(manager)
        // Choosing "Cartão Poupança" moves the ring from the main card to the second card's IDC.
        assertEquals("00000000000000000002", backend.wearable("WRB000000002")!!.wearable.idc)

        tap(manager, id("rowWearableName"))
        sideScreen(manager) { name ->
            type(name, id("wearableName"), "Anel de prata")
            tap(name, id("updateWearableName"))
        }
        enterPinIfAsked(manager)
        assertEquals("Anel de prata", backend.wearable("WRB000000002")!!.wearable.wearableName)

        tap(manager, id("rowMaxLimit"))
        sideScreen(manager) { limit ->
            limit.findViewById<AmountComponent>(id("maxValue")).apply { clearField(); value = 9_000 }
            tap(limit, id("saveValue"))
        }
        enterPinIfAsked(manager)
        assertEquals(9_000, backend.wearable("WRB000000002")!!.wearable.defaultAmountLimit)

        tap(manager, id("buttonLockWearable"))
        // Locking asks for confirmation; the dialog button is found by the same lock string the
        // app shows.
        tapInDialog(manager.getString(R.string.wearablesManagementDefinitionsLock))
        enterPinIfAsked(manager)
        assertTrue(backend.wearable("WRB000000002")!!.blocked)
        val locked = manager.getString(R.string.wearablesManagementDefinitionsLocked)
        assertTrue(textsOf(manager).toString(), textsOf(manager).contains(locked))

        // The same button unlocks; no dialog is confirmed on this path, and the backend's blocked
        // flag must return to false.
        tap(manager, id("buttonLockWearable"))
        enterPinIfAsked(manager)
        assertEquals(false, backend.wearable("WRB000000002")!!.blocked)
        assertTrue(textsOf(manager).toString(), !textsOf(manager).contains(locked))
    }

    @Test
    fun theSecurityLimitASalePassedIsResetAndANewPinIsSent() {
        // A 12_000 sale is seeded before the manager opens, the amount this test takes as passing
        // the ring's security limit.
        backend.wearableOperation("WRB000000002", 607, "Quiosque do Parque", 12_000)
        val manager = ringManager()
        assertEquals(emptyList<String>(), UserSteps.wordless(manager))
        // The wrong-PIN notice must be hidden here; the test that sets wrongPinCounter to 3
        // expects it shown with a link.
        assertFalse(manager.findViewById<android.view.View>(id("wrongPinText")).isShown)

        tap(manager, id("buttonResetLimit"))
        sideScreen(manager) { reset ->
            tap(reset, id("btnResetLimit"))
            enterPinIfAsked(reset)
        }
        // The reset must bring the security balance, which the backend keeps as a string, to "0".
        assertEquals("0", backend.wearable("WRB000000002")!!.wearable.securityBalanceAmount)

        val oldPin = backend.wearable("WRB000000002")!!.pin
        tap(manager, id("buttonRequestPin"))
        enterPinIfAsked(manager)
        val pinScreen = open(next(manager))
        typeCodeFromSms(pinScreen)
        assertTrue(backend.outbox.last().second, backend.outbox.last().second.startsWith("PIN de Anel"))
        // Passes when the PIN changed or when the ring had none before, so a first PIN counts too.
        assertTrue(backend.wearable("WRB000000002")!!.pin != oldPin || oldPin == null)
    }

    /** The reset screen's label beside the bar reads what the ring spent of its security limit (25,50 of 100), as the bar does. */
    @Test
    fun theSecurityLimitResetReadsTheAmountSpent() {
        // 2_550 cents reads as 25,50; the label must show that spent amount and not 74,50, what
        // would be left of 100,00.
        backend.wearableOperation("WRB000000002", 607, "Quiosque do Parque", 2_550)
        val manager = ringManager()

        tap(manager, id("buttonResetLimit"))
        sideScreen(manager) { reset ->
            val label = reset.findViewById<android.widget.TextView>(id("progressBarText")).text.toString()
            assertTrue(label, label.contains("25,50"))
            assertFalse(label, label.contains("74,50"))
        }
    }

    /** What the ring spent of its limit grows with a purchase. */
    @Test
    fun theAmountSpentOfTheLimitGrowsWithAPurchase() {
        // 2_150 cents is 21,50; added to the earlier spending it gives 33,50, the text a manager
        // entry must start with.
        backend.wearableOperation("WRB000000002", 607, "Quiosque do Parque", 2_150)
        val manager = ringManager()
        // The ring had spent 12,00 (its payment at Café Central) of its 50,00.
        assertTrue(textsOf(manager).toString(), textsOf(manager).any { it.startsWith("33,50") })
    }

    /** Once the ring has spent all of its limit (12,00 and 38,00 of 50,00), its manager says the limit is reached. */
    @Test
    fun aWearableAtItsLimitShowsLimitReached() {
        backend.wearableOperation("WRB000000002", 607, "Quiosque do Parque", 3_800)
        val manager = ringManager()
        // The limit-reached label is matched as a whole entry of textsOf, not as part of a longer
        // text.
        assertTrue(textsOf(manager).toString(), manager.getString(R.string.wearablesManagementDefinitionsLimitReachedV2) in textsOf(manager))
    }

    @Test
    fun theMovementsTabListsTheWearablesPayments() {
        backend.wearableOperation("WRB000000002", 607, "Quiosque do Parque", 450)
        // A purchase of yesterday afternoon, at 16:04:40
        val afternoon = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_YEAR, -1); set(java.util.Calendar.HOUR_OF_DAY, 16); set(java.util.Calendar.MINUTE, 4); set(java.util.Calendar.SECOND, 40) }
        // A second payment is added by hand, dated by the calendar above; its last field takes
        // seconds, hence timeInMillis / 1000.
        backend.wearable("WRB000000002")!!.movements += sibs.intra.sw.mbwaysdk.implementation.server.Backend.Operation(
            "W0000000000001", 607, mainCard, 300, sibs.intra.sw.mbwaysdk.implementation.server.Backend.EUR, null, "Bar da Praia", "CMP", afternoon.timeInMillis / 1000)
        val manager = ringManager()
        tapText(manager, manager.getString(R.string.mbNetActivityDetailOperations))
        enterPinIfAsked(manager)
        val texts = textsOf(manager)
        // Both merchants must be listed, and the 450-cent sale must read "- 4,50", a debit.
        assertTrue(texts.toString(), texts.containsAll(listOf("Quiosque do Parque", "Café Central")) && texts.any { it.startsWith("- 4,50") })
        // The hand-made movement's 16:04:40 must end one of the row texts.
        assertTrue(texts.toString(), texts.any { it.endsWith(" - 16:04:40") })
    }

    @Test
    fun aWearablePurchaseShowsItsMerchantAndAmountAndItsReceiptIsSent() {
        // wearableOperation returns the operation's code; the push below and the e-mail check at
        // the end both use it.
        val code = backend.wearableOperation("WRB000000002", 607, "Quiosque do Parque", 450)
        // What registering the e-mail left on the phone.
        SDKUtils.updateServiceParameter("em", backend.holder.email!!)
        SDKUtils.updateServiceParameter("ems", AliasStates.ACTIVATED.state.toString())
        val payment = UserSteps.openPush(EnumPushType.WEARABLE_PURCHASE_SUCCESS, code)
        assertEquals(WearablesPaymentActivity::class.java, payment.javaClass)
        assertTrue(textsOf(payment).toString(), textsOf(payment).contains("Quiosque do Parque"))
        assertTrue(textsOf(payment).toString(), textsOf(payment).any { it.contains("4,50") })
        // The wearable's name as the backend holds it must appear on the payment screen.
        assertTrue(textsOf(payment).toString(), textsOf(payment).contains(backend.wearable("WRB000000002")!!.wearable.wearableName))

        tap(payment, id("buttonReceipt"))
        enterPin(payment)
        // The screen started after the receipt request is ErrorActivity; the outbox check below
        // confirms the receipt went out.
        assertEquals(ErrorActivity::class.java.name, next(payment).component?.className)
        // The server sent the receipt to the holder's e-mail.
        assertTrue(backend.outbox.toString(), backend.outbox.any { it.first == backend.holder.email && code in it.second })
    }

    /**
     * A wearable's refund and its reversal bring money back to the card: their rows in the activities list read '+'.
     * Their details offer no split and no request; the refund offers its receipt, the reversal no button at all.
     */
    @Test
    fun aWearablesRefundAndReversalReadPlusInTheActivitiesList() {
        // Two operations for the ring, of 540 and 275 cents, passed 608 and 609; both must read
        // with '+' in the activities list.
        backend.wearableOperation("WRB000000002", 608, "Quiosque do Parque", 540)
        backend.wearableOperation("WRB000000002", 609, "Quiosque do Parque", 275)
        val main = UserSteps.activitiesTab()
        enterPin(main)
        val texts = textsOf(main)
        assertTrue(texts.toString(), texts.any { it.startsWith("+ 5,40") } && texts.any { it.startsWith("+ 2,75") })

        // Rows are collected once; details clicks the first row whose texts start with the amount
        // and opens the screen that click started.
        val rows = UserSteps.rows(main.findViewById(R.id.rvActivities))
        fun details(amount: String): Activity {
            UserSteps.click(rows.first { row -> textsOf(row).any { it.startsWith(amount) } })
            return open(next(main)).also { enterPinIfAsked(it) }
        }
        val buttons = listOf("buttonBillSplit", "buttonReceipt", "buttonRequestMoney")
        // isShown needs the view and each ancestor visible, so a button inside a hidden container
        // counts as not shown.
        fun shownButtons(screen: Activity) = buttons.filter { screen.findViewById<android.view.View>(id(it)).isShown }
        val reversal = details("+ 2,75")
        assertEquals(WearablesPaymentActivity::class.java, reversal.javaClass)
        assertEquals(emptyList<String>(), shownButtons(reversal))
        // The 5,40 operation's details show the receipt button and neither of the other two.
        assertEquals(listOf("buttonReceipt"), shownButtons(details("+ 5,40")))
    }

    /** After too many wrong PINs at a terminal the ring is locked: its text links to the questions and answers. */
    @Test
    fun aRingLockedByWrongPinsLinksToTheQuestionsAndAnswers() {
        // Set before the manager opens, so the screen is built with three wrong PINs on record.
        backend.wearable("WRB000000002")!!.wearable.wrongPinCounter = 3
        val manager = ringManager()
        // tapLink follows the link inside the notice's text; the address is read from the started
        // intent's WEBVIEW_URL extra.
        UserSteps.tapLink(manager, id("wrongPinText"))
        assertEquals("https://www.wallet.example/faq-wallet-pulse/", next(manager).getStringExtra(NavigationBundleKeys.WEBVIEW_URL.bundleKey))
    }

    @Test
    fun anUnknownQrCodeRegistersNothingAndAWrongSmsCodeSendsNoPin() {
        val list = wearablesList()
        tap(list, id("btn_activate"))
        // The cast gives access to the presenter, so a code can be fed in without a camera.
        val reader = open(next(list)) as WearablesReadQRCodeActivity
        // What the camera hands the screen when it reads a code (this test opens no camera).
        reader.presenter!!.onQRCodeRead("WRB-QR-9999")
        // Runs pending work so the presenter's result reaches the screen before next is read.
        UserSteps.idle()
        assertEquals(ErrorActivity::class.java.name, next(reader).component?.className)
        // Only the ring from setup stays registered; the unknown code added no wearable.
        assertEquals(1, backend.wearables.size)

        // Reuses the list opened above; tapping the ring's row still starts its manager.
        tapText(list, "Anel")
        val manager = open(next(list))
        tap(manager, id("buttonRequestPin"))
        enterPinIfAsked(manager)
        val pinScreen = open(next(manager))
        // Seven digits, the length typeCodeFromSms types; the assertions below expect this code to
        // be refused.
        type(pinScreen, id("oneTimePassword"), "0000000")
        tap(pinScreen, id("requestPin"))
        enterPinIfAsked(pinScreen)
        // No PIN message for the ring may reach the outbox, and the flow must end on
        // ErrorActivity.
        assertTrue(backend.outbox.none { it.second.startsWith("PIN de Anel") })
        assertEquals(ErrorActivity::class.java.name, next(pinScreen).component?.className)
    }
}
