/*
 * Wraps a tab click callback in a function object that forwards each call.
 */
package pt.sibs.android.mbway.mobileui.components.compose

class BottomTabItemClickAction(
    private val onTabClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onTabClick()
    }
}
