/*
 * Sends statuses the finished screen does not recognise to the shared generic error flow.
 */
package pt.sibs.android.mbway.presentation.oneclick.activation

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class OneClickActivationFinishedRouter : BaseRouter(), OneClickActivationFinishedContract.Router {

    /**
     * Builds a new BaseSDKResponse carrying StatusCode.GENERIC and passes it to the inherited
     * overload with GO_TO_MAIN as the close action.
     */
    override fun goToGenericError() {
        val response = BaseSDKResponse()
        response.statusCode = StatusCode.GENERIC
        goToGenericError(response, EnumCloseAction.GO_TO_MAIN)
    }

}
