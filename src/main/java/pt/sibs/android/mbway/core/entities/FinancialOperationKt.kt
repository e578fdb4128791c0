/*
 * Chooses an operation's drawable: the default icon when null, the type's failure icon if a
 * refusal motive exists, otherwise its normal icon.
 */
@file:JvmName("FinancialOperationKt")

package pt.sibs.android.mbway.core.entities

import androidx.annotation.DrawableRes
import pt.sibs.android.mbway.R

@get:DrawableRes
val FinancialOperation?.icon : Int get() = when {
    this == null -> R.drawable.ic_movement_default
    operationRefusalMotiveDisplayName.isNullOrEmpty() -> this.type.icon
    else -> this.type.iconFailure
}
