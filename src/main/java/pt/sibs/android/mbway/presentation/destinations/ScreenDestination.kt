/*
 * Carries one JSON parameter per route through an optional string argument: setParam stores the
 * JSON, routePathNavigation URL-encodes it into the route to navigate to, routePath and arguments
 * describe the registered pattern, and getParam decodes it at the destination.
 */
package pt.sibs.android.mbway.presentation.destinations

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.google.gson.Gson
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel

sealed class ScreenDestination(private val route : String,
                               val screen : @Composable (viewModel : MainComposeViewModel, param: MainComposeParam, backStackEntry: NavBackStackEntry) -> Unit) {

    companion object {
        const val PARAM = "param"
    }

    /**
     * Shared by every use of the singleton object, so setParam must run before routePathNavigation
     * is read, and the last call wins.
     */
    private var jsonParam : String? = null

    val routePath : String get() {
        return "${route}?$PARAM={$PARAM}"
    }

    val routePathNavigation : String get() {
        // For example, the JSON {"id":1} yields add_ticket?param=%7B%22id%22%3A1%7D.
        return "${route}?$PARAM=${Uri.encode(jsonParam)}"
    }

    val arguments get() = listOf(
        navArgument(name = PARAM) {
            defaultValue = jsonParam
            type = NavType.StringType
            nullable = true
        }
    )

    fun setParam(param: java.io.Serializable?): ScreenDestination {
        this.jsonParam = Gson().toJson(param)
        return this
    }
}

inline fun <reified Param> NavBackStackEntry.getParam() : Param {

    val gson = Gson()
    arguments?.getString(ScreenDestination.PARAM)?.let { paramId ->
        gson.fromJson(paramId, Param::class.java)?.let {
            return it
        }
    }

    // Reached when the argument is absent or decodes to null, as happens after setParam(null).
    throw IllegalArgumentException("The parameter for the route wasn't defined")

}
