/*
 * Connects the wearables screens to MBWayAppSDK: each method unpacks its request model into SDK
 * arguments. In the SDK's callback it builds the matching response model with withSDKStatus and
 * then fills that model's extra fields. SDK wearable objects become WearableViewModel or
 * WearableDetailsViewModel through fromSdkObject, and registering or managing turns details back
 * with WearableDetailsViewModel.toSdkObject. Results reach the caller only through the callback;
 * nothing is stored here.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableViewModel
import pt.sibs.android.mbway.repositories.sdk.models.wearables.ManageWearableAssociationRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.wearables.ManageWearableAssociationResponseModel
import pt.sibs.android.mbway.repositories.sdk.models.wearables.ParseQRCodeWearableRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.wearables.ReadQRCodeWearableRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.wearables.ReadQRCodeWearableResponseModel
import pt.sibs.android.mbway.repositories.sdk.models.wearables.RegisterWearableAssociationRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.wearables.RegisterWearableAssociationResponseModel
import pt.sibs.android.mbway.repositories.sdk.models.wearables.RequestWearablePinRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.wearables.WearablesDetailsRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.wearables.WearablesDetailsResponseModel
import pt.sibs.android.mbway.repositories.sdk.models.wearables.WearablesListRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.wearables.WearablesListResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * The holder's wearables on the server, through the SDK; no contract interface exists for it.
 */
class WearablesGateway {

    fun searchWearables(request: WearablesListRequestModel, callback: (WearablesListResponseModel) -> Unit) {
        // Each SDK wearable is mapped one to one, in list order; an empty SDK list gives an empty
        // wearablesList.
        MBWayAppSDK.searchWearables(request.pin) { status, wearables ->
            callback(WearablesListResponseModel().withSDKStatus(status).apply { wearablesList = wearables.map { WearableViewModel.fromSdkObject(it) } })
        }
    }

    fun searchWearableDetails(request: WearablesDetailsRequestModel, callback: (WearablesDetailsResponseModel) -> Unit) {
        MBWayAppSDK.searchWearableDetails(request.wearableToken, request.pin) { status, wearable ->
            callback(WearablesDetailsResponseModel().withSDKStatus(status).apply {
                // A null wearable explicitly sets wearableDetailsViewModel to null.
                wearableDetailsViewModel = wearable?.let { WearableDetailsViewModel.fromSdkObject(it) }
            })
        }
    }

    fun parseQRCodeWearable(request: ParseQRCodeWearableRequestModel, callback: (BaseSDKResponse) -> Unit) {
        // Only the status comes back; the parsed QR content is not returned here.
        MBWayAppSDK.parseWearableQRCode(request.qrCodeData) { callback(BaseSDKResponse().withSDKStatus(it)) }
    }

    fun readQRCodeWearable(request: ReadQRCodeWearableRequestModel, callback: (ReadQRCodeWearableResponseModel) -> Unit) {
        MBWayAppSDK.readWearableQRCode(request.qrCodeData, request.pin) { status, wearable ->
            callback(ReadQRCodeWearableResponseModel().withSDKStatus(status).apply {
                // Unlike searchWearableDetails, a null wearable assigns nothing, so
                // wearableDetails keeps whatever the new response model starts with.
                wearable?.let { wearableDetails = WearableDetailsViewModel.fromSdkObject(it) }
            })
        }
    }

    fun registerWearableAssociation(request: RegisterWearableAssociationRequestModel, callback: (RegisterWearableAssociationResponseModel) -> Unit) {
        // The request's details are converted back to the SDK type, and the alias the SDK answers
        // with is copied into the response.
        MBWayAppSDK.registerWearable(WearableDetailsViewModel.toSdkObject(request.wearableDetails), request.pin) { status, alias ->
            callback(RegisterWearableAssociationResponseModel().withSDKStatus(status).apply { this.alias = alias })
        }
    }

    fun manageWearableAssociation(request: ManageWearableAssociationRequestModel, callback: (ManageWearableAssociationResponseModel) -> Unit) {
        // request.action.code is what the SDK receives as the action, not the enum itself.
        MBWayAppSDK.manageWearable(WearableDetailsViewModel.toSdkObject(request.model), request.action.code, request.pin) { status, alias ->
            callback(ManageWearableAssociationResponseModel().withSDKStatus(status).apply { this.alias = alias })
        }
    }

    /**
     * Answers with ManageWearableAssociationResponseModel, the same type manageWearableAssociation
     * uses, carrying the returned alias.
     */
    fun requestWearablePin(request: RequestWearablePinRequestModel, callback: (ManageWearableAssociationResponseModel) -> Unit) {
        // Only the wearable's token is taken from request.model; it is sent with the generated
        // one-time password and the PIN.
        MBWayAppSDK.requestWearablePin(request.model.token, request.oneTimePasswordGenerated, request.pin) { status, alias ->
            callback(ManageWearableAssociationResponseModel().withSDKStatus(status).apply { this.alias = alias })
        }
    }
}
