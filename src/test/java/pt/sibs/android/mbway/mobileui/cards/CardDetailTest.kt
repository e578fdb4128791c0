/*
 * Opens the card management list the way the More menu does, for an activated user, checks that it
 * shows the two named cards, then taps the second row and checks that it starts the card detail
 * screen for that card. Robolectric's setup drives the list to resumed. Each idle of the main
 * looper runs the work the screen posted, so the rows are bound before their texts and view
 * holders are read, and the click's intent is queued before it is taken.
 */
package pt.sibs.android.mbway.mobileui.cards

import android.content.Intent
import android.os.Looper

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.mobileui.moremenu.cardname.cardlist.CardManagerListActivity

import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** The card management list of the More menu and the card detail screen it opens. */
@RunWith(RobolectricTestRunner::class)
class CardDetailTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The idc that the detail intent must carry once the row at position 1 is tapped.
     */
    private val idc = "00000000000000000002"

    @Test
    fun theCardListOfTheMoreMenuShowsTheActiveCardsAndOpensTheDetailOfOne() {
        UserSteps.activatedUser()
        // As MoreMenuRouter.openCardManagement opens it.
        val intent = Intent(app, CardManagerListActivity::class.java)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.MORE_MENU)
        val list = Robolectric.buildActivity(CardManagerListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = UserSteps.textsOf(list)
        assertTrue(texts.containsAll(listOf("Conta à Ordem", "Cartão Poupança")))

        val rows = list.findViewById<RecyclerView>(R.ViewIds.rv_cardname)
        // Position 1 is the second row; the !! fails the test if that row has no view holder yet.
        UserSteps.click(rows.findViewHolderForAdapterPosition(1)!!.itemView)
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(list).nextStartedActivity
        assertEquals(CardDetailActivity::class.java.name, next.component?.className)
        assertEquals(idc, next.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey))
    }
}
