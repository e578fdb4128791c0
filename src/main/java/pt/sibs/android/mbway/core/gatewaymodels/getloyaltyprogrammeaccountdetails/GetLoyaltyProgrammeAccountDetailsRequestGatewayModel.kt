/*
 * Immutable request carrying idcList with a pin and touchId; no field has a default.
 */
package pt.sibs.android.mbway.core.gatewaymodels.getloyaltyprogrammeaccountdetails

class GetLoyaltyProgrammeAccountDetailsRequestGatewayModel(
    val idcList: List<String>,
    val pin: String,
    val touchId: Boolean
)
