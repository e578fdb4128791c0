/*
 * Measures a constraint-based layout: the Measurer solves constraintSet for the incoming
 * constraints and measurables, the solved size becomes this layout's size, and placement is
 * deferred to a PlacementBlock holding the same Measurer and measurables, so children are
 * positioned from the results of this measure pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class UserConsentMeasurePolicy(
    private val layoutTrigger: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val afterTrigger: MutableState<Unit>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the trigger states ties this measurement to their changes
        val state = layoutTrigger.value
        // layoutDirection comes from the MeasureScope, so the solver can resolve start and end
        // constraints for the current direction.
        val intSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, 257)
        afterTrigger.value
        val width = intSize.width
        val height = intSize.height
        val placementBlock = PlacementBlock(measurer, measurables)
        // emptyMap exposes no alignment lines; the PlacementBlock is run later in the placement
        // phase, after this measure has returned.
        return layout(width, height, emptyMap(), placementBlock)
    }
}
