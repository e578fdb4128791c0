/*
 * Drives the card screens as a user would, through UserSteps: each test activates the user, opens
 * a screen with the intent its router would send, types, taps and enters the PIN. It then checks
 * what reached MBWayAppSDK.backend (cards, names, schemes, association state), the local
 * parameters, the result code or the next screen. UserSteps.activatedUser must run before any
 * screen is opened. The savings card's idc is shared by the detail, rename and scheme tests, so
 * each of them opens its own detail screen for it.
 */
package pt.sibs.android.mbway.mobileui.cards

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.mobileui.authentication.confirmcard.ConfirmCardActivity
import pt.sibs.android.mbway.mobileui.cards.multischeme.SchemeOrderActivity
import pt.sibs.android.mbway.mobileui.compose.ComposeScreen
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist.ParticipatingBanksListParam
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** Adding a card, its details (IBAN, name, removal), its schemes, the order of the cards and confirming a card the bank added. */
@RunWith(RobolectricTestRunner::class)
class CardJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value: each use reads MBWayAppSDK.backend again, so the checks see
     * whatever backend is current after activatedUser.
     */
    private val backend get() = MBWayAppSDK.backend
    /**
     * The savings card, whose stored name is "Cartão Poupança" (the rename test relies on this)
     * and which pays with the MB and VIS schemes.
     */
    private val savings = "00000000000000000002"

    /** As CardPagerRouter.goToCardDetail opens it. */
    private fun openDetail(idc: String) = UserSteps.open(Intent(app, CardDetailActivity::class.java)
        .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc))

    /**
     * Returns the item view bound at a position of a RecyclerView; the !! fails the test when that
     * position has no view holder laid out.
     */
    private fun row(activity: Activity, list: Int, position: Int): View =
        activity.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    //region adding a card
    @Test
    fun aCardIsAddedFromHomeThroughTheBankOfTheCard() {
        UserSteps.activatedUser()
        // As CardPagerRouter.goToAddCard opens the banks list; this bank has no interface of its own.
        val banks = ComposeScreen(MainComposeActivity.getIntent(app, NavigationComposeScreens.PARTICIPATING_BANKS_LIST,
            ParticipatingBanksListParam(EnumFeatures.CARD_CAROUSEL)))
        banks.click("Caixa Modelo")
        // Opens the intent the banks screen started, so the add form gets the same extras that
        // compose screen put on it.
        val add = UserSteps.open(shadowOf(banks.activity).nextStartedActivity)
        assertEquals(CardAddActivity::class.java, add.javaClass)

        UserSteps.type(add, R.ViewIds.etCardNumber, "4111222233334444")
        UserSteps.type(add, R.ViewIds.etMonth, "12")
        // A month and year pair that the form accepts, unlike the "01"/"20" pair the next test
        // shows being refused as expired.
        UserSteps.type(add, R.ViewIds.etYear, "30")
        assertTrue(add.findViewById<View>(R.id.btn).isEnabled)
        UserSteps.tap(add, R.id.btn)
        UserSteps.enterPin(add)

        assertTrue(add.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // Only the last four digits survive masking: "4111222233334444" is stored as twelve
        // asterisks followed by "4444".
        assertTrue(backend.cards.any { it.maskedPan == "************4444" })
    }

    @Test
    fun anExpiredCardCantBeAddedAndAWrongPinAddsNone() {
        UserSteps.activatedUser()
        val add = UserSteps.open(Intent(app, CardAddActivity::class.java)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.CARD_CAROUSEL))
        UserSteps.type(add, R.ViewIds.etCardNumber, "4111222233334444")
        UserSteps.type(add, R.ViewIds.etMonth, "01")
        UserSteps.type(add, R.ViewIds.etYear, "20")
        // With the expired date, Continue stays off and the expired-date error text is on the
        // screen.
        assertFalse(add.findViewById<View>(R.id.btn).isEnabled)
        assertTrue(UserSteps.textsOf(add).contains(app.getString(R.string.addCardExpirationDateFieldErrorExpired)))

        // Correcting only the year is enough for the tap that follows to reach the PIN step.
        UserSteps.type(add, R.ViewIds.etYear, "30")
        UserSteps.tap(add, R.id.btn)
        // The count is taken after the tap but before the PIN, so the check covers only what the
        // PIN step adds.
        val cards = backend.cards.size
        UserSteps.enterPin(add, "000000")
        assertEquals(cards, backend.cards.size)
    }
    //endregion

    //region card details, IBAN, rename and removal
    @Test
    fun theDetailOfACardCopiesItsIbanRenamesItAndRemovesIt() {
        UserSteps.activatedUser()
        val detail = openDetail(savings)
        assertEquals(emptyList<String>(), UserSteps.wordless(detail))

        val copy = detail.findViewById<ViewGroup>(R.id.rowIban).findViewById<View>(R.ViewIds.btnCopy)
        // Clicks the copy view itself when it has a click listener, otherwise its first child, so
        // the test works whichever of the two holds the listener.
        UserSteps.click(if (copy.hasOnClickListeners()) copy else (copy as ViewGroup).getChildAt(0))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The block asserts that the clipboard is still empty, so the IBAN may only be copied once
        // the right PIN is in.
        UserSteps.enterWrongPinThenRight(detail) { assertFalse(clipboard.hasPrimaryClip()) }
        // The IBAN of the savings card, read from the first item of the primary clip.
        assertEquals("PT50000201231234567890002", clipboard.primaryClip!!.getItemAt(0).text.toString())

        UserSteps.type(detail, R.ViewIds.ifChangeName, "Poupança Férias")
        assertTrue(detail.findViewById<View>(R.ViewIds.btSave).isEnabled)
        UserSteps.tap(detail, R.ViewIds.btSave)
        // The PIN is entered only if the hidden PIN field is shown, so the test passes whether or
        // not renaming asks for it.
        if (detail.findViewById<View>(R.id.et_pinRow_hidden)?.isShown == true) UserSteps.enterPin(detail)
        assertEquals("Poupança Férias", backend.cardByIdc(savings)!!.name)
        // Saving finishes the detail screen, which is why a fresh one is opened for the removal.
        assertTrue(detail.isFinishing)

        val again = openDetail(savings)
        UserSteps.tap(again, R.ViewIds.tvDelete)
        // the dialog's words stand on its own panel, not on the card's screen
        val panel = ShadowDialog.getLatestDialog().findViewById<View>(R.id.layoutRoot)
        // The dialog's root panel must have its own background and a top padding above zero.
        assertTrue(panel.background != null && panel.paddingTop > 0)
        // Back wears the light look of the one-button dialogs' button
        val back = (panel.findViewById<View>(R.id.btnLeft).background as? GradientDrawable)?.color?.defaultColor
        // The colour is null when the background is not a GradientDrawable or has no colour set;
        // otherwise its luminance (0 to 1) must be above 0.8.
        assertTrue(back != null && Color.luminance(back) > 0.8f)
        // The confirm button is found by its label, read from the string resources.
        UserSteps.tapInDialog(app.getString(R.string.removeCardPopupSubmit))
        if (again.findViewById<View>(R.id.et_pinRow_hidden)?.isShown == true) UserSteps.enterPin(again)
        // After removal the backend no longer knows the idc, so the lookup returns null.
        assertNull(backend.cardByIdc(savings))
    }

    @Test
    fun aCardKeepsItsNameWhenTheNameTypedIsItsOwnOrThePinIsWrong() {
        UserSteps.activatedUser()
        val detail = openDetail(savings)

        UserSteps.type(detail, R.ViewIds.ifChangeName, "Outro nome")
        assertTrue(detail.findViewById<View>(R.ViewIds.btSave).isEnabled)
        UserSteps.type(detail, R.ViewIds.ifChangeName, "Cartão Poupança")
        // Save is on only while the typed name differs from the current one; typing the current
        // name "Cartão Poupança" turns it off again.
        assertFalse(detail.findViewById<View>(R.ViewIds.btSave).isEnabled)

        UserSteps.type(detail, R.ViewIds.ifChangeName, "Outro nome")
        UserSteps.tap(detail, R.ViewIds.btSave)
        UserSteps.enterPin(detail, "000000")
        // After the PIN "000000", the backend keeps the old name.
        assertEquals("Cartão Poupança", backend.cardByIdc(savings)!!.name)
    }
    //endregion

    //region the scheme order of a multi-scheme card
    @Test
    fun theDefaultSchemeOfAMultiSchemeCardIsChanged() {
        UserSteps.activatedUser()
        // The savings card pays with two schemes: its detail shows the default one, whose row opens the choice.
        val detail = openDetail(savings)
        UserSteps.click(UserSteps.shown(detail, UserSteps.id("rowMultischeme")))
        val schemes = UserSteps.open(UserSteps.next(detail))
        assertEquals(SchemeOrderActivity::class.java, schemes.javaClass)
        // Save stays off until the order of the schemes changes.
        assertFalse(schemes.findViewById<View>(R.ViewIds.btSave).isEnabled)

        // One tap on the order icon of the second row is enough to turn Save on.
        UserSteps.click(row(schemes, R.id.rvSchemes, 1).findViewById(R.ViewIds.imgOrder))
        assertTrue(schemes.findViewById<View>(R.ViewIds.btSave).isEnabled)
        UserSteps.tap(schemes, R.ViewIds.btSave)
        UserSteps.enterPin(schemes)

        // Maps each scheme code to its indicator; if a code appeared twice, associate would keep
        // its last entry.
        val stored = backend.cardByIdc(savings)!!.cardSchemeObjectList.associate { it.cardSchemeCode to it.cardSchemeIndicator }
        // After the single tap, MB must be stored as false and VIS as true.
        assertEquals(mapOf("MB" to false, "VIS" to true), stored)
        assertEquals(Activity.RESULT_OK, shadowOf(schemes).resultCode)
    }
    //endregion

    //region reordering the cards
    @Test
    fun theCardsAreReordered() {
        UserSteps.activatedUser()
        // The idc order of the home pager before the change, kept for comparison.
        val before = CardsWrapperUtil.cardsForHomePager.map { it.idc }
        // As the More menu's router opens it.
        val order = UserSteps.open(Intent(app, CardOrderActivity::class.java))

        // Moving the first row down swaps the first two cards: [a, b, c] becomes [b, a, c].
        UserSteps.click(row(order, R.id.rvCards, 0).findViewById(R.ViewIds.imgOrderDown))
        UserSteps.tap(order, R.ViewIds.btSave)

        val after = CardsWrapperUtil.cardsForHomePager.map { it.idc }
        assertEquals(listOf(before[1], before[0]) + before.drop(2), after)
        // The new order must also be saved locally under CARD_ORDER as a non-empty string.
        assertTrue(SDKUtils.getString(EnumSDKParameters.CARD_ORDER, "").isNotEmpty())
        assertEquals(Activity.RESULT_OK, shadowOf(order).resultCode)
    }
    //endregion

    //region confirming a card the bank added
    @Test
    fun aCardTheBankAddedIsConfirmedWithItsLastDigits() {
        UserSteps.activatedUser()
        val pending = "00000000000000000003"
        // As CardPagerRouter.goToConfirmCard opens it.
        val intent = Intent(app, ConfirmCardActivity::class.java)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, pending)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.CARD_CAROUSEL)

        val wrong = UserSteps.open(intent)
        UserSteps.type(wrong, R.ViewIds.etInputLastDigits, "1234")
        UserSteps.tap(wrong, R.id.btn)
        UserSteps.enterPin(wrong)
        // Digits that match no card leave the pending card's association state at "1".
        assertEquals("1", backend.cardByIdc(pending)!!.cardAssocState)

        // The same intent is opened again, giving a fresh screen for the second attempt.
        val confirm = UserSteps.open(intent)
        UserSteps.type(confirm, R.ViewIds.etInputLastDigits, "555")
        assertFalse(confirm.findViewById<View>(R.id.btn).isEnabled)
        UserSteps.type(confirm, R.ViewIds.etInputLastDigits, "5555")
        // Continue turns on only at four digits: "555" leaves it off, "5555" turns it on.
        assertTrue(confirm.findViewById<View>(R.id.btn).isEnabled)
        UserSteps.tap(confirm, R.id.btn)
        if (confirm.findViewById<View>(R.id.et_pinRow_hidden)?.isShown == true) UserSteps.enterPin(confirm)

        // The matching digits move the association state from "1" to "2".
        assertEquals("2", backend.cardByIdc(pending)!!.cardAssocState)
        // Only prints the next screen's component; nothing is asserted about it.
        println("after confirm: ${UserSteps.next(confirm)?.component}")
    }
    //endregion
}
