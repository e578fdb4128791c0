package pt.sibs.android.mbway.core.gatewaymodels.contacts

import sibs.intra.sw.mbwaysdk.implementation.services.model.AliasObject

/**
 *
 * @property operationPlayerCode String
 * @property aliasList List<AliasObject>
 */
data class RemindPlayersBillSplitRequestGatewayModel(
    val operationPlayerCode: String,
    val aliasList: List<AliasObject>
)
