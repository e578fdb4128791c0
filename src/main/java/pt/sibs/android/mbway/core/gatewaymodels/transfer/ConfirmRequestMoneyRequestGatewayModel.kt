/*
 * Data class with the same six-field shape as ConfirmBillSplitRequestGatewayModel, but the second
 * string is named originIdc instead of idc.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

import pt.sibs.android.mbway.core.shared.enums.EnumKnownOwnerCode
import sibs.intra.sw.mbwaysdk.implementation.services.model.OperationFeesObject

/**
 * Equality, hashCode and copy() come from the data modifier and cover all six properties,
 * including the fee object.
 */
data class ConfirmRequestMoneyRequestGatewayModel(val operationPlayerCode: String,
                                                  val originIdc: String,
                                                  val operationFees: OperationFeesObject,
                                                  val pin: String,
                                                  val knownOwnerCode: EnumKnownOwnerCode,
                                                  val touchIdFlag: Boolean)
