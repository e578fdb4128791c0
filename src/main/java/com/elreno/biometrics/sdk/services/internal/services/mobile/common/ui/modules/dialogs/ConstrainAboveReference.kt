/*
 * Constraint block that stretches an element from the parent's top down to a margin above the
 * given divider, at full parent width.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainAboveReference(val divider: ConstrainedLayoutReference, val buttonHeight: Dp): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        // The buttonHeight margin leaves that much space between this element's bottom and the
        // divider's top.
        scope.bottom.linkTo(divider.top, margin = buttonHeight)
        scope.width = Dimension.Companion.matchParent
        // fillToConstraints makes the height equal to the space between the two links, so a larger
        // buttonHeight shrinks it.
        scope.height = Dimension.Companion.fillToConstraints
    }
}
