/*
 * Shows one screen for each liveness registration resource state and passes each screen's button
 * and back actions to a LivenessUiListener. The back actions and the denied screen's button call
 * onCancel. The error button calls onError. The liveness, retry and camera-info buttons all call
 * onRequestPermission. So every action either leaves the flow, reports an error or starts the
 * camera permission request again.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.registration

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import android.content.Context

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.camerapermission.CameraPermissionInfoScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.error.ErrorScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.liveness.LivenessScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.loading.LoadingScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.permissiondenied.PermissionDeniedInfoScreen

import pt.sibs.xplatform.framework.utils.Logger

@Composable
fun LivenessRegistrationUIManagementResourceState(
    resourceState: LivenessRegistrationResourceState,
    vmListener: LivenessUiListener
) {
    // The context is read here because the click lambdas run outside composition, where
    // LocalContext cannot be read; showResourceError needs it to resolve the fallback error text.
    val context = LocalContext.current

    when (resourceState) {
        is LivenessRegistrationResourceState.LoadingState -> {
            LoadingScreen()
        }
        is LivenessRegistrationResourceState.Error -> {
            // Runs on every recomposition while in Error, so the same error can be logged
            // more than once.
            Logger.loge(
                "LivenessRegistrationUIManagementResourceState",
                "Error with ${resourceState.message} ${resourceState.title}"
            )

            ErrorScreen(
                onClick = { showResourceError(vmListener, resourceState, context) }
            )
        }
        is LivenessRegistrationResourceState.LivenessState -> {
            // The main button starts the camera permission request; back leaves the flow through
            // onCancel.
            LivenessScreen(
                onClick = { requestCameraPermission(vmListener) },
                onBack = { cancelLiveness(vmListener) }
            )
        }
        is LivenessRegistrationResourceState.RetryState -> {
            // The state has no title or message of its own, so the retry texts come from fixed
            // resources. The button goes through onRequestPermission, the same call as the
            // liveness screen's button.
            ErrorScreen(
                errorTitle = R.string.liveness_retry_title,
                errorDescription = R.string.liveness_retry_description,
                buttonText = R.string.retry_text,
                onClick = { retryRegistration(vmListener) }
            )
        }
        is LivenessRegistrationResourceState.CameraPermissionState -> {
            // This screen is reached after a refused request that still allows a rationale; its
            // button asks for the permission again.
            CameraPermissionInfoScreen(
                messageId = R.string.request_camera_liveness_permission_description,
                onClick = { requestPermissionAfterDenial(vmListener) },
                onBack = { cancelPermissionInfo(vmListener) }
            )
        }
        is LivenessRegistrationResourceState.PermissionDeniedState -> {
            // No back handler is passed, so cancelling through the button's onCancel is the only
            // action wired here.
            PermissionDeniedInfoScreen(
                onClick = { cancelPermissionDenied(vmListener) },
                onBack = null
            )
        }
    }
}

fun cancelPermissionDenied(listener: LivenessUiListener) {
    listener.onCancel()
}

private fun requestCameraPermission(listener: LivenessUiListener) {
    listener.onRequestPermission()
}

private fun cancelLiveness(listener: LivenessUiListener) {
    listener.onCancel()
}

private fun retryRegistration(listener: LivenessUiListener) {
    listener.onRequestPermission()
}

private fun requestPermissionAfterDenial(listener: LivenessUiListener) {
    listener.onRequestPermission()
}

private fun showResourceError(
    listener: LivenessUiListener,
    resourceState: LivenessRegistrationResourceState.Error,
    context: Context
) {
    // When the state carries no message, the generic text is used instead; for example, Error with
    // message null sends the localized generic error description to onError.
    val message = resourceState.message ?: context.getString(R.string.generic_error_description)
    listener.onError(message)
}

private fun cancelPermissionInfo(listener: LivenessUiListener) {
    listener.onCancel()
}
