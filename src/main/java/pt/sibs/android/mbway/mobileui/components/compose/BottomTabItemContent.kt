/*
 * Holds the arguments of one BottomTabItem call and emits that tab when invoked as composable
 * content.
 */
package pt.sibs.android.mbway.mobileui.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class BottomTabItemContent(
    private val text: Int,
    private val icon: Int,
    private val selected: Boolean,
    private val modifier: Modifier,
    private val onTabClick: () -> Unit,
) : @Composable () -> Unit {
    /**
     * All values pass through unchanged, so a new instance is needed to show a different
     * selection.
     */
    @Composable
    override fun invoke() {
        BottomTabItem(
            text = text,
            icon = icon,
            selected = selected,
            modifier = modifier,
            onTabClick = onTabClick,
        )
    }
}
