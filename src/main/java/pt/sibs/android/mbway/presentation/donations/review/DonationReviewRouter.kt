/*
 * Turns donation review outcomes into activity launches. The success screen gets the send response
 * and the donation details as intent extras. Card selection opens the card chooser for a result.
 * Going to main starts MainActivity. Every method uses the activity inherited from BaseRouter,
 * which DonationReviewScene sets to the view, so it must be set before any call.
 */
package pt.sibs.android.mbway.presentation.donations.review

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.presentermodels.donations.DonationsSendResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumFileTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.donations.success.DonationSuccessActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.transfer.choosecard.ChooseCardActivity
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.repositories.sdk.shared.convertChildToBaseSDKResponse

class DonationReviewRouter : BaseRouter(), DonationReviewContract.Router {

    override fun goToSuccess(response: DonationsSendResponsePresenterModel, amount: Int, nif: String?, cardIDC: String, currencyCode: EnumCurrencyCode, organization: CharityOrganizationViewModel) {
        // The response is converted to a BaseSDKResponse. Enums and models are cast to
        // Serializable or Parcelable so that the matching putExtra overload is chosen. The file
        // type code is mapped through getFileTypeByCode, whose result may be null, hence the
        // nullable cast.
        val intent = Intent(activity, DonationSuccessActivity::class.java)
                .putExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, response.convertChildToBaseSDKResponse() as Serializable)
                .putExtra(NavigationBundleKeys.AMOUNT.bundleKey, amount)
                .putExtra(NavigationBundleKeys.NIF.bundleKey, nif)
                .putExtra(NavigationBundleKeys.CURRENCY_CODE.bundleKey, currencyCode as Serializable)
                .putExtra(NavigationBundleKeys.OPERATION_CODE.bundleKey, response.operationCode)
                .putExtra(NavigationBundleKeys.OPERATION_TYPE.bundleKey, response.operationTypeCode as Serializable)
                .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, response.operationPlayerCode)
                .putExtra(NavigationBundleKeys.ORGANIZATION.bundleKey, organization as Parcelable)
                .putExtra(NavigationBundleKeys.FILE_CODE.bundleKey, response.fileCode)
                .putExtra(NavigationBundleKeys.FILE_TYPE_CODE.bundleKey, EnumFileTypeCode.getFileTypeByCode(response.fileTypeCode) as Serializable?)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIDC)
        // The activity is replaced through startActivityAndClearTop rather than a plain start.
        activity.startActivityAndClearTop(intent)
    }

    override fun goToSelectCard(selectedCard: Card, amount: Int) {
        val intent = Intent(activity, ChooseCardActivity::class.java)
        intent.putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, selectedCard.idc)
        // The chooser gets the donation operation type, a charity target and the DONATIONS feature
        // alongside the amount, so it can tell this selection apart from a transfer.
        intent.putExtra(NavigationBundleKeys.OPERATION_TYPE.bundleKey, EnumOperationTypeCode.DONATE as Serializable)
        intent.putExtra(NavigationBundleKeys.TRANSFER_AMOUNT.bundleKey, amount)
        intent.putExtra(NavigationBundleKeys.TRANSFER_TARGET.bundleKey, EnumTransferTarget.CHARITY_INSTITUTION as Serializable)
        intent.putExtra(NavigationBundleKeys.MESSAGE_TITLE.bundleKey, activity.getString(R.string.donationSelectCardTitle))
        // Cards unable to donate are asked to be hidden. The limit-under-amount filter is passed
        // as false.
        intent.putExtra(NavigationBundleKeys.HIDE_CARDS_UNABLE_TO_DONATE.bundleKey, true)
        intent.putExtra(NavigationBundleKeys.HIDE_CARDS_WITH_LIMIT_UNDER_AMOUNT.bundleKey, false)
        intent.putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.DONATIONS as Serializable)
        // The chosen card comes back through the activity's result handling, tagged with
        // REQUEST_CODE_CHOOSE_CARD.
        activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_CARD)
    }

    override fun goToMain() {
        activity.startActivityAndClearTop(Intent(activity, MainActivity::class.java))
    }

    companion object {
        /**
         * Identifies the card chooser's result. It must not clash with other request codes used by
         * the same activity.
         */
        const val REQUEST_CODE_CHOOSE_CARD = 1
    }
}
