/*
 * Constraint block that pins an element's bottom to the parent's bottom, at full parent width and
 * with a height that wraps its content.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object BottomAlignConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.width = Dimension.Companion.matchParent
        scope.height = Dimension.Companion.wrapContent
    }
}
