/*
 * Checks that the balance screen for a card shows the balance of whichever NIF the holder picks on
 * the chooser screen. The setup adds a second loyalty account under the same card to the backend
 * held by MBWayAppSDK, so the screens have two NIFs to show. The test then opens the balance
 * screen for that card and enters the PIN, opens the chooser from the NIF area, and taps the added
 * NIF's row. It ends by handing the chooser's result back to the balance screen and checks that
 * the balance screen now shows the picked NIF.
 */
package pt.sibs.android.mbway.mobileui.nifselection

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.click
import pt.sibs.android.mbway.UserSteps.enterPin
import pt.sibs.android.mbway.UserSteps.id
import pt.sibs.android.mbway.UserSteps.next
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.UserSteps.tap
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.ivaucherbalance.IVAucherBalanceActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.server.Backend

/** The NIF whose loyalty-programme balance the balance screen shows, chosen among the holder's. */
@RunWith(RobolectricTestRunner::class)
class NifSelectionTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Card identifier sent to the balance screen as CARD_IDC; the added account maps this same key
     * to its status, which ties the second NIF to the card on screen.
     */
    private val idc = "00000000000000000001"

    @Before
    fun activatedUserWithTwoNifs() {
        // The activated user has to exist first: the line below appends to the backend that this
        // setup prepares.
        UserSteps.activatedUser()
        // The holder's card also adheres under a second NIF (a dependant's), with its own balance
        MBWayAppSDK.backend.loyaltyAccounts += Backend.LoyaltyAccount("IVAUCHER", "287654324", mutableMapOf(idc to "ACT"),
            4_050, System.currentTimeMillis() - 3_600_000)
    }

    @Test
    fun theSecondNifIsChosenAndItsBalanceShown() {
        val balance = open(Intent(app, IVAucherBalanceActivity::class.java).putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc))
        enterPin(balance)
        // This NIF is already on screen before any choice is made, so the last assertion can only
        // pass if the text really changed to the picked NIF.
        assertTrue(textsOf(balance).contains("123456789"))
        tap(balance, id("nifArea"))
        val choose = next(balance)
        val nifs = open(choose)
        val rows = nifs.findViewById<RecyclerView>(id("recyclerView"))
        // A RecyclerView makes no child views until it is measured and laid out. Without this step
        // childCount stays 0 and first() below throws NoSuchElementException.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 3000)
        UserSteps.idle()
        // Each visible row is matched by the text of its nifValue view. Rows without that view
        // give null and are skipped, so first() fails only if no row shows the added NIF.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(id("nifValue"))?.text?.toString() == "287654324" }
        click(row.findViewById<View>(id("seeBalanceLink")))

        assertTrue(nifs.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(nifs).resultCode)
        // Robolectric does not pass an activity result back by itself. The chooser's result intent
        // is delivered to the balance screen by hand, together with the intent that started the
        // chooser, so the balance screen can match the result to its request.
        shadowOf(balance).receiveResult(choose, Activity.RESULT_OK, shadowOf(nifs).resultIntent)
        UserSteps.idle()
        val shown = textsOf(balance)
        assertTrue(shown.toString(), shown.contains("287654324"))
    }
}
