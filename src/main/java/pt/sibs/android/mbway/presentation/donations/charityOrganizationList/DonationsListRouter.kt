/*
 * Turns list-screen navigation requests into Activity starts. Choosing an organization opens the
 * amount screen with the organization, the card identifier and a DONATIONS origin. Returning to
 * main restarts the main screen with the top of the back stack cleared and closes this screen.
 */
package pt.sibs.android.mbway.presentation.donations.charityOrganizationList

import android.content.Intent
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.donations.chooseAmount.DonationsChooseAmountActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop

class DonationsListRouter : BaseRouter(), CharityOrganizationListContract.Router {
    override fun goToAmount(organization: CharityOrganizationViewModel, cardIdc: String) {
        // The amount screen reads these three extras by their NavigationBundleKeys; the
        // COMING_FROM value here is always DONATIONS.
        val intent = Intent(activity, DonationsChooseAmountActivity::class.java)
                .putExtra(NavigationBundleKeys.ORGANIZATION.bundleKey, organization)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIdc)
                .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.DONATIONS)

        activity.startActivity(intent)
    }

    override fun goToMain() {
        activity.startActivityAndClearTop(Intent(activity, MainActivity::class.java))
        // Finishing after the cleared-top start takes the list screen off the stack, so back does
        // not return to it.
        activity.finish()
    }

    override fun goToChooseAmount() {}
}
