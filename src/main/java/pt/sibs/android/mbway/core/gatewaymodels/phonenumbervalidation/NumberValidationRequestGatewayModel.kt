/*
 * Wraps the nullable phone number that searchServiceByAlias hands the gateway.
 */
package pt.sibs.android.mbway.core.gatewaymodels.phonenumbervalidation

data class NumberValidationRequestGatewayModel(var phoneNumber: String?)
