/*
 * Immutable login request whose gamification id and password must both be non-null.
 */
package pt.sibs.android.mbway.core.gatewaymodels.mbchallenge.login

class MBChallengeLoginRequestGatewayModel(val gamificationId: String, val gamificationPassword: String)
