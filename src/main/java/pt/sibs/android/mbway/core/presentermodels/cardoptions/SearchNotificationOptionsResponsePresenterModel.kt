/*
 * Response that lists notification options as OperationDefinition entries, on top of
 * BaseSDKResponse's fields.
 */
package pt.sibs.android.mbway.core.presentermodels.cardoptions

import pt.sibs.android.mbway.core.entities.OperationDefinition
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class SearchNotificationOptionsResponsePresenterModel: BaseSDKResponse() {
    /**
     * Starts as an empty mutable list and is never null, so callers can iterate over it or add to
     * it without a null check.
     */
    var operationDefinitionList: MutableList<OperationDefinition> = ArrayList<OperationDefinition>().toMutableList()
}
