/*
 * Lists the one-click operations a presenter can use: six contract calls that answer through
 * callbacks, and two card lookups that return at once. The callback types are mixed. Most use
 * repository models, the contract details use a presenter model, and confirm, reject and cancel
 * use the shared base response.
 */
package pt.sibs.android.mbway.core.interactors.oneclick

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.presentermodels.oneclick.OneClickContractDetailsPresenterModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.ConfirmOneClickContractRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickCancelContractRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickContractDetailsRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickContractListRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickContractListResponseRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.RejectOneClickContractRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.UpdateOneClickContractRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.UpdateOneClickContractResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface OneClickInteractorContract {
    fun getContracts(request: OneClickContractListRequestModel, callback: (OneClickContractListResponseRepoModel) -> Unit)
    fun getContractDetails(request: OneClickContractDetailsRequestModel, callback: (OneClickContractDetailsPresenterModel) -> Unit)
    fun confirmContract(request: ConfirmOneClickContractRequestModel, callback: (BaseSDKResponse) -> Unit)
    fun rejectContract(request: RejectOneClickContractRequestModel, callback: (BaseSDKResponse) -> Unit)
    fun updateContract(request: UpdateOneClickContractRequestModel, callback: (UpdateOneClickContractResponseModel) -> Unit)
    fun cancelContract(request: OneClickCancelContractRequestModel, callback: (BaseSDKResponse) -> Unit)
    /**
     * This may return null, so callers must handle the case where no card is found.
     */
    fun getCardByIdc(idc: String): Card?
    fun getCardsThatAllowOneClick(orderCards: Boolean): List<Card>
}
