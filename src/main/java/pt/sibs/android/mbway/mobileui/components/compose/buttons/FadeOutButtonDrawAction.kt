/*
 * Draw step that fills the whole draw area with the fade brush, then draws the content.
 */
package pt.sibs.android.mbway.mobileui.components.compose.buttons

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class FadeOutButtonDrawAction(private val topBottomFade: Brush) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawRect(brush = topBottomFade)
        // The content is drawn after the rectangle, so it paints over the fade.
        drawScope.drawContent()
    }
}
