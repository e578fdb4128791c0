/*
 * Renders the validation flow by choosing one screen for each `ValidationUiState` and wiring that
 * screen's actions to the `ValidationView` listener. Several actions share one listener call. Both
 * liveness-start paths request permission. Back, camera-permission dismissal and permission-denied
 * retry all call `dismiss`. An error state is logged first; clicking its screen then passes the
 * message, or the generic error string, to `showError`. The liveness screen's toggle writes
 * straight to `AppSettings` and does not go through the listener.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.camerapermission.CameraPermissionInfoScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.error.ErrorScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.liveness.LivenessScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.loading.LoadingScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.permissiondenied.PermissionDeniedInfoScreen
import com.elreno.biometrics.sdk.utils.AppSettings

import pt.sibs.xplatform.framework.utils.Logger

@Composable
internal fun LivenessValidationUIManagementResourceState(resourceState : ValidationUiState, vmListener : ValidationView) {
    // The context is read during composition so that `dispatchError` can load string resources
    // later inside the click callback, where `LocalContext` cannot be read.
    val cxt = LocalContext.current
    when(resourceState) {
        is ValidationUiState.LoadingState -> {
            LoadingScreen()
        }

        is ValidationUiState.Error -> {
            // Both fields are interpolated even when null, so a missing title or message is logged
            // as the text null.
            Logger.loge("LivenessValidationUIManagementResourceState", "Error with ${resourceState.title} ${resourceState.message}")
            ErrorScreen {
                dispatchError(vmListener, resourceState, cxt)
            }
        }

        is ValidationUiState.ShowInfoState -> {
            LivenessScreen(
                onClick = {
                    onLivenessStart(vmListener)
                },
                onBack = {
                    onLivenessCancel(vmListener)
                },
                onToggle = {
                    applyPermissionFlag(it)
                })
        }

        is ValidationUiState.ValidatedState -> {
            // `ValidatedState` reuses the error screen with the retry title, description and
            // button text, and clicking it calls `continueValidation`.
            ErrorScreen(
                errorTitle = R.string.liveness_retry_title,
                errorDescription = R.string.liveness_retry_description,
                buttonText = R.string.retry_text,
                onClick = { onRetryClick(vmListener) }
            )
        }

        is ValidationUiState.IdleState -> {
            // `IdleState` explains the camera permission first. Continuing requests the
            // permission, and going back calls `dismiss`.
            CameraPermissionInfoScreen(
                messageId = R.string.request_camera_liveness_permission_description,
                onClick = {
                    onStartLiveness(vmListener)
                },
                onBack = {
                    onCameraPermissionDismissed(vmListener)
                }
            )
        }

        is ValidationUiState.PermissionDeniedState -> {
            // Only the first callback is supplied. Its retry action calls `dismiss` instead of
            // requesting the permission again.
            PermissionDeniedInfoScreen({
                onPermissionDeniedRetry(vmListener)
            }, null)
        }
    }
}

private fun onStartLiveness(vmListener: ValidationView) {
    vmListener.requestPermission()
}

private fun applyPermissionFlag(boolean: Boolean) {
    // Stores the toggle value in the shared `AppSettings` object, so the value is visible beyond
    // this screen.
    AppSettings.setNeedPermission(boolean)
}

private fun dispatchError(vmListener: ValidationView, resourceState: ValidationUiState, cxt: Context) {
    // The cast holds only for the `Error` branch. A null message falls back to the generic
    // error string.
    val message = (resourceState as ValidationUiState.Error).message ?: cxt.getString(R.string.generic_error_description)
    vmListener.showError(message)
}

private fun onRetryClick(vmListener: ValidationView) {
    vmListener.continueValidation()
}

private fun onLivenessCancel(vmListener: ValidationView) {
    vmListener.dismiss()
}

private fun onLivenessStart(vmListener: ValidationView) {
    vmListener.requestPermission()
}

private fun onPermissionDeniedRetry(vmListener: ValidationView) {
    vmListener.dismiss()
}

private fun onCameraPermissionDismissed(vmListener: ValidationView) {
    vmListener.dismiss()
}
