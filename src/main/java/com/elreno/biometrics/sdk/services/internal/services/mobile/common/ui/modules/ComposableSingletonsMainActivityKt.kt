/*
 * Holds one composable content lambda per navigation destination. Each lambda renders the
 * ViewManager of the matching feature's view model, and each has the AnimatedContentScope and
 * NavBackStackEntry signature that Compose navigation destinations take.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.setup.PinSetupVM
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.validation.PinValidationVM
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.userConsent.UserConsentVM

/**
 * Screen contents shown for the navigation destinations.
 */
object ComposableSingletonsMainActivityKt {
    /**
     * Each lambda ignores its back-stack entry, so no navigation arguments reach the screens
     * through it.
     */
    val userConsentContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        UserConsentVM.ViewManager()
    }

    val pinSetupContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PinSetupVM.ViewManager()
    }

    val pinValidationContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PinValidationVM.ViewManager()
    }
}
