/*
 * Turns the payments presenter's navigation requests into Android screen changes, acting on the
 * activity that PaymentsScene assigns to this router before any call. Each method builds an
 * explicit Intent whose extras use NavigationBundleKeys, so the names here must match what the
 * receiving screen reads. Some methods then finish the current activity, so Back skips it. Others
 * start the next screen for a result with a request code, and the answer comes back to the current
 * activity's onActivityResult. goBack and goBackWithPin run the other way: they set this screen's
 * result for whoever started it and close it.
 */
package pt.sibs.android.mbway.presentation.payments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Parcelable
import android.provider.Settings
import java.io.Serializable
import pt.sibs.android.mbway.core.entities.StaticQRCodeData
import pt.sibs.android.mbway.core.presentermodels.payments.FinancialOperationResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumActivityResponseKeys
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys.*
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.mobileui.donations.chooseAmount.DonationsChooseAmountActivity
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.moremenu.editprofile.EditProfileActivity
import pt.sibs.android.mbway.mobileui.payments.PaymentFinishedActivity
import pt.sibs.android.mbway.mobileui.payments.PaymentTypes
import pt.sibs.android.mbway.mobileui.payments.confirm.FinishedPaymentAndConfirmActivity
import pt.sibs.android.mbway.mobileui.payments.confirm.PaymentRequestPinActivity
import pt.sibs.android.mbway.mobileui.reviewpurchasesummary.ReviewPurchaseSummaryActivity
import pt.sibs.android.mbway.mobileui.reviewstaticqrcode.ReviewStaticQRCodeActivity
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.mobileui.transfer.choosecard.ChooseCardActivity
import pt.sibs.android.mbway.mobileui.transfer.qrcoderequestmoney.ValidateQRCodeRequestMoneyActivity
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist.ParticipatingBanksListParam
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import pt.sibs.android.mbway.repositories.sdk.shared.convertChildToBaseSDKResponse

class PaymentsRouter : BaseRouter(), PaymentsContract.Router {

    /**
     * Request codes this router uses with startActivityForResult; the current activity tells the
     * replies apart by these values (99 for card choice, 98 for the email added in the profile
     * editor), so they must differ from each other and from any other code that activity handles.
     */
    companion object {
        const val REQUEST_CODE_CHOOSE_CARD = 99
        const val REQUEST_CODE_ADD_EMAIL = 98
    }

    /**
     * The amount is passed as an Int, so a Long outside the Int range keeps only its low 32 bits.
     */
    override fun goToConfirmOnTPA(cardIDC: String?, amount: Long, currencyCode: Int, toolbarTitle : String, operationPlayerCode: String?) {
        activity.run {
            startActivity(
                    Intent(activity, FinishedPaymentAndConfirmActivity::class.java)
                            .putExtra(CARD_IDC.bundleKey, cardIDC)
                            .putExtra(PAYMENT_AMOUNT.bundleKey, amount.toInt())
                            .putExtra(CURRENCY_CODE.bundleKey, currencyCode)
                            .putExtra(TOOLBAR_TITLE.bundleKey, toolbarTitle)
                            .putExtra(OPERATION_PLAYER_CODE.bundleKey,operationPlayerCode)
            )

            // Finishing after the start removes this screen from the back stack, so Back on the
            // confirmation screen does not return here.
            finish()
        }
    }

    /**
     * The launch mode depends on the payment type: a global contactless payment waits for a result
     * and a QR code payment closes the current screen. clearTop closes the current screen for any
     * type.
     */
    override fun requestPaymentPin(cardIDC : String?, qrCodeString: String?, amount: Long, currencyCode: Int, paymentType : PaymentTypes, shareDataWithMerchant: Boolean, clearTop : Boolean) {
        activity.run {
            val intent : Intent = Intent(activity, PaymentRequestPinActivity::class.java)
                .putExtra(QRCODE_STRING.bundleKey, qrCodeString)
                .putExtra(CARD_IDC.bundleKey, cardIDC)
                .putExtra(PAYMENT_AMOUNT.bundleKey, amount.toInt())
                .putExtra(CURRENCY_CODE.bundleKey, currencyCode)
                .putExtra(NavigationBundleKeys.PAYMENT_TYPE.bundleKey, paymentType)
                .putExtra(NavigationBundleKeys.SHARE_DATA_WITH_MERCHANT.bundleKey, shareDataWithMerchant)

            // Only this type starts the PIN screen for a result, under the NFC PIN request code,
            // so the entered PIN comes back to this activity; every other type starts it without
            // expecting a reply.
            if(paymentType == PaymentTypes.CONTACTLESS_GLOBAL)
                startActivityForResult(intent, EnumRequestCodes.NFC_PAYMENT_REQUEST_PIN.code)
            else
                activity.startActivity(intent)

            if (paymentType == PaymentTypes.QRCODE || clearTop)
                finish()
        }
    }

