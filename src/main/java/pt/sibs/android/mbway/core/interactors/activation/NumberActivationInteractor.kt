/*
 * Turns presenter requests for alias search, service activation and alias change into gateway
 * models. It calls the gateway and maps each response back into a presenter model for the caller's
 * callback. Status fields are copied with withStatusOf, and only the player code is added on top,
 * plus the alias status for a search. The gateway is lateinit, so assignGateway must run before
 * any call.
 */
package pt.sibs.android.mbway.core.interactors.activation

import pt.sibs.android.mbway.core.gatewaycontracts.ActivationGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.activation.NumberActivationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.activation.NumberActivationResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.phonenumbervalidation.NumberValidationRequestGatewayModel
import pt.sibs.android.mbway.core.presentermodels.activation.NumberActivationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activation.NumberActivationResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.phonenumbervalidation.NumberValidationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.phonenumbervalidation.SearchServiceByAliasResponsePresenterModel

class NumberActivationInteractor {

    lateinit var gateway: ActivationGatewayContract

    /**
     * Renamed on the JVM so this explicit setter does not clash with the lateinit property's own
     * generated setGateway accessor.
     */
    @JvmName("assignGateway")
    fun setGateway(gateway: ActivationGatewayContract) {
        this.gateway = gateway
    }

    //region Activation
    fun searchServiceByAlias(request: NumberValidationRequestPresenterModel, callback: (SearchServiceByAliasResponsePresenterModel) -> Unit) {
        gateway.searchServiceByAlias(NumberValidationRequestGatewayModel(request.phoneNumber)) {
            callback(SearchServiceByAliasResponsePresenterModel().withStatusOf(it).apply {
                aliasStatus = it.aliasStatus
                operationPlayerCode = it.operationPlayerCode
            })
        }
    }

    /**
     * toGatewayModel sends a null phone number or PIN as an empty string, never as null.
     */
    fun activateService(request: NumberActivationRequestPresenterModel, callback: (NumberActivationResponsePresenterModel) -> Unit) {
        gateway.activateService(request.toGatewayModel()) { callback(it.toPresenterModel()) }
    }

    fun modifyRegistrationAlias(request: NumberActivationRequestPresenterModel, callback: (NumberActivationResponsePresenterModel) -> Unit) {
        gateway.modifyRegistrationAlias(request.toGatewayModel()) { callback(it.toPresenterModel()) }
    }
    //endregion

    private fun NumberActivationRequestPresenterModel.toGatewayModel() =
        NumberActivationRequestGatewayModel(phoneNumber.orEmpty(), pin.orEmpty())

    /**
     * Copies the status and texts first, then the operation player code, the only other field
     * carried over.
     */
    private fun NumberActivationResponseGatewayModel.toPresenterModel() =
        NumberActivationResponsePresenterModel().withStatusOf(this).also { it.operationPlayerCode = operationPlayerCode }
}
