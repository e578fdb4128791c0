/*
 * Maps card-options navigation to activities. It can go back to the main screen with the
 * NEW_SYNC_CARDS extra set to true, clearing activities above it. It can reopen this same list
 * activity for the next step, passing both operation lists and the SDK response along. It can also
 * finish with an OK or CANCELED result. Each step runs in a new activity instance, so the data a
 * step needs is carried in the intent extras.
 */
package pt.sibs.android.mbway.presentation.moremenu.cardoptions.cardlist

import android.app.Activity
import android.content.Intent

import pt.sibs.android.mbway.core.entities.OperationDefinition
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumPredefinedCardOptions
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.moremenu.cardoptions.cardlist.CardOptionsListActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import pt.sibs.android.mbway.repositories.sdk.shared.convertChildToBaseSDKResponse

class CardOptionsListRouter : BaseRouter(),
    CardOptionsListContract.Router {

    override fun goToCardsScreen(comingFrom: EnumFeatures?) {
        val intent = Intent(activity, MainActivity::class.java).also {
            it.putExtra(NavigationBundleKeys.NEW_SYNC_CARDS.bundleKey, true)
            it.putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom)
        }
        activity.startActivityAndClearTop(intent)
    }

    override fun goToNextStep(
        baseSDKResponse: BaseSDKResponse?,
        operationListForRequest: ArrayList<OperationDefinition>,
        operationList: ArrayList<OperationDefinition>,
        nextStep: EnumPredefinedCardOptions
    ) {
        // Every next step is tagged as coming from CARD_OPTIONS_TUTORIAL, whatever comingFrom the
        // current screen had. Both lists are put as parcelable array lists, so OperationDefinition
        // must be Parcelable.
        val intent = Intent(activity, CardOptionsListActivity::class.java)
            .putExtra(
                NavigationBundleKeys.COMING_FROM.bundleKey,
                EnumFeatures.CARD_OPTIONS_TUTORIAL
            )
            .putExtra(NavigationBundleKeys.PREDEFINED_CARD_OPTION.bundleKey, nextStep)
            .putParcelableArrayListExtra(
                NavigationBundleKeys.OPERATION_DEFINITION_LIST_FOR_REQUEST.bundleKey,
                operationListForRequest
            )
            .putParcelableArrayListExtra(
                NavigationBundleKeys.OPERATION_DEFINITION_LIST.bundleKey,
                operationList
            )
            .putExtra(
                NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey,
                baseSDKResponse?.convertChildToBaseSDKResponse()
            )
        // The response is first converted with convertChildToBaseSDKResponse, and the extra stays
        // null when no response was given. This method does not finish the current activity.
        activity.startActivity(intent)
    }

    override fun goBack(success: Boolean) {
        if (success)
            activity.setResult(Activity.RESULT_OK)
        else
            activity.setResult(Activity.RESULT_CANCELED)
        // The result is set before finish, so the caller that started this activity for a result
        // receives it.
        activity.finish()
    }
}