    override fun goToNfcSettings() {
        // On a device with no NFC settings screen the launch throws; the exception is logged and
        // the user stays where they are.
        try {
            activity.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        } catch (e: ActivityNotFoundException) {
            Logger.exception(e)
        }
    }

    /**
     * Unlike the error path, this leaves the current activity open and only stacks the result
     * screen on top of it.
     */
    override fun goToSuccessActivity(cardIDC:String, response: FinancialOperationResponsePresenterModel, amount: Long, operationTypeCode : EnumOperationTypeCode?,  isConfirm : Boolean, merchantURL: String?, backToHome:Boolean) {
        activity.run {
            val intent: Intent = Intent(activity, PaymentFinishedActivity::class.java)
                    .putExtra(BASE_SDK_RESPONSE.bundleKey, response.convertChildToBaseSDKResponse() as Serializable)
                    .putExtra(IS_CONFIRM.bundleKey, isConfirm)
                    .putExtra(CARD_IDC.bundleKey, cardIDC)
                    .putExtra(PAYMENT_AMOUNT.bundleKey, amount.toInt())
                    .putExtra(OPERATION_TYPE.bundleKey, operationTypeCode)
                    .putExtra(MERCHANT_URL.bundleKey, merchantURL)
                    .putExtra(BACK_TO_HOME.bundleKey, backToHome)
            startActivity(intent)
        }
    }

    /**
     * Adding a card goes to the Compose host on the participating banks list, tagged with the
     * payment details feature so that screen knows where it was opened from.
     */
    override fun goToAddCard() {
        val param =  ParticipatingBanksListParam(EnumFeatures.PAYMENT_DETAILS)
        val intent =
            MainComposeActivity.getIntent(
                activity,
                NavigationComposeScreens.PARTICIPATING_BANKS_LIST,
                param
            )
        activity.startActivity(intent)
    }

    /**
     * The destination class is whatever the request money tutorial entry returns. The amount is
     * already an Int here and goes under AMOUNT, not PAYMENT_AMOUNT.
     */
    override fun goToRequestMoney(cardIDC : String?, amount: Int) {
        val intent: Intent = Intent(activity, EnumTutorials.REQUEST_MONEY.getUserProceedActivity())
            .putExtra(FEATURE.bundleKey, EnumFeatures.REQUEST_MONEY)
            .putExtra(CARD_IDC.bundleKey, cardIDC)
            .putExtra(AMOUNT.bundleKey, amount)

        activity.startActivity(intent)
    }

    /**
     * Same pattern as goToRequestMoney, with the bill split tutorial entry and feature.
     */
    override fun goToBillSplit(cardIDC : String, amount: Int) {
        val intent: Intent = Intent(activity, EnumTutorials.BILL_SPLIT.getUserProceedActivity())
            .putExtra(FEATURE.bundleKey, EnumFeatures.BILL_SPLIT)
            .putExtra(CARD_IDC.bundleKey, cardIDC)
            .putExtra(AMOUNT.bundleKey, amount)

        activity.startActivity(intent)
    }

    /**
     * The QR code data is sent as Serializable, so StaticQRCodeData must implement it for this
     * cast to succeed.
     */
    override fun goToReviewStaticQrCode(staticQRCodeData: StaticQRCodeData, cardIDC: String) {
        val intent = Intent(activity, ReviewStaticQRCodeActivity::class.java)
        intent.putExtra(STATIC_QRCODE_DATA.bundleKey, staticQRCodeData as Serializable)
        intent.putExtra(CARD_IDC.bundleKey, cardIDC)
        activity.startActivity(intent)
    }

    /**
     * Same extras as goToReviewStaticQrCode; only the destination differs.
     */
    override fun goToReviewPurchaseSummary(staticQRCodeData: StaticQRCodeData, cardIDC: String) {
        val intent = Intent(activity, ReviewPurchaseSummaryActivity::class.java)
        intent.putExtra(STATIC_QRCODE_DATA.bundleKey, staticQRCodeData as Serializable)
        intent.putExtra(CARD_IDC.bundleKey, cardIDC)
        activity.startActivity(intent)
    }

