package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainAboveReference(val divider: ConstrainedLayoutReference, val buttonHeight: Dp): (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        // The bottom sits buttonHeight above the divider's top, so that gap is always left free.
        p1.bottom.linkTo(divider.top, margin = buttonHeight)
        p1.width = Dimension.Companion.matchParent
        // The height stretches from the parent's top down to that margin.
        p1.height = Dimension.Companion.fillToConstraints
    }
}
