/*
 * Opens ChooseCardActivity directly with the extras of a one-contact P2P transfer summary, and
 * chooserFor varies only the amount. One test taps a listed card and checks the chooser finishes
 * with RESULT_OK and that card's idc in its result. The other uses an amount too large for the
 * second card, checks that card is not listed, and follows the add-card button to
 * MainComposeActivity.
 */
package pt.sibs.android.mbway.mobileui.transfer.choosecard

import android.app.Activity
import android.content.Intent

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
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity

/** The shared card chooser, as a transfer's summary opens it to change the card that pays. */
@RunWith(RobolectricTestRunner::class)
class CardChooserTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The extras of a transfer summary to one contact, with those TransferSummaryRouter.goToChooseCard adds. */
    private fun chooserFor(amount: Int) = Intent(app, ChooseCardActivity::class.java)
        .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, "00000000000000000001")
        .putExtra(NavigationBundleKeys.OPERATION_TYPE.bundleKey, EnumOperationTypeCode.P2P_TRANSFER)
        .putExtra(NavigationBundleKeys.TRANSFER_AMOUNT.bundleKey, amount)
        .putExtra(NavigationBundleKeys.TRANSFER_TARGET.bundleKey, EnumTransferTarget.CONTACT)
        .putExtra(NavigationBundleKeys.CONTACTS.bundleKey, arrayOf(Contact("Bruno Lima", "351#912000002", true)))
        .putExtra(NavigationBundleKeys.MESSAGE_TITLE.bundleKey, "Pagar com")
        .putExtra(NavigationBundleKeys.SHOW_IBAN_AS_IDENTIFIER.bundleKey, true)

    @Test
    fun theCardTappedIsTheOneThatPays() {
        UserSteps.activatedUser()
        // 2_000 is low enough that both cards are listed.
        val chooser = UserSteps.open(chooserFor(2_000))
        assertTrue(UserSteps.textsOf(chooser).containsAll(listOf("Conta à Ordem", "Cartão Poupança")))

        UserSteps.tapText(chooser, "Cartão Poupança")

        // Tapping a card ends the chooser itself, and its result carries the tapped card's idc,
        // which differs from the idc passed in.
        assertTrue(chooser.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        assertEquals("00000000000000000002", shadowOf(chooser).resultIntent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey))
    }

    @Test
    fun anAmountOverEveryCardsLimitOffersToAddACard() {
        UserSteps.activatedUser()
        // At 150_000 the second card is left out of the list.
        val chooser = UserSteps.open(chooserFor(150_000))
        assertFalse(UserSteps.textsOf(chooser).contains("Cartão Poupança"))

        UserSteps.tap(chooser, R.ViewIds.addCardBtn)
        // The add-card button starts MainComposeActivity, read from the next started intent.
        assertEquals(MainComposeActivity::class.java.name, UserSteps.next(chooser).component?.className)
    }
}
