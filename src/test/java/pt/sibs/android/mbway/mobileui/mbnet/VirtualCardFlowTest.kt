/*
 * Walks the virtual-card creation screens under Robolectric: MBNetCardActivity for the card idc,
 * then the amount, the description and the review. Each screen is opened from the intent the
 * previous one started, and the PIN is entered through UserSteps. The results are read from the
 * in-process backend's virtualCards, virtualCardLimits and virtualCardAmountsLeft. Amounts are set
 * on AmountComponent.value in cents, so 5_000 is 50 €. reviewOfAMultiplePurchaseCard is the path
 * two tests share, and limitScreen reaches SetLimitActivity through ErrorRouter.
 */
package pt.sibs.android.mbway.mobileui.mbnet

import android.app.Activity
import android.content.Intent
import android.widget.TextView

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
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponent
import pt.sibs.android.mbway.mobileui.mbnet.createdcard.MBNetCreatedCardActivity
import pt.sibs.android.mbway.mobileui.mbnet.mbnetcards.MBNetCardActivity
import pt.sibs.android.mbway.mobileui.moremenu.changepurchaselimits.setlimit.SetLimitActivity
import pt.sibs.android.mbway.presentation.error.ErrorRouter

import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** Virtual cards made from a card: created from the home screen's grid, and their daily limit changed. */
@RunWith(RobolectricTestRunner::class)
class VirtualCardFlowTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The one card every test uses, which is also the key into the backend's limit and amount-left
     * maps.
     */
    private val idc = "00000000000000000001"
    /**
     * A getter, so every use reads MBWayAppSDK.backend again rather than keeping one instance.
     */
    private val backend get() = MBWayAppSDK.backend

    @Before
    fun activatedUser() {
        UserSteps.activatedUser()
        // The server's settings, as the start screen fetched them.
        MBWayAppSDK.requestServiceParameters(null) { _, _ -> }
    }

    /** A multiple-purchase card of the amount (cents) described "Viagens", from the home screen's grid to its review; gives the review. */
    private fun reviewOfAMultiplePurchaseCard(cents: Int): Activity {
        // As the home screen's grid opens the feature for the card shown.
        val start = UserSteps.open(Intent(app, MBNetCardActivity::class.java)
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.MBNET)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc))
        // ltMultiple chooses a multiple-purchase card, while the last test taps ltSingle instead.
        UserSteps.tap(start, R.id.ltMultiple)

        val amount = UserSteps.open(UserSteps.next(start))
        // The value is set in cents directly instead of being typed.
        amount.findViewById<AmountComponent>(R.ViewIds.etMBNetCardAmount).value = cents
        UserSteps.tap(amount, R.ViewIds.btnMBNetAmountProceed)

        val description = UserSteps.open(UserSteps.next(amount))
        UserSteps.type(description, R.ViewIds.etMBNetCardDescription, "Viagens")
        UserSteps.tap(description, R.ViewIds.btnMBNetDescriptionProceed)
        // Returns the review screen without creating the card, so callers still tap create and
        // enter the PIN.
        return UserSteps.open(UserSteps.next(description))
    }

    @Test
    fun aMultiplePurchaseCardOfFiftyEurosIsCreatedWithItsExpiry() {
        val review = reviewOfAMultiplePurchaseCard(5_000)
        UserSteps.tap(review, R.id.btnMBNetCreateCard)
        // The block's check, that no card described "Viagens" exists yet, runs inside the PIN
        // step.
        UserSteps.enterWrongPinThenRight(review) { assertTrue(backend.virtualCards.none { it.description == "Viagens" }) }

        val created = UserSteps.open(UserSteps.next(review))
        assertEquals(MBNetCreatedCardActivity::class.java, created.javaClass)
        assertEquals(emptyList<String>(), UserSteps.wordless(created))
        // The new card is expected at the end of the backend's list.
        val card = backend.virtualCards.last()
        assertEquals("Viagens", card.description)
        // The limit is stored in cents: 5_000 is the 50 € entered.
        assertEquals(5_000, card.limit)
        val expiry = created.findViewById<TextView>(R.id.mbNetCreatedCardExpDate).text.toString()
        // The expiry must be two digits, a slash, then two digits.
        assertTrue(expiry, Regex("\\d\\d/\\d\\d").matches(expiry))
        // Spaces are removed before comparing, so a PAN shown in groups still matches card.pan.
        assertTrue(UserSteps.textsOf(created).any { it.replace(" ", "") == card.pan })
    }

    private fun limitScreen(): Activity {
        // As the error screen's router opens it when a card's virtual-card limit is reached.
        val host = org.robolectric.Robolectric.buildActivity(Activity::class.java).setup().get()
        ErrorRouter().apply { activity = host }
            .goToChangeVirtualCardDailyLimit(idc, "************4321", "Conta à Ordem", backend.virtualCardLimits[idc])
        // Opens the limit screen that the router started.
        return UserSteps.open(UserSteps.next(host))
    }

    /** A card of more than what is left of the daily limit: the server's dialog says so, and its button opens the limit. */
    @Test
    fun aCardOverTheDailyLimitLeadsToTheLimitWhichIsChangedWithThePin() {
        // 60_000 cents is 600 €, which is more than the daily amount left for idc.
        val review = reviewOfAMultiplePurchaseCard(60_000)
        UserSteps.tap(review, R.id.btnMBNetCreateCard)
        UserSteps.enterPin(review)
        val dialog = UserSteps.textsOf(ShadowDialog.getLatestDialog().window!!.decorView)
        // ".*" accepts whatever follows "600 " before the euro sign, such as the decimal part.
        assertTrue(dialog.toString(), dialog.any { Regex("O montante de 600 .*€ ultrapassa o limite diário").matches(it) })
        // The dialog must also hold the message the SDK gives for status "167"; the !! fails if it
        // has none.
        assertTrue(dialog.toString(), dialog.containsAll(listOf(MBWayAppSDK.getStatusTexts("167")!!.message, "Alterar limite")))
        UserSteps.tapInDialog("Alterar limite")

        val screen = UserSteps.open(UserSteps.next(review))
        assertEquals(SetLimitActivity::class.java, screen.javaClass)
        // The field is cleared before the amount is set, so 80_000 (800 €) is not added to the old
        // text.
        UserSteps.type(screen, R.ViewIds.et_value_insert, "")
        screen.findViewById<AmountComponent>(R.ViewIds.et_value_insert).value = 80_000
        UserSteps.tap(screen, R.ViewIds.bt_alterar_limites)
        // The check in the block expects the limit still at 50_000 inside the PIN step, and it
        // becomes 80_000 only after that.
        UserSteps.enterWrongPinThenRight(screen) { assertEquals(50_000, backend.virtualCardLimits[idc]) }

        assertEquals(80_000, backend.virtualCardLimits[idc])
    }

    @Test
    fun amountsBelowTheMinimumAreRefusedAndAWrongPinMakesNoCard() {
        val start = UserSteps.open(Intent(app, MBNetCardActivity::class.java)
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.MBNET)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc))
        UserSteps.tap(start, R.id.ltSingle)
        val amount = UserSteps.open(UserSteps.next(start))
        // A card of 3 euros: below the 5 euros a virtual card takes.
        amount.findViewById<AmountComponent>(R.ViewIds.etMBNetCardAmount).value = 300
        UserSteps.idle()
        assertFalse(amount.findViewById<android.view.View>(R.ViewIds.btnMBNetAmountProceed).isEnabled)
        UserSteps.type(amount, R.ViewIds.etMBNetCardAmount, "")
        // 2_000 cents is 20 €, which is accepted.
        amount.findViewById<AmountComponent>(R.ViewIds.etMBNetCardAmount).value = 2_000
        UserSteps.tap(amount, R.ViewIds.btnMBNetAmountProceed)
        val description = UserSteps.open(UserSteps.next(amount))
        // The description is left empty and the flow still moves on to the review.
        UserSteps.tap(description, R.ViewIds.btnMBNetDescriptionProceed)
        val review = UserSteps.open(UserSteps.next(description))
        UserSteps.tap(review, R.id.btnMBNetCreateCard)
        UserSteps.enterPin(review, "000000")
        // After PIN "000000" the backend still holds one virtual card and 50_000 cents left for
        // idc, so no card was made.
        assertEquals(1, backend.virtualCards.size)
        assertEquals(50_000, backend.virtualCardAmountsLeft[idc])

        // The daily limit screen refuses a limit below its minimum.
        val limit = limitScreen()
        UserSteps.type(limit, R.ViewIds.et_value_insert, "")
        // 100 cents is 1 €, below the limit screen's minimum.
        limit.findViewById<AmountComponent>(R.ViewIds.et_value_insert).value = 100
        UserSteps.idle()
        assertFalse(limit.findViewById<android.view.View>(R.ViewIds.bt_alterar_limites).isEnabled)
    }
}
