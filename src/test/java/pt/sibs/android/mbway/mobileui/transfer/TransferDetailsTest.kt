package pt.sibs.android.mbway.mobileui.transfer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.enterPin
import pt.sibs.android.mbway.UserSteps.id
import pt.sibs.android.mbway.UserSteps.next
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.UserSteps.tap
import pt.sibs.android.mbway.UserSteps.tapInDialog
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.TransferActivityDetailsActivity
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.TransferActivityDetailsSuccessActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.server.Backend

/** A transfer's or a request's details, as a push opens them: paying, declining, cancelling, reminding, receiving. */
@RunWith(RobolectricTestRunner::class)
class TransferDetailsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = MBWayAppSDK.backend
    private val idc = "00000000000000000001"

    @Before
    fun activatedUser() = UserSteps.activatedUserWithContacts()

    /** The details screen of the operation, as SplashRouter opens it from a push. */
    private fun details(operationPlayerCode: String): Activity =
        open(Intent(app, TransferActivityDetailsActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, operationPlayerCode)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN))

    @Test
    fun paysARequestMadeToTheHolder() {
        val request = backend.pendingRequests.single { it.counterpartAlias == "351#912000004" }
        val details = details(request.operationPlayerCode)
        // The card to pay from is chosen and its fees end the loading, which would cover the screen.
        assertFalse(details.findViewById<View>(id("animView"))?.isShown == true)
        assertEquals(emptyList<String>(), UserSteps.wordless(details))
        // Paid from the savings card, the fee to Duarte's bank (another) shows: 1,20 € and a 0,05 € stamp.
        tap(details, id("rowCardOrigin"))
        UserSteps.sideScreen(details) { UserSteps.tapText(it, "Cartão Poupança") }
        assertTrue(textsOf(details.findViewById(id("rowFee"))).toString(), textsOf(details.findViewById(id("rowFee"))).any { "1,25" in it })
        tap(details, id("solidButtons_positiveButton"))
        // The service names Duarte, who asks: no unknown-contact warning comes before the PIN.
        enterPin(details)

        val success = open(next(details))
        assertEquals(TransferActivityDetailsSuccessActivity::class.java, success.javaClass)
        assertTrue(textsOf(success).toString(), "Operação concluída" in textsOf(success))
        assertEquals(emptyList<String>(), UserSteps.wordless(success))
        assertEquals(40_050 - 800 - 125, backend.balances["00000000000000000002"])
        assertTrue(backend.pendingRequests.none { it.operationPlayerCode == request.operationPlayerCode })
        // The paid request's details name Duarte, who asked, and show the fee that was charged.
        val paidDetails = details(request.operationPlayerCode)
        assertEquals(listOf("+351 912 000 004", "Duarte Matos"), textsOf(paidDetails.findViewById(id("contactsContainer"))))
        val paid = paidDetails.findViewById<View>(id("rowFee"))
        assertTrue(textsOf(paid).toString(), paid.isShown && textsOf(paid).any { "1,25" in it })
    }

    @Test
    fun showsEachShareOfABillSplitAndRemindsOneStillToPay() {
        val split = backend.requestMoney(idc, "", 328, listOf("351#912000002" to 1_000, "351#912000003" to 1_000, "351#912000004" to 1_000),
            Backend.EUR, "Pizza").second!!
        backend.answerShare(split, "351#912000002", true)
        backend.answerShare(split, "351#912000004", false)
        val details = details(split)

        val wrapper = details.findViewById<ViewGroup>(id("billsplitContactsWrapper"))
        val rows = (0 until wrapper.childCount).map { wrapper.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(id("contactName")).text.toString() }
        assertEquals(setOf("Bruno Lima", "Carla Reis", "Duarte Matos"), rows.keys)
        assertTrue(textsOf(rows.getValue("Bruno Lima")).contains(app.getString(R.string.activityDetailsBillSplitPaid)))
        // Duarte refused: his row reads so, in place of the amount.
        assertEquals(listOf("Duarte Matos", app.getString(R.string.activitiesListBillsplitRefused)), textsOf(rows.getValue("Duarte Matos")))
        // Carla's row shows its remind icon, which reminds her alone.
        assertEquals(emptyList<String>(), UserSteps.wordless(details))
        UserSteps.click(rows.getValue("Carla Reis").findViewById(id("reminderIndication")))

        assertTrue(backend.sharesOf(split).single { it.operation.counterpartAlias == "351#912000003" }.lastRemindDate > 0)
        assertTrue(backend.sharesOf(split).single { it.operation.counterpartAlias == "351#912000002" }.lastRemindDate == 0L)

        // The holder cancels the split: the share still to pay is cancelled with it.
        UserSteps.shown(details, id("buttonRemind"))
        UserSteps.click(UserSteps.shown(details, id("buttonCancel")))
        tapInDialog(app.getString(R.string.activityDetailsCancelBillSplitPopupConfirmButton))
        assertEquals("CAN", backend.sharesOf(split).single { it.operation.counterpartAlias == "351#912000003" }.operation.statusCode)

        // Cancelled, the split reads as closed in the history and opens its details, Carla's share cancelled.
        val main = UserSteps.activitiesTab()
        enterPin(main)
        val row = textsOf(UserSteps.rows(main.findViewById(R.id.rvActivities)).first { "\"Pizza\"" in textsOf(it) })
        assertTrue(row.toString(), app.getString(R.string.activitiesListBillsplitCompleted) in row)
        UserSteps.tapText(main, "\"Pizza\"")
        val closed = open(next(main))
        assertEquals(TransferActivityDetailsActivity::class.java, closed.javaClass)
        val payers = closed.findViewById<ViewGroup>(id("billsplitContactsWrapper"))
        val carla = (0 until payers.childCount).map { textsOf(payers.getChildAt(it)) }.single { "Carla Reis" in it }
        assertTrue(carla.toString(), app.getString(R.string.mbNetActivityDetailStateCanceled) in carla)
    }

    @Test
    fun paysTheHoldersShareOfSomeonesBillSplit() {
        // Bruno split a bill; the holder's share waits for an answer.
        val share = Backend.Operation(backend.nextCode(), 328, null, 1_250, Backend.EUR, "351#912000002", "Pizza", "PND",
            System.currentTimeMillis() / 1000)
        backend.pendingRequests += share
        val details = details(share.operationPlayerCode)
        tap(details, id("solidButtons_positiveButton"))
        enterPin(details)

        assertEquals(TransferActivityDetailsSuccessActivity::class.java.name, next(details).component?.className)
        assertEquals(125_000 - 1_250, backend.balances[idc])
        assertTrue(share !in backend.pendingRequests)
    }

    @Test
    fun theHoldersOwnRequestIsRemindedAndCancelled() {
        // The holder asked Carla for 9,00 €.
        val request = backend.requestMoney(idc, "", Backend.REQUEST_MONEY, listOf("351#912000003" to 900), Backend.EUR, "Bilhetes").second!!
        val details = details(request)
        UserSteps.click(UserSteps.shown(details, id("buttonRemind")))
        assertTrue(backend.sharesOf(request).single().lastRemindDate > 0)

        UserSteps.click(UserSteps.shown(details, id("buttonCancel")))
        tapInDialog(app.getString(R.string.activityDetailsCancelRequestMoneyPopupConfirmButton))
        assertEquals("CAN", backend.activityByCode(request)?.statusCode)
        assertTrue(backend.pendingRequests.none { it.operationPlayerCode == request })
    }

    @Test
    fun aWrongPinPaysNothingAndTheRequestCanThenBeDeclined() {
        // Bruno, who is in the phone's contacts, asks the holder for 7,00 €: the details name him.
        val request = Backend.Operation(backend.nextCode(), Backend.REQUEST_MONEY, null, 700, Backend.EUR, "351#912000002",
            "Café", "PND", System.currentTimeMillis() / 1000)
        backend.pendingRequests += request
        val details = details(request.operationPlayerCode)
        val bruno = listOf("+351 912 000 002", "Bruno Lima")
        assertEquals(bruno, textsOf(details.findViewById(id("contactsContainer"))))
        // No unknown-contact warning: the PIN is asked straight away.
        tap(details, id("solidButtons_positiveButton"))
        assertNull(ShadowDialog.getLatestDialog())
        enterPin(details, "999999")
        assertEquals(125_000, backend.balances[idc])
        assertTrue(request in backend.pendingRequests)

        tap(details, id("solidButtons_negativeButton"))
        assertTrue(textsOf(ShadowDialog.getLatestDialog().window!!.decorView)
            .contains(app.getString(R.string.activityDetailsRefuseRequestMoneyPopupTitleV3, "Bruno Lima")))
        tapInDialog(app.getString(R.string.activityDetailsRefuseRequestMoneyConfirmButton))
        assertTrue(request !in backend.pendingRequests)
        assertEquals("REJ", backend.activityByCode(request.operationPlayerCode)?.statusCode)
        assertEquals(125_000, backend.balances[idc])
        assertEquals(bruno, textsOf(details(request.operationPlayerCode).findViewById(id("contactsContainer"))))
    }

    @Test
    fun anIncomingTransferIsAcceptedOntoTheHoldersCard() {
        // Bruno sent money to the holder; it waits for the card to receive it on.
        val incoming = Backend.Operation(backend.nextCode(), Backend.P2P_TRANSFER, null, 1_500, Backend.EUR, "351#912000002",
            "Renda", "PND", System.currentTimeMillis() / 1000)
        backend.pendingRequests += incoming
        val details = details(incoming.operationPlayerCode)
        tap(details, id("solidButtons_positiveButton"))

        assertEquals(TransferActivityDetailsSuccessActivity::class.java.name, next(details).component?.className)
        assertEquals(125_000 + 1_500, backend.balances[idc])
        assertTrue(incoming !in backend.pendingRequests)

        // Accepted, it stays Bruno's: its row reads as money in, and its details name him as the sender.
        val main = UserSteps.activitiesTab()
        enterPin(main)
        val row = textsOf(UserSteps.rows(main.findViewById(R.id.rvActivities)).first { "\"Renda\"" in textsOf(it) })
        assertTrue(row.toString(), app.getString(R.string.activitiesTitleReceivedMoney) in row && row.any { it.startsWith("+ 15 ") })
        UserSteps.tapText(main, "\"Renda\"")
        val received = textsOf(open(next(main)))
        assertTrue(received.toString(), received.containsAll(listOf(app.getString(R.string.activityDetailsToobarTitleReceiveMoneyCompleted), "Bruno Lima")))
    }
}
