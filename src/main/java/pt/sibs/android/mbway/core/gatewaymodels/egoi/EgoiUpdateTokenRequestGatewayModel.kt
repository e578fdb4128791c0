/*
 * Pairs an e-mail address with a token in one immutable gateway request.
 */
package pt.sibs.android.mbway.core.gatewaymodels.egoi

class EgoiUpdateTokenRequestGatewayModel(
    val email: String,
    val token: String
)
