/*
 * Runs the liveness registration screen from a view-model singleton. It collects the state flow
 * into the UI and waits for the OnStarted effect to capture the host callback. Camera permission
 * results then become either a liveness start, a new state or an event. Screen clicks go through
 * PermissionLauncherListener, which switches to loading and launches the system permission
 * request, and the result comes back in onPermissionResult. callbackListener is set only by
 * OnStarted, so every listener and permission path needs that effect to have arrived first.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.registration

import android.Manifest
import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.app.ActivityCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalPermissionsApi::class)
object LivenessRegistrationVM : RegistrationViewModel() {
    /**
     * This is set only by the OnStarted effect, and reading it earlier throws
     * UninitializedPropertyAccessException. It lives on an object, so it outlives one screen and
     * is replaced by the next OnStarted.
     */
    private lateinit var callbackListener: RegistrationCallbackListener

    @Composable
    fun viewManager(view: Activity) {
        // Until states emits, the screen shows LoadingState.
        val uiState by states.collectAsState(initial = State(LivenessRegistrationResourceState.LoadingState))
        val permissionState = rememberPermissionState(permission = Manifest.permission.CAMERA)
        // Every result, granted or refused, goes to onPermissionResult with this composition's
        // activity and permission state.
        val permissionResultLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            onPermissionResult(view, permissionState, granted)
        }

        // The constant key starts the collector once for as long as this composable stays
        // composed. collectLatest cancels an effect's handling when a newer effect arrives.
        LaunchedEffect(null) {
            effectFlow.collectLatest { effect ->
                when (effect) {
                    is RegistrationEffect.OnStarted -> {
                        callbackListener = effect.callback
                        updateState(
                            State(
                                LivenessRegistrationResourceState.LivenessState
                            )
                        )
                    }
                }
            }
        }

        LivenessRegistrationUIManagementResourceState(
            resourceState = uiState.mState,
            vmListener = PermissionLauncherListener(permissionResultLauncher)
        )
    }

    /**
     * Handles the result of the camera permission request launched by the listener.
     *
     * @param activityContext the activity handed to startLiveness when the permission is granted
     */
    private fun onPermissionResult(
        activityContext: Activity,
        permissionState: PermissionState,
        granted: Boolean
    ) = if (granted) {
        callbackListener.startLiveness(activityContext, PermissionFinishedCallback())
    } else {
        // On a refusal, the denied screen is shown if the permission is already granted or if
        // Android says no rationale is needed, as after a permanent denial. Otherwise
        // CameraPermissionEvent is sent. For example, a first refusal usually still allows a
        // rationale and yields the event, while refusing with "don't ask again" yields
        // PermissionDeniedState.
        if (permissionState.status.isGranted ||
            !ActivityCompat.shouldShowRequestPermissionRationale(activityContext, Manifest.permission.CAMERA)
        ) {
            updateState(State(LivenessRegistrationResourceState.PermissionDeniedState))
        } else {
            sendEvent(RegistrationEvent.CameraPermissionEvent)
        }
    }

    class PermissionLauncherListener(
        private val launcher: ManagedActivityResultLauncher<String, Boolean>
    ) : LivenessUiListener {
        override fun onCancel() {
            callbackListener.onCancel()
        }

        override fun onRequestPermission() {
            // Loading is set before the launch, so the loading screen is what stays behind the
            // system permission dialog.
            updateState(State(LivenessRegistrationResourceState.LoadingState))
            launcher.launch(Manifest.permission.CAMERA)
        }

        override fun onError(msg: String) {
            callbackListener.onError(msg)
        }
    }

    /**
     * Completion listener handed to startLiveness; emits the retry event once liveness has finished
     */
    class PermissionFinishedCallback : RegistrationCallbackListener.CompletionListener {
        override fun onFinished() {
            sendEvent(RegistrationEvent.RetryEvent)
        }
    }
}
