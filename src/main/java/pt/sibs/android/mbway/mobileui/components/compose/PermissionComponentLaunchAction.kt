/*
 * Wraps a launch callback in a function object that forwards each call.
 */
package pt.sibs.android.mbway.mobileui.components.compose

class PermissionComponentLaunchAction(private val launchComponent: () -> Unit) : () -> Unit {
    override fun invoke() {
        launchComponent()
    }
}
