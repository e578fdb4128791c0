package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.navigation.NavRoute

/** Route of the first screen: the loading view that reports the activity as shown. */
private const val SETUP_ROUTE = "Setup"

/**
 * The navigation graph of MainActivity: it starts on the setup screen, which calls [routeCallback]
 * once composed, and holds one destination per [NavRoute] that UiBroker navigates to.
 */
@Composable
fun MainContent(activity: Activity, navHostController: NavHostController, routeCallback: () -> Unit) {
    NavHost(navController = navHostController, startDestination = SETUP_ROUTE) {
        composable(SETUP_ROUTE) { SetupRoute(routeCallback)(this, it) }
        composable(NavRoute.NfcRoute.instance.routeName) { NfcScanningRoute(activity)(this, it) }
        composable(NavRoute.OcrRoute.instance.routeName) { OcrScanningRoute(activity)(this, it) }
        composable(NavRoute.MrzRoute.instance.routeName) { MrzScanningRoute(activity)(this, it) }
        composable(NavRoute.LivenessRegistrationRoute.instance.routeName) { LivenessRegistrationRoute(activity)(this, it) }
        composable(NavRoute.LivenessValidationRoute.instance.routeName) { LivenessValidationRoute(activity)(this, it) }
        composable(NavRoute.CmdRoute.instance.routeName) { CmdRoute(activity)(this, it) }
        composable(NavRoute.OptionsRoute.instance.routeName) { OptionsSourcesRoute(activity)(this, it) }
        composable(NavRoute.UserConsentRoute.instance.routeName, content = ComposableSingletonsMainActivityKt.userConsentContent)
        composable(NavRoute.PinSetupRoute.instance.routeName, content = ComposableSingletonsMainActivityKt.pinSetupContent)
        composable(NavRoute.PinValidationRoute.instance.routeName, content = ComposableSingletonsMainActivityKt.pinValidationContent)
    }
}
