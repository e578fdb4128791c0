/*
 * Forwards the one-click contract operations to a OneClickGateway the interactor builds itself,
 * passing the caller's request and callback through unchanged. Those calls therefore return
 * whatever model the gateway produces, repository or presenter, with no conversion here. The card
 * questions are answered from CardsWrapperUtil without using the gateway, and they return their
 * result at once.
 */
package pt.sibs.android.mbway.core.interactors.oneclick

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.presentermodels.oneclick.OneClickContractDetailsPresenterModel
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.gateway.OneClickGateway
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.ConfirmOneClickContractRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickCancelContractRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickContractDetailsRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickContractListRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickContractListResponseRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.RejectOneClickContractRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.UpdateOneClickContractRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.UpdateOneClickContractResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * The scenes build it without a gateway, so it makes its own.
 */
class OneClickInteractor : OneClickInteractorContract {

    /**
     * This is a var, so another OneClickGateway can be swapped in after construction; each call
     * reads the field at call time.
     */
    var gateway = OneClickGateway()

    override fun getContracts(request: OneClickContractListRequestModel, callback: (OneClickContractListResponseRepoModel) -> Unit) =
        gateway.getContracts(request, callback)

    override fun getContractDetails(request: OneClickContractDetailsRequestModel, callback: (OneClickContractDetailsPresenterModel) -> Unit) =
        gateway.getContractDetails(request, callback)

    override fun confirmContract(request: ConfirmOneClickContractRequestModel, callback: (BaseSDKResponse) -> Unit) =
        gateway.confirmContract(request, callback)

    override fun rejectContract(request: RejectOneClickContractRequestModel, callback: (BaseSDKResponse) -> Unit) =
        gateway.rejectContract(request, callback)

    override fun updateContract(request: UpdateOneClickContractRequestModel, callback: (UpdateOneClickContractResponseModel) -> Unit) =
        gateway.updateContract(request, callback)

    override fun cancelContract(request: OneClickCancelContractRequestModel, callback: (BaseSDKResponse) -> Unit) =
        gateway.cancelContract(request, callback)

    override fun getCardByIdc(idc: String): Card? = CardsWrapperUtil.getCardByIdc(idc)

    /**
     * Keeps the active cards that also appear among the active one-click cards, in the order
     * getActiveCards gives for orderCards. For example, active [A, B, C] and allowed [C, A] give
     * [A, C], because the allowed list only filters and never sets the order. Membership is
     * decided by Card equality.
     */
    override fun getCardsThatAllowOneClick(orderCards: Boolean): List<Card> =
        CardsWrapperUtil.getActiveCardsThatAllowOneClick().let { allowed -> CardsWrapperUtil.getActiveCards(orderCards).filter { it in allowed } }
}
