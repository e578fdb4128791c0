/*
 * Constraint block that links an element's top and bottom to the parent's, so fillToConstraints
 * makes it as tall as the parent, at full parent width.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object FillParentConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.height = Dimension.Companion.fillToConstraints
        scope.width = Dimension.Companion.matchParent
    }
}
