/*
 * Extends BaseSDKResponse with a PendingOperationApp that starts null and may be assigned later.
 */
package pt.sibs.android.mbway.core.presentermodels.withdrawal

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.model.PendingOperationApp

class WithdrawalPendingOperationResponsePresenterModel : BaseSDKResponse() {
    var pendingOpApp: PendingOperationApp? = null
}
