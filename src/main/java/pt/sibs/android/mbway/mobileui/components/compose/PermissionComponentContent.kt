/*
 * Stores the title, description, icon, button text, modifier and launch callback of one
 * PermissionComponent call, and emits that component when invoked as composable content.
 */
package pt.sibs.android.mbway.mobileui.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class PermissionComponentContent(
    private val title: String,
    private val description: String,
    private val icon: Int,
    private val buttonText: String,
    private val modifier: Modifier,
    private val launchComponent: () -> Unit,
) : @Composable () -> Unit {
    /**
     * launchComponent is handed on as it is; this class never calls it.
     */
    @Composable
    override fun invoke() {
        PermissionComponent(
            title = title,
            description = description,
            icon = icon,
            buttonText = buttonText,
            modifier = modifier,
            launchComponent = launchComponent,
        )
    }
}
