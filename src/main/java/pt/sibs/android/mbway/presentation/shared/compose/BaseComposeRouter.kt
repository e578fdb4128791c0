/*
 * Turns screen navigation requests into calls on the view's NavHostController, and closes the
 * hosting Activity once nothing is left to pop.
 */
package pt.sibs.android.mbway.presentation.shared.compose

import android.app.Activity
import androidx.lifecycle.Lifecycle
import pt.sibs.android.mbway.presentation.destinations.ScreenDestination

open class BaseComposeRouter(@JvmField val view: BaseComposeViewContract): BaseComposeRouterContract {
    override val activity: Activity?
        get() = view.context as? Activity

    /**
     * This is the route of the entry just below the current one, or an empty string when there is
     * no such entry or it has no route.
     */
    override val previousBackScreen: String
        get() = view.navHostController.previousBackStackEntry?.destination?.route.orEmpty()

    override fun navigateToBack() {
        // When nothing lies below the current screen, the Activity is closed instead of popping.
        if(view.navHostController.previousBackStackEntry != null) {
            view.navHostController.popBackStack()
        } else {
            finishActivity()
        }
    }

    override fun navigateToBack(destination: ScreenDestination) {
        with(view.navHostController) {
            navigate(destination.routePathNavigation) {
                // This clears the whole graph, including the current screen, so the destination
                // becomes the only entry.
                popUpTo(graph.id) {
                    inclusive = true
                }
            }
        }
    }

    override fun navigateTo(destination: ScreenDestination) {
        // Calls made while the current entry is below STARTED, or absent, are dropped rather than
        // queued.
        if(view.navHostController.currentBackStackEntry?.lifecycle?.currentState?.isAtLeast(
                Lifecycle.State.STARTED) == true) {
            view.navHostController.navigate(destination.routePathNavigation)
        }
    }

    override fun finishActivity() {
        activity?.finish()
    }
}
