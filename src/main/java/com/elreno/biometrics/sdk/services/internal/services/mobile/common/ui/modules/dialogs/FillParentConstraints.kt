package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * This is a stateless singleton, so one instance serves every layout.
 */
internal object FillParentConstraints: (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.bottom.linkTo(p1.parent.bottom)
        // The height stretches between the top and bottom links set just above.
        p1.height = Dimension.Companion.fillToConstraints
        p1.width = Dimension.Companion.matchParent
    }
}
