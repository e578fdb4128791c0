/*
 * Opens the card options list screen from the tutorial, passing along the operation definitions
 * and the optional SDK response that the presenter produced.
 */
package pt.sibs.android.mbway.presentation.tutorial

import android.content.Intent
import pt.sibs.android.mbway.core.entities.OperationDefinition
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.moremenu.cardoptions.cardlist.CardOptionsListActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class CardOptionsTutorialRouter : BaseRouter(), CardOptionsTutorialContract.Router {

    override fun goToCardOptionsList(operationDefinition: ArrayList<OperationDefinition>, baseSDKResponse: BaseSDKResponse?) {
        val intent = Intent(activity, CardOptionsListActivity::class.java)
        // COMING_FROM marks this tutorial as the origin. The list and the response travel as
        // Intent extras, so the overloads used require them to be Serializable or Parcelable.
        intent.putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.CARD_OPTIONS_TUTORIAL)
            .putExtra(NavigationBundleKeys.OPERATION_DEFINITION_LIST.bundleKey, operationDefinition)
            .putExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, baseSDKResponse)
        activity.startActivity(intent)
    }
}
