/*
 * Exercises withdrawal codes and card-less ATM access on WithdrawalAndATMActivity, which atmScreen
 * opens on the tab for a feature, and checks the backend's withdrawals, balances and ATMs after
 * each flow. Setup and teardown both release and clear QRCodeReaderHandlerThread's static camera
 * and reset QRcodeFragment.allreadAddViews, because these statics outlive a test in the same JVM.
 * Amounts are in cents: the card starts at 125_000, and a 20-euro code holds 2_000 until it is
 * cancelled. Amount tiles are picked only after the GridView is measured and laid out at a fixed
 * size, so its children exist.
 */
package pt.sibs.android.mbway.mobileui.withdrawalatm

import android.Manifest
import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import android.widget.GridView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.useAtm.camera.UseATMSuccessActivity
import pt.sibs.android.mbway.mobileui.withdrawal.WithdrawalInstructionsActivity
import pt.sibs.android.mbway.mobileui.withdrawal.details.WithdrawalDetailsActivity
import pt.sibs.android.mbway.mobileui.shared.qrcode.QRcodeFragment
import pt.sibs.android.mbway.mobileui.transfer.TransferTest

import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.sw.intra.customqrcode.custom.QRCodeReaderHandlerThread

/** Withdrawal codes and card-less ATM use, from the home screen's ATM button down to the stand-in's card and ATMs. */
@RunWith(RobolectricTestRunner::class)
class WithdrawalCodeTest {

    /**
     * Read once per instance; JUnit makes a new instance for each test, so each test reads the
     * application of its own run.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val idc = "00000000000000000001"
    /**
     * Re-read on each use, so the backend prepared in activatedUser is the one asserted on.
     */
    private val backend get() = MBWayAppSDK.backend

    @Before
    fun activatedUser() {
        // No camera or scanner view an earlier test's screen left in this JVM.
        QRCodeReaderHandlerThread.camera?.release()
        QRCodeReaderHandlerThread.camera = null
        QRcodeFragment.allreadAddViews = false
        UserSteps.activatedUser()
        // The server's settings, as the start screen fetched them.
        MBWayAppSDK.requestServiceParameters(null) { _, _ -> }
    }

    @After
    fun noCameraLeft() {
        // What leaving the scanner screen resets (its camera and its shared scanner-view flag), for a later test's screen.
        QRCodeReaderHandlerThread.camera?.release()
        QRCodeReaderHandlerThread.camera = null
        QRcodeFragment.allreadAddViews = false
    }

