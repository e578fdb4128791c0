/*
 * Carries the same transfer fields as VerifiedTransferData, plus the Activity the request belongs
 * to.
 */
package pt.sibs.android.mbway.core.presentermodels.transfer

import android.app.Activity

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget

/**
 * The generated equals, hashCode and copy include activity, so models with identical transfer
 * fields but different activities compare unequal.
 */
data class VerifiedTransferRequestPresenterModel(
    val transferTarget: EnumTransferTarget,
    val operationCode: String,
    val description: String?,
    val alias: String? = null,
    val amount: Int,
    val targetName: String?,
    val gifCode: String = "",
    val activity: Activity
): Serializable
