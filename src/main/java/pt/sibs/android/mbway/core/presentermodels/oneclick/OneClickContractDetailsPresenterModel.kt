/*
 * Mutable response holder extending BaseSDKResponse: the movements list starts empty, the currency
 * starts as EUR, and the three integer amounts start at zero until a caller fills them.
 */
package pt.sibs.android.mbway.core.presentermodels.oneclick

import pt.sibs.android.mbway.core.entities.FinancialOperation
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class OneClickContractDetailsPresenterModel : BaseSDKResponse() {
    var movements:List<FinancialOperation> =  emptyList()
    var currencyCode: EnumCurrencyCode = EnumCurrencyCode.EUR
    var maxLimit: Int = 0
    var minLimit: Int = 0
    var amountRemaining: Int = 0
}
