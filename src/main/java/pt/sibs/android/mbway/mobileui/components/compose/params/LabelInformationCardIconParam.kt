package pt.sibs.android.mbway.mobileui.components.compose.params

import androidx.compose.ui.graphics.Color

/**
 * @brief  Class with the parameters used to build a [LabelInformationCard] icon.
 *
 * @property iconId [Int] Resource id of the icon drawable to draw.
 * @property tint   [Color] the color of the icon.
 */
data class LabelInformationCardIconParam(
    val iconId: Int,
    val tint: Color = Color.Unspecified
)
