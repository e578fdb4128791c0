/*
 * Stretches a composable across the parent's full height and width.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FillParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // With fillToConstraints, the height spans exactly the distance between the two links
            // to the parent's top and bottom.
            height = Dimension.fillToConstraints
            width = Dimension.matchParent
        }
    }
}
