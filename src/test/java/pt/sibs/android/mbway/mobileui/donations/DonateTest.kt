/*
 * Walks a donation through the View-based screens, from the organisations list opened for a card
 * from the home grid to the amount, NIF and review screens, then the PIN and the success or error
 * screen. review() opens each screen from the intent the last one started, so its steps must run
 * in order. The tests then check the balances, donations and NIF the backend holds. The last test
 * shrinks the account's balance first and follows the refused donation to the error screen's
 * balance, which asks for the PIN.
 */
package pt.sibs.android.mbway.mobileui.donations

import android.app.Activity
import android.content.Intent
import android.view.View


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
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponent
import pt.sibs.android.mbway.mobileui.components.genericedittext.GenericEditText
import pt.sibs.android.mbway.mobileui.donations.details.DonationsDetailsActivity
import pt.sibs.android.mbway.mobileui.donations.organizationList.CharityOrganizationListActivity
import pt.sibs.android.mbway.mobileui.donations.reviewAndDonate.DonationReviewActivity
import pt.sibs.android.mbway.mobileui.donations.success.DonationSuccessActivity
import pt.sibs.android.mbway.mobileui.error.ErrorActivity

import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** A donation from the organisations list, with a NIF for the receipt, down to the stand-in's organisation. */
@RunWith(RobolectricTestRunner::class)
class DonateTest {

    /**
     * The card's IDC, passed to the list screen and used as the key of the backend's balances.
     */
    private val idc = "00000000000000000001"

    @Before
    fun activatedUser() {
        // Sets up the activated user; the parameters request below runs after it, with its
        // callback ignored.
        UserSteps.activatedUser()
        // The server's settings, as the start screen fetched them.
        MBWayAppSDK.requestServiceParameters(null) { _, _ -> }
    }

    /** From the home screen's grid (the feature for the card shown) to the review of a donation of the amount to the organisation. */
    private fun review(organisation: String, amount: Int, nif: String): Activity {
        val list = UserSteps.open(Intent(RuntimeEnvironment.getApplication(), CharityOrganizationListActivity::class.java)
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.DONATIONS)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.CARD_CAROUSEL)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc))
        // The rows' result is not kept; tapText then finds the organisation in the list by its
        // shown name.
        UserSteps.rows(list.findViewById(R.id.donationOrganizationsAll))
        UserSteps.tapText(list, organisation)

        val amountScreen = UserSteps.open(UserSteps.next(list))
        // The amount is set on the component directly; the first test's assertions expect 15_000
        // to take the account from 125_000 to 110_000.
        amountScreen.findViewById<AmountComponent>(R.ViewIds.etAmount).value = amount
        UserSteps.tap(amountScreen, R.ViewIds.btnContinue)

        val nifScreen = UserSteps.open(UserSteps.next(amountScreen))
        nifScreen.findViewById<GenericEditText>(R.ViewIds.etNif).etGeneric.setText(nif)
        // Idling lets the NIF screen react to the text before the continue button is tapped.
        UserSteps.idle()
        UserSteps.tap(nifScreen, R.ViewIds.bt_continue)
        val reviewIntent = UserSteps.next(nifScreen)
        // Prints the NIF screen's texts, the button's enabled state and the NIF the review intent
        // carries, which helps read a failing run.
        println("nif screen: " + UserSteps.textsOf(nifScreen) + " continue enabled " + nifScreen.findViewById<View>(R.ViewIds.bt_continue).isEnabled +
            " nif extra " + reviewIntent.getStringExtra(NavigationBundleKeys.NIF.bundleKey))
        return UserSteps.open(reviewIntent)
    }

    @Test
    fun aDonationWithANifMovesTheMoneyAndPutsTheNifOnTheReceipt() {
        val review = review("Cruz Vermelha", 15_000, "123456789")
        assertEquals(DonationReviewActivity::class.java, review.javaClass)
        assertTrue(review.findViewById<CustomDetailRow>(R.id.rowNif).isShown)

        UserSteps.tap(review, R.ViewIds.bt_continue)
        UserSteps.enterPin(review)
        val success = UserSteps.open(UserSteps.next(review))
        assertEquals(DonationSuccessActivity::class.java, success.javaClass)

        val backend = MBWayAppSDK.backend
        // The test expects the tapped organisation's balance, keyed ORG002 at the backend, to hold
        // the whole amount.
        assertEquals(15_000, backend.organisationBalances["ORG002"])
        assertEquals(125_000 - 15_000, backend.balances[idc])
        // Spaces are dropped before comparing, so the check holds whether the NIF is kept with or
        // without them.
        assertEquals("123456789", backend.donations.single().nif?.replace(" ", ""))
    }

    /** A NIF typed with its spaces shows on the donation's details as typed. */
    @Test
    fun aNifTypedWithSpacesShowsAsTypedOnTheDonationDetails() {
        val review = review("Cruz Vermelha", 15_000, "245 118 730")
        UserSteps.tap(review, R.ViewIds.bt_continue)
        UserSteps.enterPin(review)
        // As the activities list or the donation's push opens it
        val details = UserSteps.open(Intent(RuntimeEnvironment.getApplication(), DonationsDetailsActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, MBWayAppSDK.backend.donations.single().operationPlayerCode))
        assertEquals("245 118 730", details.findViewById<CustomDetailRow>(R.id.rowNif).textValue.toString())
        // A completed donation: no fee row, which only one in progress shows
        assertFalse(details.findViewById<CustomDetailRow>(R.id.rowFee).isShown)
    }

    @Test
    fun aDonationAboveTheBalanceIsRefusedAndTheErrorShowsTheBalanceLeft() {
        // The holder has spent most of the account's money elsewhere.
        MBWayAppSDK.backend.balances[idc] = 1_000
        // 15_000 is more than the 1_000 left on the account, so the test expects a refusal.
        val review = review("Banco Alimentar", 15_000, "")
        UserSteps.tap(review, R.ViewIds.bt_continue)
        UserSteps.enterPin(review)

        val error = UserSteps.open(UserSteps.next(review))
        assertEquals(ErrorActivity::class.java, error.javaClass)
        // No donation is recorded for the refused amount.
        assertTrue(MBWayAppSDK.backend.donations.isEmpty())
        val balance = error.findViewById<android.view.ViewGroup>(R.ViewIds.availableBalanceView)
        println("balance view shown " + balance.isShown + " iegabbc " + pt.sibs.android.mbway.core.shared.SDKUtils.getServiceParameter("iegabbc", "0") +
            " code " + error.intent.getSerializableExtra(NavigationBundleKeys.ERROR_CODE.bundleKey) + " idc " + error.intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey))
        // No PIN kept any more (the app was reopened on this screen): the balance asks for it
        pt.sibs.android.mbway.repositories.memorydata.MemoryData.getInstance().setPin("")
        UserSteps.click(balance)
        UserSteps.enterWrongPinThenRight(error)
        // The 1_000 left shows as 10 with its decimals, so the balance text is expected to start
        // with "10 " or "10,00", depending on its format.
        assertTrue(UserSteps.textsOf(error).any { it.startsWith("10 ") || it.startsWith("10,00") })
    }
}