    /** As the home screen's ATM button opens it for the card shown, on the tab of the feature. */
    private fun atmScreen(feature: EnumFeatures) = UserSteps.open(Intent(app, WithdrawalAndATMActivity::class.java)
        .putExtra(NavigationBundleKeys.FEATURE.bundleKey, feature)
        .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc))

    @Test
    fun aCodeForTwentyEurosHoldsTheAmountAndIsShown() {
        val atm = atmScreen(EnumFeatures.WITHDRAWAL)
        // The tabs read their words.
        assertEquals(emptyList<String>(), UserSteps.wordless(atm))
        val grid = atm.findViewById<GridView>(R.ViewIds.withdrawalGrid)
        // A GridView creates its child views only on layout, so it is measured and laid out at
        // 1080 by 2000 before getChildAt is used.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 2000)
        // Child 1 is the tile the assertions below tie to 2_000 cents.
        UserSteps.click(grid.getChildAt(1))
        UserSteps.tap(atm, R.id.bt_generateCode)
        // Generating a code asks for confirmation; the dialog's button carries
        // withdrawalChooseAmountWarningButton.
        UserSteps.tapInDialog(atm.getString(R.string.withdrawalChooseAmountWarningButton))
        UserSteps.enterPin(atm)

        val details = UserSteps.open(UserSteps.next(atm))
        assertEquals(WithdrawalDetailsActivity::class.java, details.javaClass)
        // single fails unless exactly one withdrawal was created.
        val withdrawal = backend.withdrawals.single()
        assertEquals(2_000, withdrawal.amount)
        // The card starts at 125_000 cents; the new code holds 2_000, leaving 123_000.
        assertEquals(125_000 - 2_000, backend.balances[idc])
        // Spaces are removed from each text so the code is found even if the screen groups its
        // characters with spaces.
        assertTrue(UserSteps.textsOf(details).any { it.replace(" ", "").contains(withdrawal.code) })
        // Cancelling is offered from the activities only
        assertEquals(View.GONE, details.findViewById<View>(R.ViewIds.buttonCancel).visibility)
    }

    /** A custom amount of eleven digits, too long for a whole number, reads as over the maximum and holds nothing. */
    @Test
    fun aCustomAmountOfElevenDigitsIsOverTheMaximum() {
        val atm = atmScreen(EnumFeatures.WITHDRAWAL)
        // Eleven nines exceed Int's maximum of 2,147,483,647, a ten-digit number.
        UserSteps.type(atm, R.id.customAmountValue, "99999999999")

        assertFalse(atm.findViewById<View>(R.id.bt_generateCode).isEnabled)
        val description = atm.findViewById<TextView>(R.id.customValueDescription).text.toString()
        // Formatting the string with an empty argument gives its text up to the amount, which the
        // description must start with.
        assertTrue(description, description.startsWith(atm.getString(R.string.withdrawalChooseCustomAmountMaxLimitV2, "")))
        assertTrue(backend.withdrawals.isEmpty())
    }

    @Test
    fun anActiveCodeFromTheActivitiesIsCancelledAndGivesTheAmountBack() {
        // The pair's second part is the withdrawal, nullable, hence the !! below.
        val (_, withdrawal) = backend.generateWithdrawalCode(idc, backend.pin, 4_000, 9782, null)
        val main = UserSteps.activitiesTab()
        UserSteps.enterPin(main)
        // The regex matches a text starting with an optional '-', an optional space, then "40 ",
        // as in "- 40 " or "40 "; first throws if no text matches.
        UserSteps.tapText(main, UserSteps.textsOf(main).first { Regex("^-? ?40 ").containsMatchIn(it) })

        val details = UserSteps.open(UserSteps.next(main))
        assertEquals(WithdrawalDetailsActivity::class.java, details.javaClass)
        assertTrue(UserSteps.textsOf(details).any { it.replace(" ", "").contains(withdrawal!!.code) })

        assertEquals(emptyList<String>(), UserSteps.wordless(details))
        UserSteps.tap(details, R.ViewIds.ac_withdrawalDetails_tv_howTo)
        val instructions = UserSteps.open(UserSteps.next(details))
        assertEquals(WithdrawalInstructionsActivity::class.java, instructions.javaClass)
        assertTrue(UserSteps.textsOf(instructions).containsAll(listOf(R.string.WithdrawalInstructionsInstruction1,
            R.string.WithdrawalInstructionsInstruction4, R.string.WithdrawalInstructionsFooter).map { app.getString(it) }))

        UserSteps.tap(details, R.ViewIds.buttonShare)
        // The share goes through a chooser: the started intent carries the actual share intent
        // under EXTRA_INTENT.
        val share = UserSteps.next(details).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(withdrawal!!.code))

        UserSteps.tap(details, R.ViewIds.buttonCancel)
        // Confirming cancels the code: its status becomes "CAN" and the held 4_000 returns,
        // bringing the balance back to 125_000.
        UserSteps.tapInDialog(details.getString(R.string.withdrawalDetailsCancelContinue))
        assertEquals("CAN", withdrawal!!.statusCode)
        assertEquals(125_000, backend.balances[idc])
    }

    /** A code paid out at the ATM: from its details in the activities, its receipt (behind the PIN, which the app keeps once typed) is a PDF handed to a viewer. */
    @Test
    fun theReceiptOfAWithdrawalPaidOutIsAPdfOpenedForViewing() {
        val (_, withdrawal) = backend.generateWithdrawalCode(idc, backend.pin, 4_000, 9782, null)
        // The code is used for its full 4_000 and must return "000" before the activities are
        // opened.
        assertEquals("000", backend.useWithdrawalCode(withdrawal!!.code, 4_000))
        val main = UserSteps.activitiesTab()
        UserSteps.enterPin(main)
        UserSteps.tapText(main, UserSteps.textsOf(main).first { Regex("^-? ?40 ").containsMatchIn(it) })
        val details = UserSteps.open(UserSteps.next(main))

        UserSteps.tap(details, UserSteps.id("buttonReceipt"))
        // The PIN may have been kept from enterPin above, so it is typed only if asked.
        UserSteps.enterPinIfAsked(details)

        val viewer = UserSteps.next(details)
        // The receipt leaves the app as a view intent of type application/pdf.
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
    }

    @Test
    fun theQrOfAnAtmOpensItForTheCard() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val atm = atmScreen(EnumFeatures.USE_ATM)
        UserSteps.showToCamera(atm, "ATM#PT#000123#LISBOA-BAIXA")
        UserSteps.enterPin(atm)

        // The first ATM must record the card's IDC as the one that unlocked it.
        assertEquals(idc, backend.atms.first().unlockedByIdc)
        val success = UserSteps.open(UserSteps.next(atm))
        assertEquals(UseATMSuccessActivity::class.java, success.javaClass)
        assertTrue(UserSteps.textsOf(success).contains(app.getString(R.string.accessAtmTitle)))
    }

    @Test
    fun aWrongPinHoldsNothingAndAQrOfNoAtmOpensNone() {
        val withdrawal = atmScreen(EnumFeatures.WITHDRAWAL)
        val grid = withdrawal.findViewById<GridView>(R.ViewIds.withdrawalGrid)!!
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 2000)
        // Child 2 is another amount tile; its amount is not asserted, only that nothing is held.
        UserSteps.click(grid.getChildAt(2))
        UserSteps.tap(withdrawal, R.id.bt_generateCode)
        UserSteps.tapInDialog(withdrawal.getString(R.string.withdrawalChooseAmountWarningButton))
        // The PIN given here is expected to be rejected: no withdrawal is created and the balance
        // stays at 125_000.
        UserSteps.enterPin(withdrawal, "000000")
        assertTrue(backend.withdrawals.isEmpty())
        assertEquals(125_000, backend.balances[idc])

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val atm = atmScreen(EnumFeatures.USE_ATM)
        UserSteps.showToCamera(atm, "ATM#PT#999999#NOWHERE")
        // No ATM may be unlocked by a payload that names none.
        assertTrue(backend.atms.all { it.unlockedByIdc == null })
        // generateSequence stops at the first null, so this drains every started intent and checks
        // none opened the success screen.
        assertTrue(generateSequence { shadowOf(atm).nextStartedActivity }.none { it.component?.className == UseATMSuccessActivity::class.java.name })
    }

    @Test
    fun aCodeSharedWithAContactWithoutTheServiceGoesBySms() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // Registers TransferTest.PhoneContacts under the contacts authority so the contact picker
        // reads its rows.
        Robolectric.setupContentProvider(TransferTest.PhoneContacts::class.java, ContactsContract.AUTHORITY)
        val atm = atmScreen(EnumFeatures.WITHDRAWAL)
        val grid = atm.findViewById<GridView>(R.ViewIds.withdrawalGrid)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 2000)
        UserSteps.click(grid.getChildAt(1))
        UserSteps.tap(atm, R.id.contactDescriptionField)
        // The contact picker is the side screen; tapping the name picks that contact for the code.
        UserSteps.sideScreen(atm) { UserSteps.tapText(it, "Zé Vizinho") }
        assertTrue(UserSteps.textsOf(atm).toString(), "Zé Vizinho" in UserSteps.textsOf(atm))
        UserSteps.tap(atm, R.id.bt_generateCode)
        UserSteps.tapInDialog(atm.getString(R.string.withdrawalChooseAmountWarningButton))
        UserSteps.enterPin(atm)

        // The one it is shared with has no service: the code goes to them by SMS, with the server's text.
        val withdrawal = backend.withdrawals.single()
        // The code is shared with this contact's alias; the number after '#' is the one the SMS
        // must go to, as checked below.
        assertEquals("351#939999999", withdrawal.participantAlias)
        assertEquals(125_000 - 2_000, backend.balances[idc])
        // single fails unless exactly one SENDTO intent is among all those drained.
        val sms = generateSequence { shadowOf(atm).nextStartedActivity }.single { it.action == Intent.ACTION_SENDTO }
        // Spaces are stripped from the data string before its end is compared with the number.
        assertTrue(sms.dataString, sms.dataString!!.replace(" ", "").endsWith("939999999"))
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body")!!.contains(withdrawal.code))
    }
}
