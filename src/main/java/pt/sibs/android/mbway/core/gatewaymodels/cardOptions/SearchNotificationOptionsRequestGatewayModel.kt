/*
 * A request carrying a single nullable integer operation type code and nothing else.
 */
package pt.sibs.android.mbway.core.gatewaymodels.cardOptions

class SearchNotificationOptionsRequestGatewayModel(var operationTypeCode: Int?)
