package pt.sibs.android.mbway.mobileui.ivaucherbalance

import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.enterPin
import pt.sibs.android.mbway.UserSteps.enterWrongPinThenRight
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * The IVAucher balance, opened as the discounts page's router opens it for the card the user came from
 * (that router's integrity step stays in force, so the test starts at the screen it opens).
 */
@RunWith(RobolectricTestRunner::class)
class IVAucherBalanceTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun activatedUser() = UserSteps.activatedUser()

    private fun balanceFor(idc: String) = open(Intent(app, IVAucherBalanceActivity::class.java)
        .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc))

    @Test
    fun thePinShowsTheBalanceOfTheCardsAccount() {
        val account = MBWayAppSDK.backend.loyaltyAccounts.single()
        val screen = balanceFor(account.cards.keys.single())
        enterWrongPinThenRight(screen)

        assertEquals(account.available.getFormattedAmount(978), screen.findViewById<TextView>(R.id.availableAmount).text.toString())
        assertEquals(account.nif, screen.findViewById<TextView>(R.id.selectedNif).text.toString())
    }

    /** A card the programme doesn't take shows why instead of a balance. */
    @Test
    fun aCardOutsideTheProgrammeShowsWhyNoBalance() {
        val other = MBWayAppSDK.backend.cards.first { it.idc !in MBWayAppSDK.backend.loyaltyAccounts.single().cards }
        val screen = balanceFor(other.idc)
        enterPin(screen)

        assertTrue(textsOf(screen).toString(), textsOf(screen).contains(screen.getString(R.string.ivaucherNotPossibleAssociateCardErrorTitle)))
    }
}
