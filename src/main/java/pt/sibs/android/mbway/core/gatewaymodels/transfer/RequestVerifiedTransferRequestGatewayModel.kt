/*
 * Transfer inputs that carry an Activity in place of a PIN.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

import android.app.Activity

/**
 * As a data class, its equality and copy include the activity.
 */
data class RequestVerifiedTransferRequestGatewayModel(
    val operationCode: String,
    val description: String?,
    val amount: Int,
    val targetName: String? = null,
    val gifCode: String = "",
    val activity: Activity
)
