/*
 * A click handler that runs onClick only if enabled was true when it was built.
 */
package pt.sibs.android.mbway.mobileui.components.compose.buttons

class DefaultButtonClickAction(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (enabled) onClick()
    }
}
