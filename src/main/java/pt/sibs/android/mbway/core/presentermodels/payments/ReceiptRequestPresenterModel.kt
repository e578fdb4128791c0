/*
 * Immutable receipt request: all four fields are required, non-null and fixed once constructed.
 */
package pt.sibs.android.mbway.core.presentermodels.payments

import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode

class ReceiptRequestPresenterModel(val pin: String, val touchID: Boolean,val  operationTypeCode:EnumOperationTypeCode,val operationPlayerCode:String)
