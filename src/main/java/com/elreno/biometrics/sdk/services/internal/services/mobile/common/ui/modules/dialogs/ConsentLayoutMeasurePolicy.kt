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

/**
 * Measurement policy for the consent dialog's [ConstraintLayout].
 *
 * The Compose layout system calls [MeasurePolicy.measure] during the layout phase to
 * determine the [ConstraintLayout]'s size and position its children. This class works
 * in tandem with the ConstraintLayout DSL (via [measurer] and [constraintSet]) to
 * resolve child positions.
 *
 * @param measureTrigger State read before measuring so its changes trigger a new measure.
 * @param measurer The [Measurer] responsible for the actual constraint layout solving.
 * @param constraintSet The [ConstraintSetForInlineDsl] holding the constraints.
 * @param layoutTrigger State read after measuring so its changes trigger a new measure.
 */
internal class ConsentLayoutMeasurePolicy(
    private val measureTrigger: MutableState<Boolean>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val layoutTrigger: MutableState<Boolean>,
) : MeasurePolicy {

    /**
     * Measures and positions all child composables according to the constraint set.
     *
     * 1. Reads [measureTrigger] to trigger recalculation when needed.
     * 2. Calls [measurer.performMeasure] to solve constraints and compute child sizes.
     * 3. Reads [layoutTrigger] so its changes invalidate the measurement.
     * 4. Defers placement to [Measurer.performLayout] via [ConsentLayoutPlacement] so
     *    the children are positioned according to the constraint resolution.
     *
     * @param measurables The child [Measurable]s to position.
     * @param constraints The [Constraints] imposed by the parent layout.
     * @return A [MeasureResult] with the constraint-solved dimensions and placement code.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The value is discarded. The read only subscribes this measure pass, so a later write to
        // the state forces a remeasure without recomposition.
        measureTrigger.value

        // The constraint solve happens here. The resulting size, not the incoming constraints,
        // becomes the layout's reported size.
        val layoutSize = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables, 257
        )

        // This read is also only a subscription. Any change to layoutTrigger invalidates this
        // measurement and runs measure again.
        layoutTrigger.value

        // The placement block captures this pass's measurer and measurables, so children are
        // placed from the solution just computed.
        return layout(layoutSize.width, layoutSize.height, placementBlock = ConsentLayoutPlacement(measurer, measurables))
    }
}
