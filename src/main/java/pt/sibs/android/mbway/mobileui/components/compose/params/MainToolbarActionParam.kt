package pt.sibs.android.mbway.mobileui.components.compose.params

import pt.sibs.android.mbway.core.shared.enums.EnumMainToolbarAction

/**
 * @brief Class used to pass down the data parameters related to a [MainToolbarIconButton]
 *
 * @property iconType [EnumMainToolbarAction] used to retrieve the correct icon for the toolbar's action.
 * @property onClick  [Function]   multipurpose callback function, called when the action is clicked.
 */
data class MainToolbarActionParam(
    val iconType: EnumMainToolbarAction,
    val onClick: (() -> Unit)? = null
)
