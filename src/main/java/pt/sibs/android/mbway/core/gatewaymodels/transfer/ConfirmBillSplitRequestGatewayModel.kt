/*
 * Data class bundling six read-only, non-null values: an operation player code, an idc string, an
 * OperationFeesObject, a pin, a known-owner enum and a touch flag.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

import pt.sibs.android.mbway.core.shared.enums.EnumKnownOwnerCode
import sibs.intra.sw.mbwaysdk.implementation.services.model.OperationFeesObject

/**
 * As a data class, two instances are equal only when all six properties match, and copy() can
 * replace single fields.
 */
data class ConfirmBillSplitRequestGatewayModel(val operationPlayerCode: String,
                                               val idc: String,
                                               val operationFees: OperationFeesObject,
                                               val pin: String,
                                               val knownOwnerCode: EnumKnownOwnerCode,
                                               val touchIdFlag: Boolean)
