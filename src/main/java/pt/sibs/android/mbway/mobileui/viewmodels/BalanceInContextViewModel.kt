/*
 * Holds a balance amount and date, both nullable, alongside a currency code that defaults to the
 * euro code.
 */
package pt.sibs.android.mbway.mobileui.viewmodels

import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode

class BalanceInContextViewModel {
    var accountBalance: Int? = null
    var balanceDate: Long? = null
    var currencyCode = EnumCurrencyCode.EUR.code
    var signalC: String? = null
}
