/*
 * Holds a balance result on top of BaseSDKResponse's shared fields. Every field except
 * currencyCode starts as null until the response is filled.
 */
package pt.sibs.android.mbway.core.presentermodels.balance

import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class BalanceInContextResponsePresenterModel : BaseSDKResponse() {
    var accountBalance: Int? = null
    var balanceDate: Long? = null
    var signalC: String? = null
    /**
     * Defaults to the code of EnumCurrencyCode.EUR when nothing assigns a currency.
     */
    var currencyCode: Int = EnumCurrencyCode.EUR.code
}
