/*
 * Starts the screen that follows the amount step, chosen by donation type and, for ATM entity
 * donations, by the receipt flag. P2P donations open the transfer summary screen with the card,
 * organization, amount, fee, operation code and origin. That intent reuses the contact transfer
 * extras, with the organization's number as the only contact. ATM entity donations open the review
 * screen or the NIF screen, and any other type throws. showKnowMore opens a web view with the
 * given URL and toolbar texts from string resources.
 */
package pt.sibs.android.mbway.presentation.donations.chooseAmount

import android.content.Intent
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.TransferFee
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.donations.addNIF.DonationsNIFActivity
import pt.sibs.android.mbway.mobileui.donations.reviewAndDonate.DonationReviewActivity
import pt.sibs.android.mbway.mobileui.transfer.transfersummary.TransferSummaryActivity
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class DonationAmountRouter : BaseRouter(), DonationAmountContract.Router {
    override fun goToNextScreen(
        cardIDC: String,
        organization: CharityOrganizationViewModel,
        amount: Int,
        withReceipt: Boolean,
        transferFee: TransferFee?,
        operationCode: String?,
        donationStartingFrom: EnumFeatures?
    ) {
        // The branch follows the organization's own type, so a caller's withReceipt, fee or code
        // arguments never change which screen opens.
        when (organization.donationType) {
            CharityOrganizationViewModel.Type.P2P -> {
                // The amount is stored under both AMOUNT and TRANSFER_AMOUNT. The contacts extra
                // is a one-element array that holds a null element when the organization has no
                // msisdn. A null fee or operation code is passed on as is.
                val intent = Intent(activity, TransferSummaryActivity::class.java)
                    .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIDC)
                    .putExtra(NavigationBundleKeys.ORGANIZATION.bundleKey, organization)
                    .putExtra(NavigationBundleKeys.AMOUNT.bundleKey, amount)
                    .putExtra(NavigationBundleKeys.TRANSFER_FEE.bundleKey, transferFee)
                    .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.DONATIONS)
                    .putExtra(
                        NavigationBundleKeys.TRANSFER_TARGET.bundleKey,
                        EnumTransferTarget.CONTACT
                    )
                    .putExtra(
                        NavigationBundleKeys.CONTACTS.bundleKey,
                        arrayOf(organization.msisdn)
                    )
                    .putExtra(NavigationBundleKeys.TRANSFER_AMOUNT.bundleKey, amount)
                    .putExtra(NavigationBundleKeys.OPERATION_CODE.bundleKey, operationCode)
                    .putExtra(
                        NavigationBundleKeys.OPERATION_TYPE.bundleKey,
                        EnumOperationTypeCode.DONATE
                    )
                    .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, donationStartingFrom)
                activity.startActivity(intent)
            }

            CharityOrganizationViewModel.Type.ATM_ENTITY -> {

                // withReceipt is true only when the amount is above the presenter's threshold.
                // That case shows the NIF screen; otherwise the review screen opens directly with
                // an empty NIF extra.
                if (!withReceipt) {
                    val intent = Intent(activity, DonationReviewActivity::class.java)
                        .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIDC)
                        .putExtra(NavigationBundleKeys.ORGANIZATION.bundleKey, organization)
                        .putExtra(NavigationBundleKeys.AMOUNT.bundleKey, amount)
                        .putExtra(NavigationBundleKeys.NIF.bundleKey, "")
                        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, donationStartingFrom)
                    activity.startActivity(intent)
                } else {
                    // Unlike the review intent, this intent carries no NIF extra.
                    val intent = Intent(activity, DonationsNIFActivity::class.java)
                        .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIDC)
                        .putExtra(NavigationBundleKeys.ORGANIZATION.bundleKey, organization)
                        .putExtra(NavigationBundleKeys.AMOUNT.bundleKey, amount)
                        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, donationStartingFrom)
                    activity.startActivity(intent)
                }
            }
            else -> throw IllegalStateException("Donation Type Missing")
        }
    }

    override fun showKnowMore(url: String) {
        // The toolbar title and button label are resolved from string resources through the
        // current activity when the intent is built.
        val intent = Intent(activity, WebViewActivity::class.java)
            .putExtra(NavigationBundleKeys.WEBVIEW_URL.bundleKey, url)
            .putExtra(
                NavigationBundleKeys.TOOLBAR_TITLE.bundleKey,
                activity.getString(R.string.donationsListMoreV2)
            )
            .putExtra(
                NavigationBundleKeys.TOOLBAR_BUTTON.bundleKey,
                activity.getString(R.string.donationsWantToDonate)
            )
        activity.startActivity(intent)
    }
}
