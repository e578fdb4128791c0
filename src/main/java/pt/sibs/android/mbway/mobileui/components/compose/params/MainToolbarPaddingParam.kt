package pt.sibs.android.mbway.mobileui.components.compose.params

/**
 * Data class used to define on which sides of the [MainToolbar] the default padding is applied.
 */
data class MainToolbarPaddingParam(
    val top: Boolean = DEFAULT_PADDING,
    val bottom: Boolean = DEFAULT_PADDING,
    val start: Boolean = DEFAULT_PADDING,
    val end: Boolean = DEFAULT_PADDING,

) {

    companion object {

        /**
         * Because every flag defaults to true, MainToolbarPaddingParam() pads all four sides.
         */
        const val DEFAULT_PADDING: Boolean = true
    }
}
