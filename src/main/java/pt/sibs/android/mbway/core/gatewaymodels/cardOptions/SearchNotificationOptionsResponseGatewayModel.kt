/*
 * Extends BaseSDKResponse with one list of OperationDefinition entries.
 */
package pt.sibs.android.mbway.core.gatewaymodels.cardOptions

import pt.sibs.android.mbway.core.entities.OperationDefinition
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class SearchNotificationOptionsResponseGatewayModel : BaseSDKResponse() {
    /**
     * The list is non-null and starts empty, so callers can iterate it without a null check.
     */
    var operationDefinitionList = mutableListOf<OperationDefinition>()
}
