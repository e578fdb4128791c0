/*
 * Runs the activities screens of an activated user under Robolectric. Setup stores the device id,
 * the Activated state and the backend's PIN. Helpers open the filter screen by hand, pick an
 * option and follow the started intent to the results screen. Robolectric starts no activity by
 * itself, so each step reads shadowOf(...).nextStartedActivity and builds the next screen from
 * that intent. Tests check the listed rows, a donation's details, a masked withdrawal code, a
 * calendar-chosen date range and the PIN lock after a wrong PIN.
 */
package pt.sibs.android.mbway.mobileui.activitieslist

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import java.util.Calendar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.click
import pt.sibs.android.mbway.UserSteps.id
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.UserSteps.idle
import pt.sibs.android.mbway.repositories.memorydata.MemoryData
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.mobileui.activitiesfilterdate.ActivitiesFilterDateActivity
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter.ActivitiesMBWAYFilterConfigActivity
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter.ActivitiesMBWAYFilterResultActivity
import pt.sibs.android.mbway.mobileui.donations.details.DonationsDetailsActivity

import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.server.Backend

/** The activities of an activated user, filtered: what the stand-in recorded, and a row's details by its type. */
@RunWith(RobolectricTestRunner::class)
class ActivitiesTest {

    private val idc = "00000000000000000001"

    @Before
    fun activatedUser() {
        MBWayAppSDK.ida = "IDA0000000001"
        // The state is stored as the enum's ordinal under the app-state key, so the screens open
        // as for an activated device.
        MBWayAppSDK.saveAppParameterInt(EnumSDKParameters.KEY_APP_STATE.key, EnumLocalAppStates.Activated.ordinal)
        MBWayAppSDK.requestCards { _, _ -> }
        // Gives the in-memory PIN the backend's own PIN, so PIN-gated screens unlock.
        // aWrongPinIsRefusedAndTheKeypadAsksAgain overwrites it before opening anything.
        MemoryData.getInstance().pin = MBWayAppSDK.backend.pin
    }


