/*
 * Mutable record of pin, touch-ID flag, InAppOperation, idc and approval flag; every field is
 * required and non-null.
 */
package pt.sibs.android.mbway.core.gatewaymodels.payments

import pt.sibs.android.mbway.core.shared.InAppOperation

class RegisterFinancialOperationGatewayModel(
        var pin: String,
        var touchID: Boolean,
        var inAppOperation: InAppOperation,
        var idc: String,
        var isFinancialOperationApproved: Boolean
)
