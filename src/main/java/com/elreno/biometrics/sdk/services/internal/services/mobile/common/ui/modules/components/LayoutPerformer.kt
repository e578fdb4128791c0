/*
 * Packages a ConstraintLayout Measurer and its measurables as a placement lambda, so Compose can
 * run the measurer's layout step in a placement scope. The file-level suppressions allow the
 * library's internal Measurer API to be reached.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class LayoutPerformer internal constructor(
    private val measurer: Measurer,
    private val measureables: List<Measurable>) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        // The measurer's performLayout is an extension on PlacementScope, so with(measurer) brings
        // it into scope for this call.
        with(measurer) { scope.performLayout(measureables) }
    }

}
