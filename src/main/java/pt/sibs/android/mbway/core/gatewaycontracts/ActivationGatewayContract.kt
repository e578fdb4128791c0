/*
 * Declares the operations for activating the service for a number, changing the registration
 * alias, and looking up a service by alias. None of them returns a value: each hands its response
 * model to a callback, so the caller's next step must run inside that callback.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.activation.NumberActivationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.activation.NumberActivationResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.phonenumbervalidation.NumberValidationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.phonenumbervalidation.SearchServiceByAliasResponseGatewayModel

interface ActivationGatewayContract {

    fun activateService(
        request: NumberActivationRequestGatewayModel,
        callback: (NumberActivationResponseGatewayModel) -> Unit
    )

    /**
     * Takes the same request model as activateService and reports through the same response type,
     * so the two can share request building and result handling.
     */
    fun modifyRegistrationAlias(
        requestGatewayModel: NumberActivationRequestGatewayModel,
        callback: (NumberActivationResponseGatewayModel) -> Unit
    )

    fun searchServiceByAlias(
        request: NumberValidationRequestGatewayModel,
        callback: (SearchServiceByAliasResponseGatewayModel) -> Unit
    )

}
