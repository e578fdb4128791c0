/*
 * The screens the liveness registration flow can show. `State` wraps exactly one of them, and
 * `RegistrationViewModel` switches to `RetryState` or `CameraPermissionState`.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.registration

sealed interface LivenessRegistrationResourceState {

    object LivenessState : LivenessRegistrationResourceState

    object LoadingState : LivenessRegistrationResourceState

    /**
     * Both fields default to null, so an error can be raised with no text.
     */
    data class Error(val title: String? = null, val message: String? = null) : LivenessRegistrationResourceState

    object CameraPermissionState : LivenessRegistrationResourceState

    object PermissionDeniedState : LivenessRegistrationResourceState

    object RetryState : LivenessRegistrationResourceState
}
