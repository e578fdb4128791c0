/*
 * Mutable request that carries an ArrayList of OperationDefinition entries to apply, together with
 * a pin and a touchID flag, for setting card operations.
 */
package pt.sibs.android.mbway.core.presentermodels.cardoptions

import pt.sibs.android.mbway.core.entities.OperationDefinition

class CardOptionSetOperationRequestPresenterModel(
    var operationDefinitionList: ArrayList<OperationDefinition>,
    var pin: String,
    var touchID: Boolean
)
