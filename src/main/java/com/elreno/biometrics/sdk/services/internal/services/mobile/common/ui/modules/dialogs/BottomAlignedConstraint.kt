/*
 * Pins a composable to the parent's bottom edge at full parent width, with its height set by its
 * content.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BottomAlignedConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            width = Dimension.matchParent
            // Only the bottom is linked, so the content height decides how far up it reaches.
            height = Dimension.wrapContent
        }
    }
}
