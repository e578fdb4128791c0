/*
 * Passes each of the seven wearable calls straight to WearablesGateway with the same request model
 * and callback, so any mapping or error handling stays in the gateway. requestWearablePin answers
 * with the manage-association response model, the same type as manageWearableAssociation.
 */
package pt.sibs.android.mbway.core.interactors.wearables

import pt.sibs.android.mbway.repositories.gateway.WearablesGateway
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

/**
 * The scenes build it without a gateway, so it makes its own.
 */
class WearablesInteractor : WearablesInteractorContract {

    /**
     * A var initialised with a new gateway; replacing it redirects all seven calls.
     */
    var gateway = WearablesGateway()

    /**
     * List and details are separate requests, each with its own request and response model.
     */
    override fun searchWearables(request: WearablesListRequestModel, callback: (WearablesListResponseModel) -> Unit) =
        gateway.searchWearables(request, callback)

    override fun searchWearableDetails(request: WearablesDetailsRequestModel, callback: (WearablesDetailsResponseModel) -> Unit) =
        gateway.searchWearableDetails(request, callback)

    /**
     * Parsing answers with only the base SDK status fields; reading answers with its own response
     * model.
     */
    override fun parseQRCodeWearable(request: ParseQRCodeWearableRequestModel, callback: (BaseSDKResponse) -> Unit) =
        gateway.parseQRCodeWearable(request, callback)

    override fun readQRCodeWearable(request: ReadQRCodeWearableRequestModel, callback: (ReadQRCodeWearableResponseModel) -> Unit) =
        gateway.readQRCodeWearable(request, callback)

    /**
     * Registering answers with its own response model, separate from managing an existing
     * association.
     */
    override fun registerWearableAssociation(request: RegisterWearableAssociationRequestModel, callback: (RegisterWearableAssociationResponseModel) -> Unit) =
        gateway.registerWearableAssociation(request, callback)

    /**
     * Same pass-through; only the callback's name differs.
     */
    override fun manageWearableAssociation(request: ManageWearableAssociationRequestModel, responseCallback: (ManageWearableAssociationResponseModel) -> Unit) =
        gateway.manageWearableAssociation(request, responseCallback)

    override fun requestWearablePin(request: RequestWearablePinRequestModel, callback: (ManageWearableAssociationResponseModel) -> Unit) =
        gateway.requestWearablePin(request, callback)
}
