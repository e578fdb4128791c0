/*
 * Handles one-click contracts through the backend SDK. An extension fills an activity's details
 * from the pending one-click request the SDK holds for its operation player code. OneClickGateway
 * lists, details, confirms, rejects, updates and cancels contracts, each with one SDK call. Every
 * answer is wrapped, with its status code and any payload, in a response model.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.FinancialOperation
import pt.sibs.android.mbway.core.presentermodels.oneclick.OneClickContractDetailsPresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractType
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractViewModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.ConfirmOneClickContractRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickCancelContractRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickContractDetailsRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickContractListRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickContractListResponseRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.RejectOneClickContractRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.UpdateOneClickContractRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.UpdateOneClickContractResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import java.util.Date

/** The details of a pending one-click operation: the merchant, the contract it asks for and the bounds of its limit. */
fun ActivityDetailsMBWAY.fillOneClickRequest() = apply {
    // When the SDK has no request for operationPlayerCode, nothing changes, and apply still
    // returns the same object.
    MBWayAppSDK.getOneClickRequest(operationPlayerCode)?.let { request ->
        val contract = request.contract
        // A missing merchant name becomes an empty string, while the logo URL is copied as it is.
        merchantName = contract.merchantName.orEmpty()
        merchantLogoUrl = contract.merchantUrl
        oneClickContractType = EnumOneClickContractType.getValueByCode(contract.oneClickContractType)
        oneClickContractLimit = contract.limitAmount
        // The merchant's minimum and maximum limits come from the request, not from the contract.
        oneClickContractMinLimitMerchant = request.minLimit
        oneClickContractMaxLimitMerchant = request.maxLimit
        // The expiry string is parsed as a Long and given to Date. A null or non-numeric value
        // leaves the date null.
        oneClickContractExpirationDate = contract.oneClickContractExpirationDate?.toLongOrNull()?.let { Date(it) }
    }
}

/**
 * One-click contracts on the server, through the SDK; no contract interface exists for it.
 */
class OneClickGateway {

    fun getContracts(request: OneClickContractListRequestModel, callback: (OneClickContractListResponseRepoModel) -> Unit) {
        MBWayAppSDK.searchOneClickContracts(request.cardIdc, request.contractState, request.lastCardPan, request.pin) { status, contracts, more, lastPan ->
            callback(OneClickContractListResponseRepoModel().withSDKStatus(status).apply {
                // Each SDK contract becomes a view model through fromOneClickContractObject.
                contractList = contracts.map { OneClickContractViewModel.fromOneClickContractObject(it) }
                moreResultsIndicator = more
                // The SDK's last PAN is returned as virtualCardPAN alongside moreResultsIndicator.
                virtualCardPAN = lastPan
            })
        }
    }

    fun getContractDetails(request: OneClickContractDetailsRequestModel, callback: (OneClickContractDetailsPresenterModel) -> Unit) {
        MBWayAppSDK.searchOneClickContractDetails(request.contractId, request.pin) { status, contract, movements, min, max ->
            callback(OneClickContractDetailsPresenterModel().withSDKStatus(status).apply {
                // mapNotNull drops movements that fromFinancialOperationObject returns as null, so
                // the list can be shorter than the SDK's.
                this.movements = movements.mapNotNull { FinancialOperation.fromFinancialOperationObject(it, EnumFeatures.ONE_CLICK) }
                // An unknown or missing currency code falls back to EUR.
                currencyCode = EnumCurrencyCode.getCurrencyCodeEnum(contract?.currencyCde) ?: EnumCurrencyCode.EUR
                // The limit bounds come from the SDK call's own results, not from the contract.
                minLimit = min
                maxLimit = max
                // A missing contract gives zero remaining.
                amountRemaining = contract?.oneClickContractAmountRemaining ?: 0
            })
        }
    }

    fun confirmContract(request: ConfirmOneClickContractRequestModel, callback: (BaseSDKResponse) -> Unit) {
        // Sends the card, limit and expiry chosen for the pending request, with the PIN, and
        // returns only the status.
        MBWayAppSDK.confirmOneClickContract(request.operationPlayerCode, request.cardIdc, request.limitAmount, request.expirationDate, request.pin) {
            callback(BaseSDKResponse().withSDKStatus(it))
        }
    }

    fun rejectContract(request: RejectOneClickContractRequestModel, callback: (BaseSDKResponse) -> Unit) {
        // Only the operation player code is sent, with no PIN.
        MBWayAppSDK.rejectOneClickContract(request.operationPlayerCode) { callback(BaseSDKResponse().withSDKStatus(it)) }
    }

    fun updateContract(request: UpdateOneClickContractRequestModel, callback: (UpdateOneClickContractResponseModel) -> Unit) {
        // Sends request.password where the other calls send a PIN, and stores the id the SDK
        // returns in updateOneClickContractId.
        MBWayAppSDK.updateOneClickContract(request.contractId, request.cardId, request.updateAction, request.maxAmount, request.expirationDate, request.password) { status, id ->
            callback(UpdateOneClickContractResponseModel().withSDKStatus(status).apply { updateOneClickContractId = id })
        }
    }

    fun cancelContract(request: OneClickCancelContractRequestModel, callback: (BaseSDKResponse) -> Unit) {
        // Like update, this sends request.password and returns only the status.
        MBWayAppSDK.cancelOneClickContract(request.contractId, request.password) { callback(BaseSDKResponse().withSDKStatus(it)) }
    }
}
