package pt.sibs.android.mbway.core.gatewaymodels.balance

import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * <h1>BalanceInContextResponseGatewayModel</h1>
 * <p>
Class that represents the model to be used in the Interactors.
Used by the [SDKGateway] to convert [BalanceInContextResponseSDKModel] to [BalanceInContextResponseGatewayModel]
 */
class BalanceInContextResponseGatewayModel : BaseSDKResponse() {
    /**
     * Null until the response sets it.
     */
    var accountBalance: Int? = null
    var balanceDate: Long? = null
    var signalC:String? = null
    /**
     * Defaults to the EUR code when the response sets no other.
     */
    var currencyCode: Int = EnumCurrencyCode.EUR.code
}
