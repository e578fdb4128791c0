package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.nfcScanning.NFCScanningVM

/**
 * NFC Scanning Route
 * @property activity as Activity
 -------------------------------------------------*/
class NfcScanningRoute(private val activity: Activity) {

    /**
     * Runs on every recomposition of the destination, reaching the view manager through
     * the NFCScanningVM object each time rather than a kept reference.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        NFCScanningVM.viewManager(activity)
    }

}
