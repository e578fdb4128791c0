/*
 * These are the navigation operations that screen logic asks of its router, kept apart from the
 * NavHostController that carries them out.
 */
package pt.sibs.android.mbway.presentation.shared.compose

import android.app.Activity
import pt.sibs.android.mbway.presentation.destinations.ScreenDestination

interface BaseComposeRouterContract {
    val activity: Activity?
    val previousBackScreen: String
    fun navigateToBack()
    fun navigateToBack(destination: ScreenDestination)
    fun navigateTo(destination: ScreenDestination)
    fun finishActivity()
}
