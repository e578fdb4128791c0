/*
 * Opens CardOptionsActivity, clicks one of its option rows, follows the intent it starts to
 * CardOptionsListActivity, chooses the second card there, confirms with the backend's PIN, and
 * checks which card MBWayAppSDK.backend marks as the default. Activities are built with
 * Robolectric.buildActivity and the main looper is idled after each step, so work posted by
 * adapters and clicks has run before the next check. The caller picks the option row from the row
 * count, so one test takes the first row and the other the last.
 */
package pt.sibs.android.mbway.mobileui.moremenu.cardoptions

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.mobileui.moremenu.cardoptions.cardlist.CardOptionsListActivity
import pt.sibs.android.mbway.mobileui.moremenu.cardoptions.predefinedcard.CardOptionsActivity

import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** Predefined cards, from the More menu's option as its router opens it. */
@RunWith(RobolectricTestRunner::class)
class PredefinedCardsTest {

    /**
     * Runs whatever is queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the option of the given row (from its count of rows) and taps the second card. */
    private fun chooseSecondCard(row: (Int) -> Int): CardOptionsListActivity {
        UserSteps.activatedUser()
        val options = Robolectric.buildActivity(CardOptionsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CardOptionsActivity::class.java)).setup().get()
        idle()

        val rows = options.findViewById<ListView>(R.ViewIds.lvCardPaymentOptions)
        // getView with no view to reuse builds the row's view, which is then clicked.
        UserSteps.click(rows.adapter.getView(row(rows.adapter.count), null, rows))
        idle()
        // The intent the option row started is read here and opened on the next lines.
        val listIntent = shadowOf(options).nextStartedActivity
        assertEquals(CardOptionsListActivity::class.java.name, listIntent.component?.className)

        val list = Robolectric.buildActivity(CardOptionsListActivity::class.java, listIntent).setup().get()
        idle()
        val cards = list.findViewById<RecyclerView>(R.ViewIds.rvCardList)
        // The card list is measured and laid out by hand so its rows exist for the lookups below.
        cards.measure(0, 0); cards.layout(0, 0, 1000, 3000)
        idle()
        // Before a card is chosen, neither Continue nor the finish button is on
        assertFalse(list.findViewById<View>(R.ViewIds.btCardOptionsListContinue).isEnabled)
        assertFalse(list.findViewById<View>(R.ViewIds.btCardOptionsListFinishWizard).isEnabled)
        // Adapter position 1 is the second card.
        UserSteps.click(cards.findViewHolderForAdapterPosition(1)!!.itemView)
        idle()
        return list
    }

    @Test
    fun theSecondCardBecomesTheDefaultForQrCodePayments() {
        val list = chooseSecondCard { 0 }
        // The chosen card's mark shows, unlike the other's; Continue reads its word, and the tutorial's finish button is not there
        val cards = list.findViewById<RecyclerView>(R.ViewIds.rvCardList)
        // The mark is the first child of the row's radio group.
        fun mark(row: Int) = cards.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<RadioGroup>(R.id.rb_maiscartoes).getChildAt(0) as RadioButton
        // The colour of the mark's current drawable, read as a GradientDrawable.
        fun colour(row: Int) = (mark(row).buttonDrawable!!.current as GradientDrawable).color!!.defaultColor
        // Checked and with a drawable wider than zero, so the mark has something to draw.
        assertTrue(mark(1).isChecked && mark(1).buttonDrawable!!.intrinsicWidth > 0)
        assertNotEquals(colour(0), colour(1))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.guardar), list.findViewById<TextView>(R.ViewIds.btCardOptionsListContinue).text.toString())
        assertFalse(list.findViewById<View>(R.ViewIds.btCardOptionsListFinishWizard).isShown)
        UserSteps.click(list.findViewById<View>(R.ViewIds.btCardOptionsListContinue))
        idle()
        UserSteps.typePin(list, MBWayAppSDK.backend.pin)

        // Keeps the ids of the cards flagged for QR code purchases; exactly one, the second
        // card's, must remain.
        val defaults = MBWayAppSDK.backend.cards.filter { it.cardDefaultOperationsObject.isIsDefaultForQRCodePurchases }.map { it.idc }
        assertEquals(listOf("00000000000000000002"), defaults)
        assertTrue(list.isFinishing)
    }

    /** With the server's notification settings on ("iens" 1), the card's notification options come along. */
    @Test
    fun theSecondCardBecomesTheCardForReceivingTransfers() {
        // Checked before the flow runs, on the backend's service parameters.
        assertEquals("1", MBWayAppSDK.backend.serviceParameters["iens"])
        val list = chooseSecondCard { count -> count - 1 }
        val continueButton = list.findViewById<View>(R.ViewIds.btCardOptionsListContinue)
        // Unlike before the choice, Continue is on once a card is chosen.
        assertTrue(continueButton.isEnabled)
        UserSteps.click(continueButton)
        idle()
        UserSteps.typePin(list, MBWayAppSDK.backend.pin)

        // Keeps the ids of the cards flagged for transfers; only the second card's must remain.
        val defaults = MBWayAppSDK.backend.cards.filter { it.cardDefaultOperationsObject.isIsDefaultForTransfers }.map { it.idc }
        assertEquals(listOf("00000000000000000002"), defaults)
        assertTrue(list.isFinishing)
    }
}
