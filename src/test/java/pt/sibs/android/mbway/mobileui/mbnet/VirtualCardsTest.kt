/*
 * Robolectric tests that drive the virtual-card screens against the backend object held in
 * MBWayAppSDK.backend. Setup activates a user and gives the backend and MemoryData the same PIN.
 * The test creates a card on the backend and opens MBNetCardActivity for idc. It then checks the
 * card list's sticky date headers against the backend's issue dates. Finally it follows a row into
 * the movements screen and on to the zoomed card. Each hop goes through next, which builds the
 * screen from the intent the previous screen started, so screens are chained in tap order.
 */
package pt.sibs.android.mbway.mobileui.mbnet

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Date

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
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.UserSteps.idle
import pt.sibs.android.mbway.UserSteps.wordless
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitieslist.MBNetCardsAdapter
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponent
import pt.sibs.android.mbway.mobileui.components.pinRequest.CustomPinRow
import pt.sibs.android.mbway.mobileui.mbnet.cardamount.MBNetCardAmountActivity
import pt.sibs.android.mbway.mobileui.mbnet.carddescription.MBNetCardDescriptionActivity
import pt.sibs.android.mbway.mobileui.mbnet.createdcard.MBNetCreatedCardActivity
import pt.sibs.android.mbway.mobileui.mbnet.mbnetcards.MBNetCardActivity
import pt.sibs.android.mbway.mobileui.mbnet.reviewandcreate.MBNetReviewAndCreateActivity
import pt.sibs.android.mbway.mobileui.mbnet.virtualcarddetail.MBNetActivityDetailActivity
import pt.sibs.android.mbway.mobileui.mbnet.virtualcarddetail.MBNetCardDetailActivity
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.shared.adapters.CommonUtils
import pt.sibs.android.mbway.repositories.memorydata.MemoryData

import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.server.Backend

/** A virtual card made from the create tab, down to the stand-in's list of virtual cards. */
@RunWith(RobolectricTestRunner::class)
class VirtualCardsTest {

    /**
     * Card identifier passed both as the CARD_IDC extra and to createVirtualCard, so the new card
     * and the opened screen refer to the same card.
     */
    private val idc = "00000000000000000001"

    @Before
    fun activatedUser() {
        UserSteps.activatedUser()
        // The PIN the holder chose: six digits, as the keypad takes them.
        MBWayAppSDK.backend.pin = "246813"
        // Copied after the backend's PIN is assigned, so both hold the same six digits; swapping
        // the two lines would copy the previous PIN.
        MemoryData.getInstance().pin = MBWayAppSDK.backend.pin
    }


    /**
     * Takes the last intent the shadow recorded as started by from, asserts its component is
     * expected, then builds, creates, starts and resumes that activity and idles. The cast of
     * Class<*> needs the suppression. If nothing was started, the intent is null and the assertion
     * fails on a null class name.
     */
    @Suppress("UNCHECKED_CAST")
    private fun next(from: Activity, expected: Class<*>): Activity {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(expected.name, intent?.component?.className)
        val screen = Robolectric.buildActivity(expected as Class<out Activity>, intent).setup().get()
        idle()
        return screen
    }

    @Test
    fun aListedCardOpensItsDetailsWithItsMovements() {
        // A card made today, beside the one made ten days ago.
        MBWayAppSDK.backend.createVirtualCard(idc, MBWayAppSDK.backend.pin, 500, "Hoje", null, 0, Backend.EUR)
        // The screen is resumed by setup() before idle(), so the card list loads from the backend
        // before the tab is clicked.
        val start = Robolectric.buildActivity(MBNetCardActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MBNetCardActivity::class.java)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)).setup().get()
        idle()
        // The second tab holds the list of virtual cards that the rest of the test reads.
        click(start.findViewById(R.id.secondTab))

        val list = start.findViewById<RecyclerView>(R.ViewIds.rvMBNetCards)
        val rows = UserSteps.rows(list)
        // Each card stands under its issue day, as the activities list dates its rows: the header the list pins above it.
        val adapter = list.adapter!!.let { it.javaClass.getDeclaredField("inner").apply { isAccessible = true }.get(it) } as MBNetCardsAdapter
        // Builds a fresh sticky holder and binds it for the given position on each call, then
        // returns its date text, so the two headers don't share a holder.
        fun header(position: Int) = adapter.onCreateStickyViewHolder(list).also { adapter.onBindStickyViewHolder(it, position) }.tvDate.text.toString()
        // issued is multiplied by 1000 because Date takes milliseconds: an issued value of
        // 1_700_000_000 becomes 1_700_000_000_000 ms before it is formatted like the list formats
        // it.
        val days = MBWayAppSDK.backend.virtualCards.map { CommonUtils.getFormatedDateForList(Date(it.issued * 1000), start) }
        // The list shows the newest card first, the reverse of the backend's order, so header(0)
        // must match the card created in this test.
        assertEquals(days.reversed(), listOf(header(0), header(1)))
        // Both the two day strings and the two sticky ids must differ, so each card gets its own
        // header; the day list is the failure message.
        assertTrue(days.toString(), days.distinct().size == 2 && adapter.getStickyId(0) != adapter.getStickyId(1))
        // The card's row reads its description.
        click(rows.first { row -> textsOf(row).contains("Compras online") })

        // Tapping the row must start the movements screen; next fails otherwise.
        val detail = next(start, MBNetActivityDetailActivity::class.java)
        assertEquals(emptyList<String>(), wordless(detail))
        val texts = textsOf(detail.window.decorView)
        // Texts are gathered from the whole decor view, so the merchant can sit in any nested
        // view.
        assertTrue(texts.toString(), texts.any { it.contains("Livraria Online") })
        // Its limit and what is left of it are known, and its movements are dated as made.
        assertTrue(texts.toString(), texts.none { "null" in it || "1970" in it })

        // Shown, the card is zoomed in.
        click(detail.findViewById(R.id.buttonShow))
        // The zoom is tapped after Show, so the zoomed screen opens from the shown state.
        click(detail.findViewById(R.id.mbNetActivityDetailCardZoom))
        val zoom = next(detail, MBNetCardDetailActivity::class.java)
        // Texts are trimmed before comparison, so padding spaces in the rendered strings don't
        // break containsAll.
        assertTrue(textsOf(zoom).toString(), textsOf(zoom).map { it.trim() }.containsAll(listOf("Compras online", "4176 6612 3456 7890")))
    }

    private fun typePin(screen: Activity, pin: String) {
        fun find(view: View): CustomPinRow? = view as? CustomPinRow
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val row = find(screen.findViewById(R.id.lockPinFrame))!!
        pin.forEach { row.text?.append(it.toString()) }
        idle()
    }

    private fun findEditText(view: View): android.widget.EditText? = when (view) {
        is android.widget.EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }
}
