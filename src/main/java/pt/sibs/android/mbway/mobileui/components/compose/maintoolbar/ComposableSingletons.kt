package pt.sibs.android.mbway.mobileui.components.compose.maintoolbar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumMainToolbarAction
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarActionParam

/**
 * @brief Internal class containing listings with [Composable]s that do not have parameters.
 */
internal object ComposableSingletons {

    object MainToolbarKt {

        // Back arrow icon shown in the toolbar.
        internal var lambda_1: @Composable () -> Unit = @Composable {
            // A null description marks the arrow as decorative, so accessibility services read
            // nothing for the icon itself.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_previous),
                contentDescription = null
            )
        }

        // Empty toolbar content.
        internal var lambda_2: @Composable ColumnScope.() -> Unit = @Composable {}

        // Sample toolbar with a title and a FAQ action.
        internal var lambda_3: @Composable () -> Unit = @Composable {
            // Back click does nothing and the FAQ action has no onClick. content reads lambda_2
            // when run, so reassigning that var changes this toolbar.
            MainToolbar(
                title = "Titulo",
                actionParam = MainToolbarActionParam(EnumMainToolbarAction.FAQ),
                onClickBack = {},
                content = lambda_2
            )
        }
    }
}
