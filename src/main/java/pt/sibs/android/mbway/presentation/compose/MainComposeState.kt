/*
 * Immutable screen state; setDarkMode returns a copy and leaves this instance unchanged.
 */
package pt.sibs.android.mbway.presentation.compose

data class MainComposeState(
    val darkModeOn: Boolean = false
) {

    fun setDarkMode(darkModeOn: Boolean): MainComposeState {
        return this.copy(darkModeOn = darkModeOn)
    }

}
