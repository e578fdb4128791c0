/*
 * Supplies a custom Compose measure policy. Compose calls measure with the child measurables and
 * the parent's incoming constraints, and it must return the resulting size and placement logic.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class ConstraintMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        throw NullPointerException()
    }
}
