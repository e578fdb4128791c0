/*
 * Callback contract for the wearable flows: listing and details, QR code parsing and reading,
 * registering and managing an association, and requesting the wearable PIN. Each call returns
 * nothing and answers through its callback.
 */
package pt.sibs.android.mbway.core.interactors.wearables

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

interface WearablesInteractorContract {
    /**
     * The list and the details of one wearable are separate calls with their own request models.
     */
    fun searchWearables(request: WearablesListRequestModel, callback: (WearablesListResponseModel) -> Unit)
    fun searchWearableDetails(request: WearablesDetailsRequestModel, callback: (WearablesDetailsResponseModel) -> Unit)
    /**
     * The only call answering with plain BaseSDKResponse, so callers read just the status fields.
     */
    fun parseQRCodeWearable(request: ParseQRCodeWearableRequestModel, callback: (BaseSDKResponse) -> Unit)
    fun readQRCodeWearable(request: ReadQRCodeWearableRequestModel, callback: (ReadQRCodeWearableResponseModel) -> Unit)
    /**
     * Registering has its own response model; managing and the PIN request share
     * ManageWearableAssociationResponseModel.
     */
    fun registerWearableAssociation(request: RegisterWearableAssociationRequestModel, callback: (RegisterWearableAssociationResponseModel) -> Unit)
    fun manageWearableAssociation(request: ManageWearableAssociationRequestModel, responseCallback: (ManageWearableAssociationResponseModel) -> Unit)
    /**
     * Shares its answer type with manageWearableAssociation, so both answers are read the same
     * way.
     */
    fun requestWearablePin(request: RequestWearablePinRequestModel, callback: (ManageWearableAssociationResponseModel) -> Unit)
}