    /**
     * A QR code for a money request is passed as the raw scanned string, not as parsed data.
     */
    override fun goToReviewQRCodeRequestMoney(qrCodeString: String, cardIDC: String) {
        val intent = Intent(activity, ValidateQRCodeRequestMoneyActivity::class.java)
        intent.putExtra(QRCODE_STRING.bundleKey, qrCodeString)
        intent.putExtra(CARD_IDC.bundleKey, cardIDC)
        activity.startActivity(intent)
    }

    /**
     * Copies all extras of the intent that opened the current activity, then adds its own. A key
     * present in both ends up with the value written below, because later puts replace earlier
     * ones.
     */
    override fun goToChooseCard(messageTitle: String, idc: String?, amount: Int, operationTypeCode: EnumOperationTypeCode?, donationType: CharityOrganizationViewModel.Type?) {
        val intent: Intent =
                    Intent(activity, ChooseCardActivity::class.java)
                // The current activity must have been started with extras; if it was not, the !!
                // throws NullPointerException.
                intent.putExtras(activity.intent.extras!!)
                intent.putExtra(CARD_IDC.bundleKey, idc)
                intent.putExtra(OPERATION_TYPE.bundleKey,operationTypeCode)
                intent.putExtra(DONATION_TYPE.bundleKey,donationType)
                intent.putExtra(TRANSFER_AMOUNT.bundleKey, amount)
                intent.putExtra(TRANSFER_TARGET.bundleKey, EnumTransferTarget.CONTACT)
                intent.putExtra(MESSAGE_TITLE.bundleKey, messageTitle)
                intent.putExtra(MESSAGE_TITLE.bundleKey, messageTitle)


        // The chosen card returns to this activity under REQUEST_CODE_CHOOSE_CARD (99).
        activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_CARD)
    }

    /**
     * A null response still opens the error screen, with all four extras null. The current screen
     * is then finished, so Back from the error does not return to it.
     */
    override fun goToError(response: BaseSDKResponse?) {
        activity.run {
            val intent: Intent = Intent(activity, ErrorActivity::class.java)
                    .putExtra(ERROR_CODE.bundleKey, response?.statusCode as Serializable?)
                    .putExtra(ERROR_MESSAGE_TITLE.bundleKey, response?.title)
                    .putExtra(ERROR_ACTION_TEXT.bundleKey, response?.actionText)
                    .putExtra(ERROR_MESSAGE_DESCRIPTION.bundleKey, response?.statusMessage)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Hands the entered PIN back to the activity that started this one for a result (for example
     * the NFC PIN request), under the PINRESULT key, then closes.
     */
    override fun goBackWithPin(pin: String?) {
        activity.run {
            val intent = Intent()
            intent.putExtra(EnumActivityResponseKeys.PINRESULT.key, pin)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Reports RESULT_OK only when something changed and RESULT_CANCELED otherwise, so the caller
     * can tell whether it needs to refresh.
     */
    override fun goBack(isStateChanged: Boolean) {
        activity.run {
            setResult(if (isStateChanged) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Returns to the main screen with the challenge tab selected, starting it through the shared
     * clear-top helper.
     */
    override fun goToMbChallenge() {
        activity.run {
            val intent: Intent = Intent(activity, MainActivity::class.java)
                .putExtra(MAIN_BOTTOM_ITEM_SELECTED.bundleKey, BottomNavigation.EnumBottomItems.CHALLENGE)
            activity.startActivityAndClearTop(intent)
        }
    }

    /**
     * The organization is sent as a Parcelable and COMING_FROM marks a QR code donation; both
     * casts require CharityOrganizationViewModel to implement Parcelable.
     */
    override fun goToDonationsAmount(
        organization: CharityOrganizationViewModel,
        cardIdc: String
    ) {
        activity.run {
            val intent: Intent = Intent(activity, DonationsChooseAmountActivity::class.java)
                .putExtra(ORGANIZATION.bundleKey, organization as Parcelable)
                .putExtra(CARD_IDC.bundleKey, cardIdc)
                .putExtra(COMING_FROM.bundleKey, EnumFeatures.QR_CODE_DONATION)

            startActivity(intent)
        }
    }

    /**
     * The profile editor returns under REQUEST_CODE_ADD_EMAIL (98), and COMING_FROM tells it that
     * it was opened from payment details.
     */
    override fun goToEditProfile() {
        activity.run {
            val intent = Intent(activity, EditProfileActivity::class.java)
                .putExtra(COMING_FROM.bundleKey, EnumFeatures.PAYMENT_DETAILS)
            startActivityForResult(intent, REQUEST_CODE_ADD_EMAIL)
        }
    }

}
