/*
 * Holds a reminder request: an operation player code, an operation type, and the players to
 * remind. Both constructors set all three mutable properties, so callers get the same shape
 * whether they pass one player or a list.
 */
package pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer

import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import sibs.intra.sw.mbwaysdk.implementation.services.model.OperationPlayerObject

class RemindPlayersRequestPresenterModel {
    var operationPlayerCode: String
    var operationType: EnumOperationTypeCode
    var destinationList: List<OperationPlayerObject>

    /**
     * Single-player form: wraps the player in a one-element read-only list.
     */
    constructor(operationPlayerCode: String, operationType: EnumOperationTypeCode, player: OperationPlayerObject) {
        this.operationPlayerCode = operationPlayerCode
        this.operationType = operationType
        destinationList = listOf(player)
    }

    /**
     * Keeps the given list reference; an empty list gives no destinations.
     */
    constructor(operationPlayerCode: String, operationType: EnumOperationTypeCode, destinationList: List<OperationPlayerObject>) {
        this.operationPlayerCode = operationPlayerCode
        this.operationType = operationType
        this.destinationList = destinationList
    }

}
