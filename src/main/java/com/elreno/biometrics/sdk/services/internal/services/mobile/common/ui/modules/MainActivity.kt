/*
 * Hosts the SDK's Compose navigation in one activity and keeps its handles in public
 * companion-object fields. onCreate installs a ComposeView, stores its NavHostController weakly
 * and marks the activity as created. onDestroy undoes this only for the current instance.
 * NavigationHelper.navigateTo navigates through the stored controller and registers a one-shot
 * listener that runs the caller's callback. Callbacks placed in the companion are replayed when
 * the activity is recreated from saved state.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.navigation.NavRoute
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.BiometricTheme
import com.elreno.biometrics.sdk.utils.AppLifecycleObserver
import com.elreno.biometrics.xUtils.helpers.LogHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class MainActivity : AppCompatActivity() {
    object NavigationHelper {
        fun isAlreadyInstanced(): Boolean {
            // Both flags are set at the end of onCreate and cleared in onDestroy, so this holds
            // from then until that activity is destroyed.
            val alreadyInstanced = MainActivity.isCreated && MainActivity.instance != null
            LogHelper.log(TAG, "alreadyInstanced(${alreadyInstanced})")
            return alreadyInstanced
        }

        private fun routeToNowhere() {
            LogHelper.log(TAG, "Route to nowhere ...")
        }

        private fun invokeLastRouteChanged(onRouteChanged: () -> Unit) {
            LogHelper.log(TAG, "onLastRouteChanged()")
            onRouteChanged()
        }

        private fun onRouteChanged2(
            onRouteChanged: () -> Unit,
            _navHostController: NavController,
            destination: NavDestination,
            bundle: Bundle?
        ) {
            // Blocks the thread delivering the destination change for 300 ms, then runs the
            // callback. It then unregisters the listener stored by the latest navigateTo, so that
            // listener reports only one change. A null reference here, or a collected controller,
            // throws.
            runBlocking {
                delay(300)
            }
            LogHelper.log(TAG, "onRouteChanged() #1")
            onRouteChanged()
            if (destinationListener != null) {
                navHostControllerRef?.get()!!.removeOnDestinationChangedListener(destinationListener!!)
            }
        }

        fun navigateTo(
            destination: NavRoute,
            hasLastRoute: Boolean,
            onRouteChanged: () -> Unit
        ) {
            // hasLastRoute decides what a later recreation replays: with it, onCreate's
            // lastRouteCallback reruns onRouteChanged; without it, only a log line is written.
            if (hasLastRoute)
                lastRouteCallback = {
                    invokeLastRouteChanged(onRouteChanged)
                }
            else
                lastRouteCallback = ::routeToNowhere

            destinationListener = NavController.OnDestinationChangedListener {_navHostController, destination, bundle ->
                onRouteChanged2(onRouteChanged, _navHostController, destination, bundle)
            }

            // Requires setContent to have stored a live controller. The listener is added after
            // navigate, and NavController calls a newly added listener at once when it has a
            // current destination, so it fires for the new route.
            navHostControllerRef!!.get()!!.apply {
                this.navigate(destination.routeName)
                this.addOnDestinationChangedListener(destinationListener!!)
            }
            LogHelper.log(TAG, "navigateTo: destination ${destination.routeName} navHostController: ${navHostControllerRef}")
        }
    }

    companion object {
        private const val TAG = "MainActivity"
        const val ARG_HAS_ALREADY_CREATED = "hasAlreadyCreated"

        /**
         * Copied into the activity's own orientation in onCreate. -1 is Android's unspecified
         * orientation, which leaves the choice to the system.
         */
        var requestedOrientation = -1
        /**
         * Held weakly so this static field does not keep the controller alive. It is set from the
         * Compose content and cleared in onDestroy.
         */
        var navHostControllerRef: WeakReference<NavHostController>? = null
        var instance: MainActivity? = null
        var isCreated = false
        var hasAlreadyCreated = false

        var destinationListener: NavController.OnDestinationChangedListener? = null

        private fun noOpRouteChanged() {
        }
        var routeCallback: () -> Unit = ::noOpRouteChanged

        private fun noOpRestore() {
        }
        var restoreCallback: () -> Unit = ::noOpRestore

        private fun noOpLastRoute() {
        }
        var lastRouteCallback: () -> Unit = ::noOpLastRoute

        private fun noOpReset() {
        }
    }

    private var appLifecycleObserver: AppLifecycleObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        LogHelper.log(TAG, "onCreate() using orientation from app :: ${MainActivity.requestedOrientation}")

        super.onCreate(savedInstanceState)

        requestedOrientation = MainActivity.requestedOrientation
        if (savedInstanceState != null) {
            LogHelper.log(TAG, "hasAlreadyCreated()")
            val hasAlreadyCreated = savedInstanceState.getBoolean(ARG_HAS_ALREADY_CREATED)
            // This is true when an earlier instance saved state after finishing its onCreate. Both
            // callbacks then run before this instance has any content or controller.
            if (hasAlreadyCreated) {
                lastRouteCallback()
                restoreCallback()
            }
        }

        appLifecycleObserver = AppLifecycleObserver(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver!!)
        setContentView(ComposeView(this).apply {
            consumeWindowInsets = false
            setContent {
                val _navHostController = rememberNavController()

                val _requestedOrientation = MainActivity.requestedOrientation

                // Reassigned whenever this content recomposes. rememberNavController returns the
                // same controller each time, so the reference stays stable.
                navHostControllerRef = WeakReference(_navHostController)
                BiometricTheme {
                    MainContent(this@MainActivity, _navHostController, routeCallback)
                }
            }
        })


        // Marked only after the content is set, so isAlreadyInstanced stays false during setup.
        MainActivity.instance = this
        MainActivity.isCreated = true
        MainActivity.hasAlreadyCreated = true
    }

    override fun onDestroy() {
        LogHelper.log(TAG, "onDestroy()")

        super.onDestroy()

        appLifecycleObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        appLifecycleObserver = null

        // Skips the reset when a newer instance has already replaced this one, so that instance's
        // state survives the older activity's destroy.
        if (MainActivity.instance === this) {
            MainActivity.instance = null
            MainActivity.isCreated = false
            MainActivity.hasAlreadyCreated = false
            routeCallback = ::noOpReset
            navHostControllerRef = null
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        LogHelper.log(TAG, "onSaveInstanceState()")

        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putBoolean(ARG_HAS_ALREADY_CREATED, MainActivity.hasAlreadyCreated)
    }

    override fun onStop() {
        LogHelper.log(TAG, "onStop()")

        super.onStop()
    }

    override fun onSupportNavigateUp(): Boolean {
        LogHelper.log(TAG, "onSupportNavigateUp()")
        return navHostControllerRef!!.get()!!.navigateUp() || super.onSupportNavigateUp()
    }
}
