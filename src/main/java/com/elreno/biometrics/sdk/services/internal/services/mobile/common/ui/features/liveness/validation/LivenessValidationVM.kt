/*
 * Drives the liveness validation screen as a shared singleton. viewManager renders the base view
 * model's state and collects effects: OnStarted stores the caller's ValidationListener and then
 * either opens the camera permission request or shows the info step. The permission result sets
 * LoadingState, then hands the activity to startValidation or, on denial, sends RetryEvent or sets
 * PermissionDeniedState. Because the object is shared, its state and listener persist between
 * uses.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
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
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation.ValidationEffect.OnStarted
import com.elreno.biometrics.sdk.utils.AppSettings
import kotlinx.coroutines.flow.collectLatest

internal object LivenessValidationVM : ValidationViewModelBase() {

    /**
     * Set only when an OnStarted effect is collected, so any view callback or permission result
     * that arrives earlier throws on this lateinit read.
     */
    private lateinit var callbackListener: ValidationListener

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    internal fun viewManager(
        view: Activity,
    ) {
        var state = states.collectAsState(initial = State(ValidationUiState.LoadingState))
        val cameraPermissionState = rememberPermissionState(permission = android.Manifest.permission.CAMERA)
        val permissionLauncherContinue: ManagedActivityResultLauncher<String, Boolean> =
            rememberLauncherForActivityResult(
                ActivityResultContracts.RequestPermission(),
                onResult = {
                    onPermissionResult(view, cameraPermissionState, it)
                }
            )

        // Keyed on Unit, so collection starts once when viewManager enters composition;
        // collectLatest cancels an unfinished handler when a newer effect arrives.
        LaunchedEffect(Unit) {
            effectFlow.collectLatest { effect ->
                when (effect) {
                    is OnStarted -> {
                        callbackListener = effect.callback
                        // When the flag is true, the info step is skipped and the permission
                        // dialog opens at once; when it is false or unset, ShowInfoState is shown
                        // first.
                        if (AppSettings.settings.getBoolean("showLivenessValidationInfo", false)) {
                            permissionLauncherContinue.launch(android.Manifest.permission.CAMERA)
                        } else {
                            updateState(State(ValidationUiState.ShowInfoState))
                        }
                    }
                }
            }
        }

        LivenessValidationUIManagementResourceState(
            state.value.mState,
            object : ValidationView {

                override fun dismiss() {
                    callbackListener.onDismiss()
                }

                override fun showError(msg: String) {
                    callbackListener.onError(msg)
                }

                override fun requestPermission() {
                    permissionLauncherContinue.launch(android.Manifest.permission.CAMERA)
                }

                override fun continueValidation() {
                    // This uses the same branching as OnStarted, so with the flag false,
                    // continuing from the info screen sets ShowInfoState again.
                    if (AppSettings.settings.getBoolean("showLivenessValidationInfo", false)) {
                        permissionLauncherContinue.launch(android.Manifest.permission.CAMERA)
                    } else {
                        updateState(State(ValidationUiState.ShowInfoState))
                    }
                }
            }
        )
    }

    @OptIn(ExperimentalPermissionsApi::class)
    private fun onPermissionResult(
        activity: Activity,
        cameraPermissionState: PermissionState,
        isGranted: Boolean,
    ) {
        // Both outcomes start from LoadingState, which stays on screen while startValidation runs.
        updateState(State(ValidationUiState.LoadingState))
        if (isGranted) {
            // handleEvent maps this ConfirmEvent to ValidatedState.
            callbackListener.startValidation(activity, object : ValidationListener.DoneListener {
                override fun onDone() {
                    sendEvent(ValidationEvent.ConfirmEvent)
                }
            })
        } else {
            // A denial the user can still be asked about gives RetryEvent, which becomes
            // IdleState; a denial with "don't ask again" gives PermissionDeniedState.
            val shouldRationale =
                !cameraPermissionState.status.isGranted &&
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA)
            if (shouldRationale) {
                sendEvent(ValidationEvent.RetryEvent)
            } else {
                updateState(State(ValidationUiState.PermissionDeniedState))
            }
        }
    }

}
