/*
 * Holds the process-wide view model for MRZ scanning together with the composable that drives its
 * screen. ViewManager feeds the presenter's state flow to the UI and listens for effects, where
 * OnStarted stores the callback, OCR mode and attributes. It also registers a camera permission
 * launcher whose result either starts the scan, sends Reset or shows a denied state. UI actions
 * run through MrzScanningActionsImpl, which reads these fields, so OnStarted must arrive before
 * any action that uses callbackListener.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.mrzScanning

import android.Manifest
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.core.app.ActivityCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.elreno.biometrics.xUtils.helpers.LogHelper
import kotlinx.coroutines.flow.collectLatest

/**
 * As a Kotlin object, its fields outlive any one screen and are shared by every caller.
 */
object MrzScanningVM : MrzScanningPresenter() {

    lateinit var callbackListener: MrzScanningNavigator
    /**
     * Starts empty and is replaced by a copy of each OnStarted effect's attributes.
     */
    private var scanAttributes: List<String> = mutableListOf()
    var fullOCRMode: Boolean = false

    fun getScanAttributes(): List<String> = scanAttributes


    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    internal fun ViewManager(
        view: Activity
    ) {
        // LoadingEvent is shown until the states flow emits its first value.
        val uiState = states.collectAsState(initial = State(MrzScanningResourceState.LoadingEvent))
        val permissionState = rememberPermissionState(Manifest.permission.CAMERA)

        val cameraLauncher =
            rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
                onCameraPermissionResult(view, permissionState, it)

            }

        // A constant key runs this collector once while ViewManager stays in the composition,
        // instead of restarting it on each recomposition.
        LaunchedEffect(null) {
            // collectLatest cancels a handler that is still running when a newer effect arrives.
            effectFlow.collectLatest {
                when (it) {
                    is MrzScanningEffect.OnStarted -> {
                        LogHelper.i("MrzScanningVM", "MRZ effect on started called :: #124")
                        fullOCRMode = it.fullOCRMode
                        callbackListener = it.callback
                        scanAttributes = it.attributes?.toMutableList() ?: mutableListOf()
                        updateState(
                            State(
                                MrzScanningResourceState.ShowMrzInfo(
                                    it.showFaceInfo,
                                    it.showAddressPinInfo,
                                    it.fullOCRMode,
                                    it.selectedSource
                                )
                            )
                        )
                    }
                }
            }
        }

        // The actions object gets the launcher, so permission requests from the UI return to
        // onCameraPermissionResult.
        MrzScanningUIManagementResourceState(
            resourceState = uiState.value.mState,
            vmListener = MrzScanningActionsImpl(cameraLauncher),
        )
    }

    @OptIn(ExperimentalPermissionsApi::class)
    private fun onCameraPermissionResult(
        activity: Activity,
        state: PermissionState,
        granted: Boolean,
    ) {
        // Picks one of three outcomes: granted starts the scan, a refusal that Android still lets
        // the app ask again about sends Reset, and any other refusal shows the denied screen.
        if (granted) {
            updateState(State(MrzScanningResourceState.LoadingEvent))
            callbackListener.startScan(
                activity,
                CancelListener()
            )
        } else if (state.status.isGranted.not() &&
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)
        ) {
            // For example, after a first plain denial the rationale check returns true, so Reset
            // is sent instead of the denied state.
            sendEvent(MrzScanningEvent.Reset)
        } else {
            // A refusal with no rationale to show, such as a permanent "don't ask again", ends on
            // PermissionDeniedEvent.
            updateState(State(MrzScanningResourceState.PermissionDeniedEvent))
        }
    }

}
