/*
 * Covers the one-click contracts of an activated user through the list, the filter, the contract
 * details and removal. Each check of a change reads the contract back from the backend held by
 * MBWayAppSDK. contractList opens the list for mainCard and always enters the PIN, while details
 * opens one contract from its row and enters the PIN only if asked. contract looks the contract up
 * again by merchant name each time it is called, so it sees changes made since the last call. The
 * tests depend on the contracts that the activated-user setup puts in the backend: Loja Online on
 * mainCard, Ginásio Fit on otherCard, and Revista Semanal shown in the list filtered to expired.
 */
package pt.sibs.android.mbway.mobileui.oneclick

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.click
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
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponent
import pt.sibs.android.mbway.mobileui.oneclick.contractFilter.EnumOneClickContractStateForFilter
import pt.sibs.android.mbway.mobileui.oneclick.contractList.OneClickContractListActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** The holder's one-click contracts: listed and filtered, opened, changed and removed, down to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class OneClickContractsTest {

    /**
     * Card identifier passed to the list as CARD_IDC; it is also the card the main contract starts
     * on.
     */
    private val mainCard = "00000000000000000001"
    /**
     * Identifier the Loja Online contract must move to once Cartão Poupança is chosen.
     */
    private val otherCard = "00000000000000000002"

    @Before
    fun activatedUser() = UserSteps.activatedUser()

    /** The list as the home card's one-click tile opens it. */
    private fun contractList(): Activity {
        // The extras copy how the card carousel's one-click tile opens the list: FEATURE set to
        // ONE_CLICK and COMING_FROM set to CARD_CAROUSEL.
        val list = open(Intent(RuntimeEnvironment.getApplication(), OneClickContractListActivity::class.java)
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.ONE_CLICK)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.CARD_CAROUSEL)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, mainCard))
        // enterPin is used here, not enterPinIfAsked, so the list must ask for the PIN when opened
        // this way.
        enterPin(list)
        return list
    }

    /**
     * single() throws when the merchant has no contract or more than one, so any duplicate created
     * by a change also fails the test.
     */
    private fun contract(merchant: String) = MBWayAppSDK.backend.oneClickContracts.single { it.contract.merchantName == merchant }

    /** The contract's details, opened from its row in the list. */
    private fun details(list: Activity, merchant: String): Activity {
        // The row is found by the merchant's name. The PIN may or may not be asked when the
        // details open.
        tapText(list, merchant)
        val details = open(next(list))
        enterPinIfAsked(details)
        return details
    }

    @Test
    fun theCardsActiveContractsAreListedAndTheFilterShowsTheOtherCardsSuspendedOnes() {
        val list = contractList()
        // Without a filter the list shows only mainCard's active contracts. The other card's
        // contract and the expired one must both be missing.
        assertTrue(textsOf(list).toString(), textsOf(list).contains("Loja Online"))
        assertFalse(textsOf(list).contains("Ginásio Fit"))
        assertFalse(textsOf(list).contains("Revista Semanal"))

        tap(list, id("iv_filter_one_click"))
        val filter = open(next(list))
        // The filter takes a card and a state. Choosing the other card and the suspended state
        // must leave only Ginásio Fit.
        tapText(filter, "Cartão Poupança")
        tapText(filter, filter.getString(EnumOneClickContractStateForFilter.SUSPENDED.title))
        tap(filter, id("btnFilter"))

        // Applying the filter starts a new list screen rather than changing the one already open.
        val filtered = open(next(filter))
        enterPinIfAsked(filtered)
        assertTrue(textsOf(filtered).toString(), textsOf(filtered).contains("Ginásio Fit"))
        assertFalse(textsOf(filtered).contains("Loja Online"))
    }

    /** The filter opened from a list filtered by a state shows that state as the one chosen. */
    @Test
    fun theFilterOpensWithTheStateOfTheListChosen() {
        // A list opened with ONE_CLICK_FILTER and the EXPIRED state, as when it is opened from an
        // earlier filtering.
        val expired = open(Intent(RuntimeEnvironment.getApplication(), OneClickContractListActivity::class.java)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, mainCard)
            .putExtra(NavigationBundleKeys.ONE_CLICK_CONTRACT_STATE.bundleKey, EnumOneClickContractStateForFilter.EXPIRED)
            .putExtra(NavigationBundleKeys.ONE_CLICK_FILTER.bundleKey, true))
        enterPinIfAsked(expired)
        tap(expired, id("iv_filter_one_click"))
        val filter = open(next(expired))

        // The chosen state is marked by the row's activated flag, so the texts of the activated
        // rows must include the expired title and not the active one.
        val chosen = UserSteps.rows(filter.findViewById(id("recyclerView"))).filter { it.isActivated }.flatMap { textsOf(it) }
        assertTrue(chosen.toString(), filter.getString(EnumOneClickContractStateForFilter.EXPIRED.title) in chosen)
        assertFalse(chosen.toString(), filter.getString(EnumOneClickContractStateForFilter.ACTIVE.title) in chosen)
    }

    @Test
    fun aContractShowsItsMovementsAndTakesANewLimitCardAndExpiry() {
        // One contract, Loja Online, is changed in turn: its limit, its card and its expiry, each
        // checked on the stored contract.
        val details = details(contractList(), "Loja Online")

        tap(details, id("rowMaxLimit"))
        // The new limit is typed on its own screen and saved.
        sideScreen(details) { limit ->
            limit.findViewById<AmountComponent>(id("etAmount")).apply { clearField(); value = 8_000 }
            tap(limit, id("btnSave"))
        }
        enterPinIfAsked(details)
        assertEquals(8_000, contract("Loja Online").contract.limitAmount)
        // 6_750 is 8_000 less 1_250, and 1_250 is the amount of the -12,50 movement checked at the
        // end of this test.
        assertEquals(6_750, contract("Loja Online").contract.oneClickContractAmountRemaining)

        tap(details, id("rowCard"))
        sideScreen(details) { chooser ->
            tapText(chooser, "Cartão Poupança")
            tap(chooser, id("btnChooseCard"))
        }
        enterPinIfAsked(details)
        assertEquals(otherCard, contract("Loja Online").idc)

        // A new expiry six months ahead, picked on the calendar.
        val month = Calendar.getInstance().apply { add(Calendar.MONTH, 6) }
        // Opens the expiry calendar; the month six months ahead is picked in the block below.
        tap(details, id("rowDateExpiration"))
        sideScreen(details) { calendar ->
            val grid = calendar.findViewById<ViewGroup>(id("expDateCalendar")).let { c ->
                (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<GridView>().single()
            }
            // Grid cells show the month name cut to its first three letters in upper case, so the
            // label is built the same way from DateUtils.monthsOfYear.
            val label = DateUtils.monthsOfYear[month.get(Calendar.MONTH)].substring(0, 3).uppercase(Locale.ROOT)
            // The cell is looked up again on each call, so the check after the touch reads the
            // view the grid shows at that moment.
            fun cell(): View {
                return UserSteps.rows(grid)
                    .first { it.findViewById<TextView>(id("mbNetCalendarItemMonth")).text == label }
            }
            // The month is tapped on its name, and is marked as the one chosen
            val name = cell().findViewById<TextView>(id("mbNetCalendarItemMonth"))
            // The touch lands on the centre of the month's name within its cell, where the
            // selection is made.
            UserSteps.touch(cell(), name.x + name.width / 2, name.y + name.height / 2)
            assertTrue(cell().isActivated)
            // The block confirms the expiry chosen on the calendar.
            tap(calendar, id("btnExpDateCalendar"))
        }
        enterPinIfAsked(details)
        val expiry = Calendar.getInstance().apply { timeInMillis = contract("Loja Online").contract.oneClickContractExpirationDate.toLong() }
        // Year and month are compared together because adding six months can roll into the next
        // year: a month index of 9 plus 6 becomes index 3 of the year after.
        assertEquals(month.get(Calendar.YEAR) to month.get(Calendar.MONTH), expiry.get(Calendar.YEAR) to expiry.get(Calendar.MONTH))

        // Switches to the movements tab. The rows are only checked after the window is measured
        // and laid out at a fixed 1080 by 2400, since a list makes no rows before layout.
        tapText(details, details.getString(R.string.mbNetActivityDetailOperations))
        // The movements list lays its rows out.
        details.window.decorView.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 2400) }
        // The payment is a debit: its amount reads with a minus.
        assertTrue(textsOf(details).toString(), textsOf(details).any { it.startsWith("-12,50") })
    }

    /** The expiry and no-PIN limit rows show their info marks; each opens its info, which closes. */
    @Test
    fun theExpiryAndLimitInfoMarksOpenTheirInfoWhichCloses() {
        val details = details(contractList(), "Loja Online")
        // Both rows are checked by the same steps, each with the title its dialog must show.
        for ((row, title) in listOf("rowDateExpiration" to R.string.activityDetailsOneClickExpirationDateInfoDialogTitle,
                "rowMaxLimit" to R.string.activityDetailsOneClickLimitInfoDialogTitleV2)) {
            // imgInfo is looked up inside each row, because both rows contain a view with that id.
            val mark = details.findViewById<View>(id(row)).findViewById<View>(id("imgInfo"))
            // The row name is the failure message, so a hidden mark says which row it was in.
            assertTrue(row, mark.isShown)
            click(mark)
            // The dialog that the mark's click opened is the latest one shown.
            val info = ShadowDialog.getLatestDialog()
            assertTrue(textsOf(info.window!!.decorView).toString(), textsOf(info.window!!.decorView).contains(details.getString(title)))
            assertTrue(UserSteps.dialogButtonReads("btnLeft"))
            // Tapping the default action must close the dialog before the next row is tried.
            tapInDialog(details.getString(R.string.errorScreenDefaultAction))
            assertFalse(info.isShowing)
        }
    }

    @Test
    fun aContractIsSuspendedAndReactivatedAndAnExpiredOneRemoved() {
        val list = contractList()
        val details = details(list, "Loja Online")

        // The switch asks for confirmation and then maybe the PIN. After suspending, the stored
        // state value must be 5.
        click(details.findViewById(id("switchActive")))
        tapInDialog(details.getString(R.string.oneClickSettingsSuspendDialogActionLabel))
        enterPinIfAsked(details)
        assertEquals(5, contract("Loja Online").contract.oneClickContractState)

        // Switching back with the activate action must bring the stored state value back to 1.
        click(details.findViewById(id("switchActive")))
        tapInDialog(details.getString(R.string.oneClickSettingsActivateDialogActionLabel))
        enterPinIfAsked(details)
        assertEquals(1, contract("Loja Online").contract.oneClickContractState)

        // The expired one, through the list filtered by its state.
        val expired = open(Intent(RuntimeEnvironment.getApplication(), OneClickContractListActivity::class.java)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, mainCard)
            .putExtra(NavigationBundleKeys.ONE_CLICK_CONTRACT_STATE.bundleKey, EnumOneClickContractStateForFilter.EXPIRED)
            .putExtra(NavigationBundleKeys.ONE_CLICK_FILTER.bundleKey, true))
        enterPinIfAsked(expired)
        // Revista Semanal is not shown in the unfiltered list, so it is reached through the list
        // filtered to expired.
        val expiredDetails = details(expired, "Revista Semanal")
        // Remove asks for confirmation, and then maybe the PIN.
        tap(expiredDetails, id("buttonRemove"))
        tapInDialog(expiredDetails.getString(R.string.removeAction))
        enterPinIfAsked(expiredDetails)
        assertTrue(MBWayAppSDK.backend.oneClickContracts.none { it.contract.merchantName == "Revista Semanal" })
        // Once the contract is gone from the backend, its details screen closes.
        assertTrue(expiredDetails.isFinishing)
    }
}
