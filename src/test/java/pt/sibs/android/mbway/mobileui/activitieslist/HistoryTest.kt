package pt.sibs.android.mbway.mobileui.activitieslist

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.text.SimpleDateFormat
import java.util.Calendar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.ActivitiesMBWAYFragment
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity

import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.server.Backend

/** The activities tab of the main screen: pages of what the stand-in recorded, refreshed by a pull. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    private val app = RuntimeEnvironment.getApplication()
    private val idc = "00000000000000000001"

    /** Transfers the holder made earlier, one a day, recorded by the stand-in's server. */
    private fun earlierTransfers(count: Int) {
        val backend = MBWayAppSDK.backend
        val now = System.currentTimeMillis() / 1000
        repeat(count) {
            backend.operations += Backend.Operation(backend.nextCode(), Backend.P2P_TRANSFER, idc, 100 + it, Backend.EUR,
                "351#912000002", "Café $it", "CMP", now - (5 + it) * 86_400L)
        }
    }

    @Test
    fun theListShowsAPageAtATimeAndAPullBringsTheNewest() {
        UserSteps.activatedUser()
        earlierTransfers(25)
        // A transfer of the same day as yesterday, a year earlier.
        val yearAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1); add(Calendar.YEAR, -1) }.time
        MBWayAppSDK.backend.operations += Backend.Operation(MBWayAppSDK.backend.nextCode(), Backend.P2P_TRANSFER, idc, 99,
            Backend.EUR, "351#912000002", "Jantar", "CMP", yearAgo.time / 1000)
        val main = UserSteps.activitiesTab()
        UserSteps.enterWrongPinThenRight(main)

        val list = main.findViewById<RecyclerView>(R.id.rvActivities)
        // The first page holds part of the holder's operations; reaching its end loads the rest, the oldest last.
        val firstPage = list.adapter!!.itemCount
        assertFalse(UserSteps.textsOf(main).contains("\"Café 24\""))
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        UserSteps.idle()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        UserSteps.idle()
        assertTrue(list.adapter!!.itemCount > firstPage)
        assertTrue(UserSteps.textsOf(main).contains("\"Café 24\""))
        // Across both pages each row stands under its own day's date, and each day has one header, opened by its first row.
        val tab = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.single { it is ActivitiesMBWAYFragment }
        val adapter = ActivitiesMBWAYFragment::class.java.getDeclaredField("activitiesAdapter").apply { isAccessible = true }.get(tab) as ActivitiesMBWAYAdapter
        val rows = 0 until adapter.itemCount - 1
        fun date(position: Int) = adapter.onCreateStickyViewHolder(list).also { adapter.onBindStickyViewHolder(it, position) }.tvDate.text.toString()
        val opens = rows.filter { it == 0 || adapter.getStickyId(it - 1) != adapter.getStickyId(it) }
        val own = rows.map(::date)
        assertEquals(own, rows.map { row -> date(opens.last { it <= row }) })
        assertEquals(own.distinct(), opens.map(::date))
        assertEquals(main.getString(R.string.prepositionYesterday), own.distinct()[1])
        // That row of a year earlier reads its own date, with its year ("17 dezembro 2025").
        assertEquals(SimpleDateFormat("d MMMM yyyy", DateUtils.locale).format(yearAgo), own.last())

        // A transfer made since, and a pull once the list is more than ten seconds old.
        MBWayAppSDK.backend.operations += Backend.Operation(MBWayAppSDK.backend.nextCode(), Backend.P2P_TRANSFER, idc, 4_200,
            Backend.EUR, "351#912000003", "Teatro", "CMP", System.currentTimeMillis() / 1000)
        Thread.sleep(10_100)
        UserSteps.pullToRefresh(main.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh))
        assertTrue(UserSteps.textsOf(main).contains("\"Teatro\""))
    }

    /** Each row shows its status in its colour: a request the holder refused, one still waiting, the approvals waiting for the holder. */
    @Test
    fun eachRowShowsItsStatusInItsColour() {
        UserSteps.activatedUser()
        val backend = MBWayAppSDK.backend
        MBWayAppSDK.rejectOperation(backend.pendingRequests.single { it.counterpartAlias == "351#912000004" }.operationPlayerCode) {}
        backend.pendingRequests += Backend.Operation(backend.nextCode(), Backend.REQUEST_MONEY, null, 965, Backend.EUR,
            "351#912000003", "Bilhetes", "PND", System.currentTimeMillis() / 1000)
        fun shownBadges(main: MainActivity) = UserSteps.rows(main.findViewById(R.id.rvActivities))
            .mapNotNull { it.findViewById<TextView>(UserSteps.id("tvStatusText")) }.filter { it.isShown }
        // The date pinned over the rows as they scroll stands on the list's background (what shows behind the list), not transparent.
        fun pinnedDateAndList(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rvActivities).let { list ->
            listOf(main.layoutInflater.inflate(R.layout.activities_header_list_child, list, false),
                generateSequence(list.parent as View) { it.parent as? View }.first { it.background != null })
                .map { it.background?.let { b -> shadowOf(b).createdFromResId } } }
        val main = UserSteps.activitiesTab()
        UserSteps.enterPin(main)
        val list = main.findViewById<RecyclerView>(R.id.rvActivities)
        val shown = shownBadges(main)
        val badges = shown.associateBy({ it.text.toString() }, { it.backgroundTintList?.defaultColor })
        val red = main.getColor(R.color.red_d61e00)
        val yellow = main.getColor(R.color.yellow_ffbd00)
        assertEquals(badges.toString(), red, badges[main.getString(R.string.activitiesListStatusRequestMoneyRejected)])
        assertEquals(badges.toString(), yellow, badges[main.getString(R.string.activitiesListStatusRequestMoneyPending)])
        // The strong authentication, SAM authentication and associator operations wait for the holder.
        assertEquals(yellow, badges[main.getString(R.string.activitiesListAuthorizationPending)])
        assertEquals(3, (0 until list.childCount).count { textsOf(list.getChildAt(it)).contains(main.getString(R.string.activitiesListAuthorizationPending)) })
        // The badges' words are black, readable on each status colour, by day and at night (the colours stay the same at night).
        assertEquals(shown.map { Color.BLACK }, shown.map { it.currentTextColor })
        val (date, under) = pinnedDateAndList(main)
        assertEquals(R.drawable.background_root, under)
        assertEquals(under, date)
        RuntimeEnvironment.setQualifiers("+night")
        val night = UserSteps.activitiesTab()
        val atNight = shownBadges(night)
        assertEquals(shown.map { it.text.toString() to Color.BLACK }, atNight.map { it.text.toString() to it.currentTextColor })
        assertEquals(listOf(under, under), pinnedDateAndList(night))
    }

    @Test
    fun theVirtualCardsTabListsTheCardsOfTheCardAndFiltersThemByType() {
        UserSteps.activatedUser()
        val (_, multiple) = MBWayAppSDK.backend.createVirtualCard(idc, MBWayAppSDK.backend.pin, 3_000, "Viagens", null, 1, Backend.EUR)
        val main = UserSteps.activitiesTab()
        UserSteps.enterPin(main)
        UserSteps.tap(main, R.id.secondTab)
        if (main.findViewById<View>(R.id.et_pinRow_hidden)?.isShown == true) UserSteps.enterPin(main)
        val cards = main.findViewById<RecyclerView>(R.ViewIds.rvMBNetCards)
        val rows = UserSteps.rows(cards).flatMap { textsOf(it) }
        assertTrue(rows.any { it.contains("7890") })
        assertTrue(rows.any { it.contains(multiple!!.pan.takeLast(4)) })

        UserSteps.tap(main, R.ViewIds.ivFilterMBNet)
        val filter = UserSteps.open(UserSteps.next(main))
        UserSteps.rows(filter.findViewById(R.ViewIds.filterRecyclerView))
        UserSteps.tapText(filter, filter.getString(R.string.mbNetActivitiesFilterMultipleOperationsCards))
        UserSteps.tap(filter, R.ViewIds.btnFilterMBNet)

        val result = UserSteps.open(UserSteps.next(filter))
        val found = result.findViewById<RecyclerView>(R.ViewIds.rvMBNetCards) ?: (result.window.decorView as android.view.ViewGroup).let { root ->
            fun find(view: View): RecyclerView? = view as? RecyclerView
                ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(root)!!
        }
        val results = UserSteps.rows(found).flatMap { textsOf(it) }
        assertTrue(results.any { it.contains(multiple!!.pan.takeLast(4)) })
        assertFalse(results.any { it.contains("7890") })
    }

    @Test
    fun anAtmOpenedWithoutACardShowsItsDetailsFromTheList() {
        UserSteps.activatedUser()
        MBWayAppSDK.backend.unlockAtm("ATM#PT#000123#LISBOA-BAIXA", idc, MBWayAppSDK.backend.pin)
        val main = UserSteps.activitiesTab()
        UserSteps.enterPin(main)
        UserSteps.tapText(main, main.getString(R.string.activitiesTitleAtmAuth))

        val detail = UserSteps.open(UserSteps.next(main))
        assertEquals(pt.sibs.android.mbway.mobileui.useAtm.detail.UseATMDetailActivity::class.java, detail.javaClass)
        assertTrue(UserSteps.textsOf(detail).any { it.replace(" ", "").endsWith("4321") })
    }
}
