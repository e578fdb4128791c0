/*
 * Holds a verified transfer's target, operation code, amount and optional texts as an immutable
 * Serializable data class; an omitted alias is null.
 */
package pt.sibs.android.mbway.core.presentermodels.transfer

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget

data class VerifiedTransferData(
    val transferTarget: EnumTransferTarget,
    val operationCode: String,
    val description: String?,
    val alias: String? = null,
    val amount: Int,
    val targetName: String?,
    val gifCode: String = ""
): Serializable
