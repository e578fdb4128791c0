/*
 * Immutable request with no defaults, so every argument must be passed; only amount and
 * touchIdFlag are non-nullable.
 */
package pt.sibs.android.mbway.core.gatewaymodels.mbnet.reviewandcreate

import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType

class MBNetReviewAndCreateRequestGatewayModel(
    val cardIdc: String?,
    val cardType: EnumVirtualCardType?,
    val amount: Int,
    val description: String?,
    val validity: Int?,
    val currencyCode: Int?,
    val pin: String?,
    val touchIdFlag: Boolean
)
