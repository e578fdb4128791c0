/*
 * Turns a VerifiedTransferData into its request model by attaching an Activity; the JvmName sets
 * the class name that Java callers use for this function.
 */
@file:JvmName("VerifiedTransferRequestPresenterModelKt")

package pt.sibs.android.mbway.core.presentermodels.transfer

import android.app.Activity

/**
 * Passes every field by name, so alias and gifCode keep the receiver's values instead of falling
 * back to the constructor defaults.
 */
fun VerifiedTransferData.createRequestModel(activity: Activity): VerifiedTransferRequestPresenterModel {
    return VerifiedTransferRequestPresenterModel(
        transferTarget = transferTarget,
        operationCode = operationCode,
        description = description,
        alias = alias,
        amount = amount,
        targetName = targetName,
        gifCode = gifCode,
        activity = activity
    )
}
