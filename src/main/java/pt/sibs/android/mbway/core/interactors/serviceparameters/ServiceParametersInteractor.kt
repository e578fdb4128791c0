/*
 * Maps a service-parameters request to a repository model and asks the app-setup gateway. It
 * returns the answer's status together with its contact definitions and parameter list.
 */
package pt.sibs.android.mbway.core.interactors.serviceparameters

import android.content.Context
import pt.sibs.android.mbway.core.gatewaycontracts.AppSetupGatewayContract
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.presentermodels.appsetup.ServiceParametersRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.appsetup.ServiceParametersResponsePresenterModel
import pt.sibs.android.mbway.repositories.sdk.models.appsetup.ServiceParametersRepoModel

class ServiceParametersInteractor {

    lateinit var gateway: AppSetupGatewayContract

    /**
     * Renamed on the JVM because a setGateway taking this parameter type would clash with the
     * setter that the gateway property already generates.
     */
    @JvmName("assignGateway")
    fun setGateway(gateway: AppSetupGatewayContract) {
        this.gateway = gateway
    }

    fun requestServiceParameters(
        serviceParametersRequestPresenterModel: ServiceParametersRequestPresenterModel,
        containerContext: Context,
        callback: (ServiceParametersResponsePresenterModel) -> Unit
    ) {
        // Only the old and new notification tokens and the push type go into the request.
        val modelRequest = serviceParametersRequestPresenterModel.run { ServiceParametersRepoModel(oldNotificationToken, newNotificationToken, tokenPushType) }
        gateway.requestServiceParameters(modelRequest) {
            callback(ServiceParametersResponsePresenterModel().withStatusOf(it).apply {
                listContactDefinition = it.listContactDefinition
                paramsList = it.paramsList
            })
        }
    }
}
