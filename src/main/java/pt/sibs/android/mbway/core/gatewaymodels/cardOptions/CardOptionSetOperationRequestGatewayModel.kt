/*
 * Carries a list of OperationDefinition entries along with a nullable PIN and a nullable touchID
 * flag.
 */
package pt.sibs.android.mbway.core.gatewaymodels.cardOptions

import pt.sibs.android.mbway.core.entities.OperationDefinition

class CardOptionSetOperationRequestGatewayModel(
    var operationDefinitionList: ArrayList<OperationDefinition>, var pin: String?, var touchID: Boolean?
)
