/*
 * Adapts the activation contract to MBWayAppSDK calls. Each method forwards the request's phone
 * number, and the PIN where one applies, to the SDK. It then turns the SDK's status code into a
 * gateway response through withSDKStatus before handing that response to the callback. Only
 * modifyRegistrationAlias touches local state: it stores the new alias once the SDK reports
 * success.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.gatewaycontracts.ActivationGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.activation.NumberActivationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.activation.NumberActivationResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.phonenumbervalidation.NumberValidationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.phonenumbervalidation.SearchServiceByAliasResponseGatewayModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class ActivationGateway : ActivationGatewayContract {

    override fun activateService(request: NumberActivationRequestGatewayModel, callback: (NumberActivationResponseGatewayModel) -> Unit) {
        MBWayAppSDK.activateService(request.phoneNumber, request.pin) { statusCode, operationPlayerCode ->
            callback(NumberActivationResponseGatewayModel().withSDKStatus(statusCode).apply {
                // The operation code is set after withSDKStatus, so the response carries both the
                // status and the code the SDK returned for this activation.
                this.operationPlayerCode = operationPlayerCode
            })
        }
    }

    override fun modifyRegistrationAlias(requestGatewayModel: NumberActivationRequestGatewayModel, callback: (NumberActivationResponseGatewayModel) -> Unit) {
        MBWayAppSDK.modifyRegistrationAlias(requestGatewayModel.phoneNumber, requestGatewayModel.pin) { statusCode ->
            val response = NumberActivationResponseGatewayModel().withSDKStatus(statusCode)
            // The alias is saved before the callback runs, so a caller reading the stored alias
            // inside the callback already sees the new number. Any other status leaves the stored
            // alias unchanged.
            if (response.statusCode == StatusCode.REGISTRATION_ALIAS_CHANGE_SUCCESSFUL) SDKUtils.saveString(EnumSDKParameters.KEY_APP_ALIAS_NAME_KEY, requestGatewayModel.phoneNumber)
            callback(response)
        }
    }

    override fun searchServiceByAlias(request: NumberValidationRequestGatewayModel, callback: (SearchServiceByAliasResponseGatewayModel) -> Unit) {
        MBWayAppSDK.searchServiceByAlias(request.phoneNumber) { statusCode, aliasStatus ->
            callback(SearchServiceByAliasResponseGatewayModel().withSDKStatus(statusCode).apply { this.aliasStatus = aliasStatus })
        }
    }
}
