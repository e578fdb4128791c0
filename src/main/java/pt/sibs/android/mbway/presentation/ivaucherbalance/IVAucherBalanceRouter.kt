/*
 * Routes out of the IVAucher balance screen. The tax-number list opens for a result, a single
 * account opens in the same activity without one, and two pages open outside the app through
 * ACTION_VIEW.
 */
package pt.sibs.android.mbway.presentation.ivaucherbalance

import android.content.Intent
import android.net.Uri
import pt.sibs.android.mbway.core.entities.LoyaltyProgrammeAccountData
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.nifselection.NifSelectionActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class IVAucherBalanceRouter : BaseRouter(), IVAucherBalanceContract.Router {

    companion object {
        /** The tax number picked in NifSelectionActivity comes back under this request code. */
        const val REQUEST_NIF_SELECTION = 4101
        const val IVAUCHER_KNOW_MORE_URL = "https://www.wallet.example/ivaucher/"
        const val IVAUCHER_TERMS_URL = "https://www.wallet.example/ivaucher-termos/"
    }

    /**
     * The whole account list is passed, and SHOW_NIFS set to true makes NifSelectionActivity show
     * the numbers.
     */
    override fun goToNifs(loyaltyProgrammeData: ArrayList<LoyaltyProgrammeAccountData>) {
        activity.startActivityForResult(Intent(activity, NifSelectionActivity::class.java)
            .putExtra(NavigationBundleKeys.LOYALTY_PROGRAMME_DATA.bundleKey, loyaltyProgrammeData)
            .putExtra(NavigationBundleKeys.SHOW_NIFS.bundleKey, true), REQUEST_NIF_SELECTION)
    }

    /**
     * This opens the same activity with a one-item list and SHOW_NIFS set to false, and no result
     * is expected back.
     */
    override fun goToCardsDetails(loyaltyProgrammeData: LoyaltyProgrammeAccountData) {
        activity.startActivity(Intent(activity, NifSelectionActivity::class.java)
            .putExtra(NavigationBundleKeys.LOYALTY_PROGRAMME_DATA.bundleKey, arrayListOf(loyaltyProgrammeData))
            .putExtra(NavigationBundleKeys.SHOW_NIFS.bundleKey, false))
    }

    /**
     * The page is handed to whichever app takes ACTION_VIEW for the URI.
     */
    override fun goToKnowMore() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(IVAUCHER_KNOW_MORE_URL)))
    }

    override fun goToTerms() {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(IVAUCHER_TERMS_URL)))
    }
}
