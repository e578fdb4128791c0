/*
 * Opens the donation review screen and packs card, organization, amount, the optional NIF and the
 * entry point into intent extras keyed by NavigationBundleKeys. goBack is inherited from
 * BaseRouter, because this class does not override it.
 */
package pt.sibs.android.mbway.presentation.donations.addNIF

import android.content.Intent

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.donations.reviewAndDonate.DonationReviewActivity
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class DonationsNifRouter: BaseRouter(), DonationsNifContract.Router {

    override fun goToReview(
        cardIDC: String,
        organization: CharityOrganizationViewModel,
        amount: Int,
        nif: String?,
        donationStartingFrom: EnumFeatures?
    ) {
        val intent = Intent(activity,DonationReviewActivity::class.java)
        intent.putExtra(NavigationBundleKeys.CARD_IDC.bundleKey,cardIDC)
        // The organization model goes in through a typed putExtra overload, so the review screen
        // must read it back as the same type.
        intent.putExtra(NavigationBundleKeys.ORGANIZATION.bundleKey, organization)
        intent.putExtra(NavigationBundleKeys.AMOUNT.bundleKey,amount)
        // A null NIF or entry point is stored as a null extra, so the review screen reads it back
        // as null.
        intent.putExtra(NavigationBundleKeys.NIF.bundleKey,nif)
        intent.putExtra(NavigationBundleKeys.COMING_FROM.bundleKey,donationStartingFrom)
        activity.startActivity(intent)
    }
}