    /** The filter screen as the list's filter button opens it. */
    private fun filterScreen(): Activity {
        val config = Robolectric.buildActivity(ActivitiesMBWAYFilterConfigActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ActivitiesMBWAYFilterConfigActivity::class.java)).setup().get()
        // Runs pending main-looper work so the filter rows are bound before anyone searches them.
        idle()
        return config
    }

    /** The filter screen reached from the list's filter button, with the option chosen (the donations unless told); gives the results screen. */
    private fun filterBy(option: Int = R.string.FilterOptionsDonationTransfer): Activity {
        val config = filterScreen()
        val chosen = config.getString(option)
        // Picks the row whose texts contain the option's label; first throws if no row shows it,
        // failing the test there.
        click(UserSteps.rows(config.findViewById(R.ViewIds.recyclerView)).first { row -> textsOf(row).contains(chosen) })
        click(config.findViewById(R.ViewIds.btnFilter))

        // The filter button only starts an intent; asserting its class before building the screen
        // shows where a wrong route went.
        val intent = shadowOf(config).nextStartedActivity
        assertEquals(ActivitiesMBWAYFilterResultActivity::class.java.name, intent?.component?.className)
        val result = Robolectric.buildActivity(ActivitiesMBWAYFilterResultActivity::class.java, intent).setup().get()
        idle()
        return result
    }

    @Test
    fun filteringByDonationsListsOnlyTheDonationsAndARowOpensTheDetailsOfItsType() {
        MBWayAppSDK.backend.donate(idc, MBWayAppSDK.backend.pin, "ORG003", 300, Backend.EUR, null)
        val result = filterBy()

        val rows = UserSteps.rows(result.findViewById(R.ViewIds.rvActivities))
        assertEquals(emptyList<String>(), UserSteps.wordless(result))
        // The donation of 3 EUR is listed; the seeded transfers of 25 and 12 EUR are not donations.
        val donation = rows.first { row -> textsOf(row).any { it.startsWith("- 3 ") } }
        assertTrue(textsOf(donation).toString(), "Abrigo Animal" in textsOf(donation))
        assertTrue(rows.none { row -> textsOf(row).any { it.contains("25") || it.contains("12") } })

        click(donation)
        val detail = shadowOf(result).nextStartedActivity
        assertEquals(DonationsDetailsActivity::class.java.name, detail?.component?.className)
        val screen = Robolectric.buildActivity(DonationsDetailsActivity::class.java, detail).setup().get()
        idle()
        assertTrue(textsOf(screen.window.decorView).any { it.contains("Abrigo Animal") })
    }

    /** A withdrawal code's row names the code with all but its last three digits hidden. */
    @Test
    fun aWithdrawalRowShowsItsMaskedCode() {
        val code = MBWayAppSDK.backend.generateWithdrawalCode(idc, MBWayAppSDK.backend.pin, 2_000, Backend.EUR, null).second!!.code
        val rows = UserSteps.rows(filterBy(R.string.FilterOptionsWithdrawal).findViewById(R.ViewIds.rvActivities))
        // Shows only positions 7 to 9 of the code, grouped as the row prints them. For example,
        // code 1234567890 gives "*** *** *89 0".
        val masked = "*** *** *${code[7]}${code[8]} ${code[9]}"
        assertTrue(rows.map { textsOf(it) }.toString(), rows.any { masked in textsOf(it) })
    }

    /** The calendar shows this month; its first day tapped twice is the range, which the filter row then names. */
    @Test
    fun aDayChosenOnTheCalendarIsTheDateRangeOfTheFilter() {
        val config = filterScreen()
        // The date row is told apart from the option rows only by having a dateDesc view.
        val dateRow = UserSteps.rows(config.findViewById(R.ViewIds.recyclerView)).first { it.findViewById<View>(id("dateDesc")) != null }
        click(dateRow)
        // Kept as a for-result request so the date screen's result can be handed back to this same
        // request below.
        val request = shadowOf(config).nextStartedActivityForResult.intent
        val dates = Robolectric.buildActivity(ActivitiesFilterDateActivity::class.java, request).setup().get()
        idle()

        val pager = dates.findViewById<ViewPager2>(id("pager"))
        // ViewPager2's first child is its inner RecyclerView; the holder at currentItem is the
        // page shown, and its calendar view takes the touches.
        val month = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!
            .itemView.findViewById<View>(id("calendar"))
        // The touch point is computed from the month view's size, so a zero size would put every
        // tap at the origin.
        assertTrue(month.width > 0 && month.height > 0)
        // Day 1 of this month, in its week-day column of the first row below the month's title and week days
        val first = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        // Aims at the centre of column DAY_OF_WEEK − 1, with Sunday (1) as the first column. For
        // example, a Wednesday (4) on a 700-px-wide month gives (4 − 0.5) × 700 / 7 = 350.
        val x = (first[Calendar.DAY_OF_WEEK] - 0.5f) * month.width / 7
        val y = dates.resources.run { listOf(R.dimen.generic_margin_60, R.dimen.generic_margin_30, R.dimen.generic_margin_30)
            .sumOf { getDimensionPixelSize(it) } + getDimensionPixelSize(R.dimen.generic_margin_40) / 2f }
        repeat(2) {
            // Each down/up pair is one tap at the same point; the second pair makes the same day
            // both ends of the range.
            month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
            month.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        }
        click(dates.findViewById(id("btnApply")))
        // Robolectric does not pass results between separately built activities, so the date
        // screen's code and intent are delivered to the filter screen by hand.
        shadowOf(config).receiveResult(request, shadowOf(dates).resultCode, shadowOf(dates).resultIntent)
        idle()

        // The same d MMM yyyy format the date row is expected to contain for day 1.
        val day = DateUtils.getDateForSpecificFormat(first.time, "d MMM yyyy")
        val shown = textsOf(UserSteps.rows(config.findViewById(R.ViewIds.recyclerView)).first { it.findViewById<View>(id("dateDesc")) != null })
        assertTrue(shown.toString(), shown.any { day in it })
    }

    @Test
    fun aWrongPinIsRefusedAndTheKeypadAsksAgain() {
        // A PIN that does not match the backend's, set before the results screen asks for it.
        MemoryData.getInstance().pin = "000000"
        val result = filterBy()

        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.lockPinFrame).visibility)
        // The seeded transfer of 25,00 is not listed: nothing was shown without the right PIN.
        assertTrue(UserSteps.rows(result.findViewById(R.ViewIds.rvActivities)).none { row -> textsOf(row).any { it.contains("25,00") } })
    }
}
