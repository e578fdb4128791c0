/*
 * Turns the presenter's navigation requests into Android intents started from the screen's
 * activity, which BaseRouter holds and createScene assigns before any call. Screens that report
 * back (the card chooser, the error screen, add card and edit profile) are started for a result
 * under one of the companion request codes, so the activity's result handling can tell them apart.
 * The success, profile and main screens are started without a result. goBack sets the result code
 * and closes the screen.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.ActivityDetailsViewModel
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.TransferActivityDetailsSuccessActivity
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.moremenu.editprofile.EditProfileActivity
import pt.sibs.android.mbway.mobileui.transfer.choosecard.ChooseCardActivity
import pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist.ParticipatingBanksListParam
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import pt.sibs.android.mbway.repositories.sdk.shared.convertChildToBaseSDKResponse

class TransferActivityDetailsRouter : BaseRouter(), TransferActivityDetailsContract.Router {

    /**
     * Request codes for startActivityForResult; each must stay distinct from the others so that a
     * returned result can be matched to the screen that produced it.
     */
    companion object {
        const val REQUEST_CODE_ADD_EMAIL = 4
        const val REQUEST_CODE_NO_EMAIL_ERROR = 2
        const val REQUEST_CODE_CHOOSE_CARD = 1
        const val REQUEST_CODE_ADD_CARD = 3
    }

    override fun selectCard(
        selectedCard: Card,
        activityDetails: ActivityDetailsMBWAY,
        messageTitle: String,
        showIbanAsIdentifier: Boolean,
        comingFrom: EnumFeatures,

    ) {
        // The chooser receives the current card's idc and the activity's operation type, owner
        // flag and amount, with the transfer target always set to CONTACT; its result comes back
        // under REQUEST_CODE_CHOOSE_CARD.
        Intent(activity, ChooseCardActivity::class.java).apply {
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, selectedCard.idc)
            putExtra(NavigationBundleKeys.OPERATION_TYPE.bundleKey, activityDetails.operationTypeCode)
            putExtra(NavigationBundleKeys.IS_OPERATION_OWNER.bundleKey, activityDetails.owner)
            putExtra(NavigationBundleKeys.TRANSFER_AMOUNT.bundleKey, activityDetails.amount)
            putExtra(NavigationBundleKeys.TRANSFER_TARGET.bundleKey, EnumTransferTarget.CONTACT)
            putExtra(NavigationBundleKeys.MESSAGE_TITLE.bundleKey, messageTitle)
            putExtra(NavigationBundleKeys.SHOW_IBAN_AS_IDENTIFIER.bundleKey, showIbanAsIdentifier)
            putExtra(NavigationBundleKeys.FEATURE.bundleKey, comingFrom)
            activity.startActivityForResult(this, REQUEST_CODE_CHOOSE_CARD)
        }

    }

    override fun goToError(response: BaseSDKResponse) {
        Intent(activity, ErrorActivity::class.java).apply {

            putExtra(NavigationBundleKeys.ERROR_MESSAGE_DESCRIPTION.bundleKey, response.statusMessage)
            putExtra(NavigationBundleKeys.ERROR_MESSAGE_TITLE.bundleKey, response.title)
            putExtra(NavigationBundleKeys.ERROR_CODE.bundleKey, response.statusCode)
            putExtra(NavigationBundleKeys.ERROR_ACTION_TEXT.bundleKey, response.actionText)
            putExtra(NavigationBundleKeys.ERROR_MESSAGE_ICON.bundleKey, response.icon)
            // Every error screen opened here returns under REQUEST_CODE_NO_EMAIL_ERROR, whatever
            // the response's status code.
            activity.startActivityForResult(this, REQUEST_CODE_NO_EMAIL_ERROR)
        }
    }

    /**
     * Opens the same EditProfileActivity as goToEditProfile, but without a COMING_FROM extra and
     * without waiting for a result.
     */
    override fun goToProfile() {
        activity.startActivity(Intent(activity, EditProfileActivity::class.java))
    }

    override fun goToSuccess(baseSDKResponse:BaseSDKResponse?, activityDetails: ActivityDetailsMBWAY, selectedCardIdc: String?, logAnalyticsEvent: Boolean) {
        val intent = Intent(activity, TransferActivityDetailsSuccessActivity::class.java).apply {
            // The response may be null; the ?. call then puts a null extra instead of a converted
            // response.
            putExtra(
                NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey,
                baseSDKResponse?.convertChildToBaseSDKResponse())
            putExtra(NavigationBundleKeys.ACTIVITY_DETAILS_VIEW_MODEL.bundleKey, ActivityDetailsViewModel(activityDetails))
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, selectedCardIdc)
            putExtra(NavigationBundleKeys.LOG_ANALYTICS.bundleKey, logAnalyticsEvent)
        }

        // Started with startActivity rather than for a result, so the success screen sends no
        // result code back to this activity.
        activity.startActivity(intent)
    }

    override fun goBack(isStateChanged: Boolean) {
        // setResult must run before finish so the result reaches the caller: RESULT_OK when state
        // changed, RESULT_CANCELED otherwise.
        activity.setResult(if (isStateChanged) AppCompatActivity.RESULT_OK else AppCompatActivity.RESULT_CANCELED)
        activity.finish()
    }

    override fun goToAddCard() {
        // Marks the add-card flow as coming from TRANSFER_ACTIVITY_DETAILS and opens the
        // participating-banks list inside MainComposeActivity; the result returns under
        // REQUEST_CODE_ADD_CARD.
        val param = ParticipatingBanksListParam(
            comingFrom = EnumFeatures.TRANSFER_ACTIVITY_DETAILS
        )

        MainComposeActivity.getIntent(
            activity,
            screenNavigation = NavigationComposeScreens.PARTICIPATING_BANKS_LIST,
            param = param,
        ).apply {
            activity.startActivityForResult(this, REQUEST_CODE_ADD_CARD)
        }
    }
     override fun goToMain() {
        activity.startActivityAndClearTop(Intent(activity, MainActivity::class.java))
    }

    override fun goToEditProfile() {
        // Passes TRANSFER_ACTIVITY_DETAILS as COMING_FROM and waits under REQUEST_CODE_ADD_EMAIL,
        // so the activity can react when the profile screen closes.
        activity.startActivityForResult(
            Intent(activity, EditProfileActivity::class.java)
                .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.TRANSFER_ACTIVITY_DETAILS),
            REQUEST_CODE_ADD_EMAIL
        )
    }

}
