/*
 * Follows a donation from the organisations list for a card through the amount screen to the NIF
 * screen. It checks that a NIF the code rejects shows the error and keeps the continue button off.
 * Its own helpers open each started activity with Robolectric and check that it is the expected
 * class. Setup seeds the device id, the activated state, the cards and a PIN kept in memory, so
 * that PIN requests can be answered from it.
 */
package pt.sibs.android.mbway.mobileui.donations

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView


import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import pt.sibs.android.mbway.mobileui.components.pinRequest.CustomPinRow
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponent
import pt.sibs.android.mbway.mobileui.components.genericedittext.GenericEditText
import pt.sibs.android.mbway.mobileui.donations.addNIF.DonationsNIFActivity
import pt.sibs.android.mbway.mobileui.donations.chooseAmount.DonationsChooseAmountActivity
import pt.sibs.android.mbway.mobileui.donations.organizationList.CharityOrganizationListActivity
import pt.sibs.android.mbway.mobileui.donations.reviewAndDonate.DonationReviewActivity
import pt.sibs.android.mbway.mobileui.donations.success.DonationSuccessActivity
import pt.sibs.android.mbway.repositories.memorydata.MemoryData

import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** A donation from the organisations list to its success screen, and the NIF the code checks. */
@RunWith(RobolectricTestRunner::class)
class DonationsTest {

    private val idc = "00000000000000000001"

    @Before
    fun activatedUser() {
        MBWayAppSDK.ida = "IDA0000000001"
        MBWayAppSDK.saveAppParameterInt(EnumSDKParameters.KEY_APP_STATE.key, EnumLocalAppStates.Activated.ordinal)
        // Loads the cards before each test, with the result callback ignored.
        MBWayAppSDK.requestCards { _, _ -> }
        // The PIN the holder chose: six digits, as the keypad takes them.
        MBWayAppSDK.backend.pin = "246813"
        // The same PIN is kept in MemoryData, so a request for it can be answered without the
        // keypad.
        MemoryData.getInstance().pin = MBWayAppSDK.backend.pin
    }

    private fun typePin(screen: Activity, pin: String) {
        // Searches depth first under the lock PIN frame for the first CustomPinRow, and the digits
        // go in one at a time; the !! fails the test if no row is found.
        fun find(view: View): CustomPinRow? = view as? CustomPinRow
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val row = find(screen.findViewById(R.id.lockPinFrame))!!
        pin.forEach { row.text?.append(it.toString()) }
        idle()
    }


    private fun open(intent: Intent): Activity {
        // The intent must name its component, since the class to build is read from it; setup()
        // takes the activity to resumed before idling.
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup().get()
        idle()
        return screen
    }

    private fun next(from: Activity, expected: Class<*>): Activity {
        // nextStartedActivity takes the intent off the shadow's queue, so each started intent is
        // read once; a null one fails the class check.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(expected.name, intent?.component?.className)
        return open(intent)
    }

    private fun openNifScreen(): Activity {
        val list = open(Intent(RuntimeEnvironment.getApplication(), CharityOrganizationListActivity::class.java)
            // As the home screen's card grid starts the feature for the card shown.
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.DONATIONS)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.CARD_CAROUSEL)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc))
        val rows = UserSteps.rows(list.findViewById(R.id.donationOrganizationsAll))
        // Taps the first row whose texts include the organisation's name.
        click(rows.first { row -> textsOf(row).contains("Cruz Vermelha") })

        val amount = next(list, DonationsChooseAmountActivity::class.java)
        // Sets the amount on the component itself before tapping continue.
        amount.findViewById<AmountComponent>(R.ViewIds.etAmount).value = 15_000
        click(amount.findViewById<View>(R.ViewIds.btnContinue))
        return next(amount, DonationsNIFActivity::class.java)
    }

    @Test
    fun anInvalidNifIsShownAsAnErrorAndCannotContinue() {
        val nifScreen = openNifScreen()
        // The test expects this NIF to fail the check; idle() then lets the screen show the error.
        nifScreen.findViewById<GenericEditText>(R.ViewIds.etNif).etGeneric.setText("123 456 780")
        idle()

        assertEquals(View.VISIBLE, nifScreen.findViewById<View>(R.ViewIds.donationsNifError).visibility)
        assertFalse(nifScreen.findViewById<View>(R.ViewIds.bt_continue).isEnabled)
    }
}
