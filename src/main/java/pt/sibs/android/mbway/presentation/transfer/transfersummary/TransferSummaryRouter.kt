/*
 * Implements the summary screen's navigation by building explicit intents to the success, card
 * chooser, error, GIF chooser, main and verified-request screens. Every launch uses the activity
 * inherited from BaseRouter, which must be set before any call. The success and card chooser
 * intents copy all extras of the current activity forward, while the others start from fresh
 * intents. Card, error, GIF and verified launches go through startActivityForResult, so their
 * outcomes return to the summary activity tagged with the matching request code.
 */
package pt.sibs.android.mbway.presentation.transfer.transfersummary

import android.content.Intent

import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.Gif
import pt.sibs.android.mbway.core.presentermodels.transfer.VerifiedTransferData
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.gifs.ChooseGifActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.transfer.choosecard.ChooseCardActivity
import pt.sibs.android.mbway.mobileui.transfer.success.TransferSuccessActivity
import pt.sibs.android.mbway.mobileui.verified.operation.VerifiedRequestHandlerActivity
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import pt.sibs.android.mbway.repositories.sdk.shared.convertChildToBaseSDKResponse

class TransferSummaryRouter : BaseRouter(), TransferSummaryContract.Router {

    /**
     * Results from launches arrive tagged with these numbers, so the codes used for launching must
     * not collide with each other or with EnumRequestCodes.GIF.code.
     */
    companion object {
        const val REQUEST_CODE_CHOOSE_CARD = 1
        const val REQUEST_CODE_ERROR = 2
        const val RESULT_CODE_CHOOSE_CARD = 4
        const val RESULT_VERIFIED_TRANSFER = 5
    }

    override fun goToSuccess(
        resultData: BaseSDKResponse,
        showTransferAmount: Boolean?,
        currencyCode: Int?,
        selectedCardIdc: String?,
        participantList: List<Contact>?,
        p2pDonationContacts: String?,
        showToastWebView: Boolean,
        operationPlayerCode: String?
    ) {
        val intent = Intent(activity, TransferSuccessActivity::class.java)
        // The double-bang throws if the summary activity was started without extras. Extras put
        // after this copy replace copied values under the same key.
        intent.putExtras(activity.intent.extras!!)
        intent.putExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, resultData.convertChildToBaseSDKResponse())
        if (selectedCardIdc != null) {
            intent.putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, selectedCardIdc)
        }
        if (participantList != null) {
            intent.putExtra(NavigationBundleKeys.CONTACTS.bundleKey, participantList.toTypedArray())
        }
        // Only an explicit false writes -1. With true or null, whatever TRANSFER_AMOUNT value came
        // in with the copied extras passes through unchanged.
        if (showTransferAmount == false) {
            intent.putExtra(NavigationBundleKeys.TRANSFER_AMOUNT.bundleKey, -1)
        }
        if (p2pDonationContacts != null) {
            intent.putExtra(NavigationBundleKeys.P2P_DONATION_CONTACTS.bundleKey, p2pDonationContacts)
        }
        if(operationPlayerCode != null) {
            intent.putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, operationPlayerCode)
        }

        // Currency code and toast flag are always written, even when currencyCode is null, so any
        // copied values are overwritten.
        intent.putExtra(NavigationBundleKeys.CURRENCY_CODE.bundleKey, currencyCode)
        intent.putExtra(NavigationBundleKeys.SHOW_TOAST_WEBVIEW.bundleKey, showToastWebView)
        activity.startActivityAndClearTop(intent)
        // Finishing the summary screen means Back from the success screen cannot return to an
        // already-submitted transfer.
        activity.finish()
    }

    override fun goToChooseCard(messageTitle: String) {
        val intent = Intent(activity, ChooseCardActivity::class.java)
        // As in goToSuccess, this throws if the current activity has no extras.
        intent.putExtras(activity.intent.extras!!)
        intent.putExtra(NavigationBundleKeys.MESSAGE_TITLE.bundleKey, messageTitle)
        // The chooser is always asked to show the IBAN as the card identifier.
        intent.putExtra(NavigationBundleKeys.SHOW_IBAN_AS_IDENTIFIER.bundleKey, true)
        // The chosen card comes back in the activity's result under request code 1.
        activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_CARD)
    }

    override fun goToError(
        it: BaseSDKResponse,
        feature: EnumFeatures,
        amount: Int?,
        currencyCode: Int?,
        contactName: String?,
        allowGoBack: Boolean,
        requestCode: Int
    ) {
        // Unlike the success and chooser intents, this one carries only the response fields and
        // arguments, not the summary's extras. Amount, currency and contact name may each be null.
        val intent = Intent(activity, ErrorActivity::class.java)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, feature)
            .putExtra(NavigationBundleKeys.ERROR_CODE.bundleKey, it.statusCode)
            .putExtra(NavigationBundleKeys.ERROR_MESSAGE_TITLE.bundleKey, it.title)
            .putExtra(NavigationBundleKeys.ERROR_MESSAGE_DESCRIPTION.bundleKey, it.statusMessage)
            .putExtra(NavigationBundleKeys.ERROR_ACTION_TEXT.bundleKey, it.actionText)
            .putExtra(NavigationBundleKeys.AMOUNT.bundleKey, amount)
            .putExtra(NavigationBundleKeys.CURRENCY_CODE.bundleKey, currencyCode)
            .putExtra(NavigationBundleKeys.CONTACT_NAME.bundleKey, contactName)
            .putExtra(NavigationBundleKeys.ALLOW_GO_BACK.bundleKey, allowGoBack)

        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * The CONTACTS key here carries a single formatted name String, whereas goToSuccess puts a
     * Contact array under the same key, so each destination reads a different type.
     */
    override fun goToGifs(feature: EnumFeatures, selectedGif: Gif?, amountFormatted: String, contactsName: String, description: String) {
        activity.startActivityForResult(
            Intent(activity, ChooseGifActivity::class.java)
                .putExtra(NavigationBundleKeys.SELECTED_GIF.bundleKey, selectedGif)
                .putExtra(NavigationBundleKeys.FEATURE.bundleKey, feature)
                .putExtra(NavigationBundleKeys.AMOUNT.bundleKey, amountFormatted)
                .putExtra(NavigationBundleKeys.CONTACTS.bundleKey, contactsName)
                .putExtra(NavigationBundleKeys.TRANSFER_DESCRIPTION.bundleKey, description),
            EnumRequestCodes.GIF.code
        )
    }

    override fun goToMain() {
        // The summary activity is not finished here, unlike in goToSuccess.
        activity.startActivityAndClearTop(Intent(activity, MainActivity::class.java))
    }

    override fun goToBiometricsHandlerActivity(verifiedTransferData: VerifiedTransferData, feature: EnumFeatures) {
        val intent = Intent(activity, VerifiedRequestHandlerActivity::class.java)
        // The FEATURE extra is the constant VERIFIED_TRANSFER.
        intent.putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.VERIFIED_TRANSFER)
        intent.putExtra(NavigationBundleKeys.VERIFIED_SEND_MONEY_DATA.bundleKey, verifiedTransferData)
        // The outcome of the verified request returns under request code 5.
        activity.startActivityForResult(intent, RESULT_VERIFIED_TRANSFER)
    }

}
