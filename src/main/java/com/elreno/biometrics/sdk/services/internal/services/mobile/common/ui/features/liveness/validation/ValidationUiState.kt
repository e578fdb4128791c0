/*
 * These are the screens the validation flow can render: loading, info, permission denied, idle
 * after a retry, and validated, plus Error with an optional title and message.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation

internal sealed interface ValidationUiState {

    object ValidatedState : ValidationUiState

    object LoadingState : ValidationUiState

    object IdleState : ValidationUiState

    object ShowInfoState : ValidationUiState

    object PermissionDeniedState : ValidationUiState

    data class Error(
        val title: String? = null,
        val message: String? = null,
    ) : ValidationUiState
}
