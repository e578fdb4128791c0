@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.layout.Measurable

/**
 * Placement block for the consent dialog's [MeasurePolicy].
 *
 * Invoked during [MeasureScope.layout], this class delegates to
 * [Measurer.performLayout] so that the [ConstraintLayout]'s child composables are
 * positioned according to the constraint solver results computed in
 * [ConsentLayoutMeasurePolicy.measure].
 *
 * @param measurer The [Measurer] holding constraint solver state from the measure pass.
 * @param measurables The child [Measurable]s from the original measure call.
 */
internal class ConsentLayoutPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {

    /**
     * Positions the given [measurables] within the [ConstraintLayout] using the constraint
     * solver results computed in [ConsentLayoutMeasurePolicy.measure].
     *
     * @param scope The [Placeable.PlacementScope] from [MeasureScope.layout].
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is a PlacementScope extension declared inside Measurer, hence
        // with(measurer). It must use the same measurables that were passed to performMeasure on
        // this measurer.
        with(measurer) { scope.performLayout(measurables) }
    }
}
