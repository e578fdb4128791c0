/*
 * Immutable request bundling what confirming an operation takes: its type, idc and operation
 * codes, fees, PIN, known owner code and a touch ID flag.
 */
package pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer

import pt.sibs.android.mbway.core.entities.OperationFee
import pt.sibs.android.mbway.core.shared.enums.EnumKnownOwnerCode
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode

/**
 * Only operationFees may be null, so a confirmation can be built without fees; every other field
 * must be supplied.
 */
data class ConfirmOperationRequestPresenterModel(
        val operationType: EnumOperationTypeCode,
        val idc: String,
        val operationPlayerCode: String,
        val serviceOperationCode: String,
        val operationFees: OperationFee?,
        val pin: String,
        val knownOwnerCode: EnumKnownOwnerCode,
        val touchIdFlag: Boolean)
