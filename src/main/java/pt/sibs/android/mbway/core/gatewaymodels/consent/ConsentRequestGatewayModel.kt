/*
 * Holds a single immutable accept flag passed in at construction.
 */
package pt.sibs.android.mbway.core.gatewaymodels.consent

class ConsentRequestGatewayModel(
    val accept: Boolean
)
