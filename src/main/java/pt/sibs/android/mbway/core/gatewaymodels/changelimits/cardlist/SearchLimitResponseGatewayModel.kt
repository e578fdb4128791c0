/*
 * Extends BaseSDKResponse with a card ID, a currency code and two integer limit fields, all
 * nullable and null by default.
 */
package pt.sibs.android.mbway.core.gatewaymodels.changelimits.cardlist

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class SearchLimitResponseGatewayModel : BaseSDKResponse() {
    var cardID: String? = null
    var currencyCode: Int? = null
    var virtualCardGDayAmountLeft: Int? = null
    var virtualCardGDayLimitKey: Int? = null
}
