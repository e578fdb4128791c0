/*
 * Hosts Compose screens inside one activity and picks the first screen from intent extras. The
 * companion builds the launching intent with the screen enum, an optional serializable parameter
 * and an optional tutorial feature, and it can target the tutorial's own activity instead. On
 * create, a ComposeView collects view model state, rebuilds mainParam with a remembered nav
 * controller, and registers one route for each NavigationComposeScreens value in a NavHost that
 * starts at the destination read from the intent. Back presses go to whatever callback the current
 * screen left in viewModel.onClickBack.
 */
package pt.sibs.android.mbway.mobileui.compose

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import java.io.Serializable
import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.destinations.ScreenDestination
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract

class MainComposeActivity : BaseActivity(), BaseComposeViewContract {

    companion object {

        const val SCREEN_NAVIGATION = "SCREEN_NAVIGATION"
        const val SCREEN_PARAM = "SCREEN_PARAM"

        /**
         * Overload with no parameter; Serializable is given as the type argument only so the
         * generic createIntent can be called with null.
         */
        fun getIntent(
            context: Context,
            screenNavigation: NavigationComposeScreens,
            tutorial: EnumTutorials? = null,
        ): Intent {
            return createIntent<Serializable>(context, screenNavigation, tutorial, null)
        }

        fun <Param : Serializable> getIntent(
            context: Context,
            screenNavigation: NavigationComposeScreens,
            param: Param,
            tutorial: EnumTutorials? = null,
        ): Intent {
            return createIntent(context, screenNavigation, tutorial, param)
        }

        /**
         * If the tutorial is null or getUserProceedActivity() returns null, the intent targets
         * MainComposeActivity. SCREEN_PARAM is only added when param is non-null, so
         * getInitialScreenDestination then reads null for it.
         */
        private fun <Param : Serializable> createIntent(
            context: Context,
            screenNavigation: NavigationComposeScreens,
            tutorial: EnumTutorials?,
            param: Param?,
        ): Intent
        {
            val activity = tutorial?.getUserProceedActivity() ?: MainComposeActivity::class.java
            return Intent(context, activity).apply {
                putExtra(SCREEN_NAVIGATION, screenNavigation)
                param?.let { putExtra(SCREEN_PARAM, it) }
                tutorial?.let { putExtra(NavigationBundleKeys.FEATURE.bundleKey, it.feature) }
            }
        }
    }

    /**
     * Assigned by SetMainParam during composition, so reading it before setContent has composed
     * throws an uninitialized-property exception.
     */
    override lateinit var mainParam: MainComposeParam
    /**
     * Lazy, so the intent extras are read once, the first time NavHost asks for the start route.
     */
    private val initialScreen: ScreenDestination by lazy { getInitialScreenDestination() }
    private val viewModel: MainComposeViewModel by viewModels {
        createViewModel { MainComposeViewModel(this) }
    }

    override val context: Context by lazy { this }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState) //first thing to happen

        viewModel.getDarkMode()

        setContentView(getComposeView())
        hideMainToolbar()
    }

    override fun onGoBack() {
        // If the current screen set no callback, the safe call does nothing and back is not
        // handled here.
        viewModel.onClickBack?.invoke()
    }

    private fun getComposeView(): ComposeView {
        return ComposeView(this).apply {
            // Whenever the viewModel state change a recompose will be triggered
            setContent {

                val viewState by viewModel.state.collectAsStateWithLifecycle()

                // Runs on each recomposition and reassigns mainParam; rememberNavController
                // returns the same controller across recompositions, so navigation state is kept.
                SetMainParam()
                MbWayTheme(viewState.darkModeOn) {

                    // Runs on every recomposition of the theme content
                    viewModel.updateView(this@MainComposeActivity)

                    NavHost(mainParam.navHostController, initialScreen.routePath) {
                        NavigationComposeScreens.values().forEach {
                            with(it.screenDestination) {

                                composable(
                                    routePath,
                                    arguments,
                                    enterTransition = { EnterTransition.None },
                                    exitTransition = { ExitTransition.None },
                                ) { backStackEntry ->
                                    viewModel.onClickBack = null
                                    // onClickBack is cleared just before each screen composes, so
                                    // a callback from the previous screen does not outlive it; the
                                    // screen can set its own.
                                    screen(viewModel, mainParam, backStackEntry)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun SetMainParam() {
        mainParam = MainComposeParam(
            context,
            rememberNavController(),
        )
    }

    /**
     * Covers the pre-33 getSerializableExtra(String) overload, which is deprecated from API 33.
     */
    @Suppress("DEPRECATION")
    private fun getInitialScreenDestination(): ScreenDestination {

        val screenNavigation: NavigationComposeScreens?
        val screenParam: Serializable?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The typed overload returns null when the extra is missing or is not of the requested
            // class.
            screenNavigation = intent.getSerializableExtra(
                SCREEN_NAVIGATION, NavigationComposeScreens::class.java
            )
            screenParam = intent.getSerializableExtra(
                SCREEN_PARAM, Serializable::class.java
            )
        } else {
            // The safe cast turns a missing or mismatched extra into null, matching the API 33
            // branch.
            screenNavigation = intent.getSerializableExtra(
                SCREEN_NAVIGATION
            ) as? NavigationComposeScreens
            screenParam = intent.getSerializableExtra(SCREEN_PARAM) as? Serializable
        }

        // A null screenNavigation is passed through to getScreenDestination unchanged, and the
        // parameter, possibly null, is attached with setParam.
        return NavigationComposeScreens.getScreenDestination(screenNavigation).setParam(screenParam)
    }
}
