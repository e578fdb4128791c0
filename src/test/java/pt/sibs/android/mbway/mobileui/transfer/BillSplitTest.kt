/*
 * Runs a bill split through its screens and checks what the backend and the later lists hold.
 * summary() picks two contacts, enters a 3_000 total with a description, and returns the summary
 * of shares. details() finds the split's operation by that description, so each test needs its own
 * description, and opens its details as a push would. The first test pays the default split and
 * checks the pending shares, the participant count and how often each operation is listed. The
 * second first leaves the holder out of the split, then pays.
 */
package pt.sibs.android.mbway.mobileui.transfer

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.id
import pt.sibs.android.mbway.UserSteps.next
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.UserSteps.tap
import pt.sibs.android.mbway.UserSteps.tapText
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponentBillSplitParticipant
import pt.sibs.android.mbway.mobileui.activitieslist.activitiespending.PendingActivitiesActivity
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.TransferActivityDetailsActivity
import pt.sibs.android.mbway.mobileui.transfer.amount.AmountActivity
import pt.sibs.android.mbway.mobileui.transfer.success.TransferSuccessActivity
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.server.Backend

/** Splitting a bill: the contacts, the total, the summary of the shares, the result. */
@RunWith(RobolectricTestRunner::class)
class BillSplitTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = MBWayAppSDK.backend

    @Before
    fun activatedUser() = UserSteps.activatedUserWithContacts()

    /** Bruno and Carla share a bill of 30,00 €: its summary. */
    private fun summary(description: String): Activity {
        // Marks the tutorial as seen so the flow opens the screen that follows it.
        SDKUtils.saveBoolean(EnumSDKParameters.KEY_APP_BILLSPLIT_TUTORIAL_WAS_SHOWN, true)
        val contacts = open(Intent(app, EnumTutorials.BILL_SPLIT.getUserProceedActivity())
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.BILL_SPLIT))
        // The contacts screen must list contacts, not the contacts-permission title.
        assertFalse(textsOf(contacts).contains(app.getString(R.string.requestPermissionBillSplitTitleContactsV2)))
        tapText(contacts, "Bruno Lima")
        tapText(contacts, "Carla Reis")
        tap(contacts, R.id.btn)

        val amount = open(next(contacts)) as AmountActivity
        // 3_000 is the 30,00 € total, so it is counted in cents.
        amount.binding.etAmount.value = 3_000
        amount.binding.etDescription.value = description
        // Lets the field updates settle before the button is clicked.
        UserSteps.idle()
        UserSteps.click(amount.binding.btn)
        return open(next(amount))
    }

    /** The split's details, as a push opens them. */
    private fun details(description: String): Activity = open(Intent(app, TransferActivityDetailsActivity::class.java)
        .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, backend.operations.single { it.description == description }.operationPlayerCode)
        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN))

    @Test
    fun splitsABillAndEachContactsShareIsPending() {
        val summary = summary("Jantar de grupo")
        tap(summary, R.id.btn)

        val success = open(next(summary))
        assertEquals(TransferSuccessActivity::class.java, success.javaClass)
        assertTrue(textsOf(success).toString(), "Operação concluída" in textsOf(success))
        // Shares are found by description; the holder's own share is not a request, so only the
        // two contacts' aliases appear.
        val shares = backend.pendingRequests.filter { it.description == "Jantar de grupo" }
        assertEquals(setOf("351#912000002", "351#912000003"), shares.map { it.counterpartAlias }.toSet())
        assertTrue(shares.toString(), shares.all { it.statusCode == "PND" && it.amount > 0 })

        // The split's details: the two contacts and the holder, who pays a share too, take part.
        val details = details("Jantar de grupo")
        // 3 participants: the two contacts plus the holder, whose box is ticked by default.
        val title = app.getString(R.string.activityDetailsToobarTitleBillSplit, 3)
        assertTrue(textsOf(details).toString(), title in textsOf(details))

        // The pending list and the history hold the split once, not its payers' shares; Bruno's split shows the holder's share.
        backend.pendingRequests += Backend.Operation(backend.nextCode(), 328, null, 1_250, Backend.EUR, "351#912000002", "Pizza", "PND",
            System.currentTimeMillis() / 1000)
        // Each list may ask for the PIN first; enterPinIfAsked handles that before the texts are
        // read.
        val pending = open(Intent(app, PendingActivitiesActivity::class.java)).also { UserSteps.enterPinIfAsked(it) }
        val history = UserSteps.activitiesTab().also { UserSteps.enterPinIfAsked(it) }
        for (list in listOf(pending, history))
            // Each description, in quotes as the lists show it, must appear exactly once in both
            // lists: the split once rather than once per share, and the added request once.
            assertEquals(textsOf(list).toString(), listOf(1, 1), listOf("\"Jantar de grupo\"", "\"Pizza\"").map { d -> textsOf(list).count { it == d } })
    }

    @Test
    fun aSplitWithoutTheHolderListsOnlyThePayers() {
        val summary = summary("Bolo de anos")
        val rows = summary.findViewById<ViewGroup>(id("llContactsWrapper")).children.toList()
        val boxes = rows.map { it.findViewById<CheckBox>(id("includeMeCheckBox")) }
        // One box, ticked, on the holder's row (the last one).
        assertEquals(listOf(false, false, true), boxes.map { it.isShown })
        assertTrue(boxes.last().isChecked)
        // A tap leaves the holder out, another brings them back.
        UserSteps.click(boxes.last())
        UserSteps.click(boxes.last())
        assertEquals(listOf(1_000, 1_000, 1_000), rows.map { (it as AmountComponentBillSplitParticipant).value })
        // Unticked, the holder pays nothing and the two contacts split 3_000 as 1_500 each.
        UserSteps.click(boxes.last())
        assertEquals(listOf(1_500, 1_500, 0), rows.map { (it as AmountComponentBillSplitParticipant).value })
        tap(summary, R.id.btn)
        assertEquals(TransferSuccessActivity::class.java, open(next(summary)).javaClass)

        val details = details("Bolo de anos")
        val wrapper = details.findViewById<ViewGroup>(id("billsplitContactsWrapper"))
        // With the holder left out, the details list only the two contacts, and the title counts 2
        // participants.
        assertEquals(listOf("Bruno Lima", "Carla Reis"), wrapper.children.map { it.findViewById<TextView>(id("contactName")).text.toString() }.toList())
        assertTrue(textsOf(details).toString(), app.getString(R.string.activityDetailsToobarTitleBillSplit, 2) in textsOf(details))
    }
}
