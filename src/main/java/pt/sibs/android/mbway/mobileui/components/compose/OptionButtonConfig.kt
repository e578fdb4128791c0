/*
 * Bundles an options button's Int drawable value with its click callback.
 */
package pt.sibs.android.mbway.mobileui.components.compose

data class OptionButtonConfig(
    val optionsDrawable: Int,
    val onOptionsButtonClick: () -> Unit
)
