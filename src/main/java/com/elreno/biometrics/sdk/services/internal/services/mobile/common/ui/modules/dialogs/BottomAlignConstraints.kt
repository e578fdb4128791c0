package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object BottomAlignConstraints: (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // Only the bottom is linked, so the wrapped height grows upward from the parent's bottom.
        p1.bottom.linkTo(p1.parent.bottom)
        p1.width = Dimension.Companion.matchParent
        p1.height = Dimension.Companion.wrapContent
    }
}
