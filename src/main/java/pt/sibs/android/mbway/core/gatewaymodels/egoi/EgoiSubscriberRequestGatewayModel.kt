/*
 * Immutable request pairing a subscriber type with its value; both ids default to empty.
 */
package pt.sibs.android.mbway.core.gatewaymodels.egoi

class EgoiSubscriberRequestGatewayModel(
    val type: EgoiSubscriberType,
    val value: String,
    val gamificationId: String = "",
    val egoiUserId: String = ""
)
