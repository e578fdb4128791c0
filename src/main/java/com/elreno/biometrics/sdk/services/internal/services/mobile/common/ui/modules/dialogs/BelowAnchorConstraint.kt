/*
 * Constrains a composable to run from the parent's top down to a fixed gap above a given
 * reference, at the parent's full width.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowAnchorConstraint(
    private val reference: ConstrainedLayoutReference,
    private val gap: Float
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            // The gap is read as dp, so a gap of 16f leaves 16 dp between this bottom edge and the
            // reference's top.
            bottom.linkTo(reference.top, margin = gap.dp)
            width = Dimension.matchParent
            height = Dimension.fillToConstraints
        }
    }
}
