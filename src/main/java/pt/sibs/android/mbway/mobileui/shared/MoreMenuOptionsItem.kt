package pt.sibs.android.mbway.mobileui.shared

import androidx.annotation.DrawableRes
import pt.sibs.android.mbway.core.shared.enums.EnumMoreMenuOptions

/**
 * Data class for the More Menu Options Items, identifies what type of items are going to be introduced in this menu
 * @param nome - Name to be stored
 * @param option - Type of more menu options
 * @param drawableId - Drawable to show, this field is marked as optional
 * @param subItems - Sub items of this option, empty by default
 */
data class MoreMenuOptionsItem(val nome: String, val option: EnumMoreMenuOptions, @DrawableRes val drawableId: Int = -1, val subItems: List<MoreMenuOptionsItem> = emptyList())
