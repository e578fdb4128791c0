/*
 * A request with one optional card identifier, which is null when no argument is passed.
 */
package pt.sibs.android.mbway.core.gatewaymodels.changelimits.cardlist

class SearchLimitRequestGatewayModel(var cardIDC: String? = null)
