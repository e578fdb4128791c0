package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi

/**
 * Marker type for states that updateState passes to handleState.
 */
interface UiState

// The feature states name this marker UiState, State or BaseState.
typealias State = UiState
typealias BaseState = UiState
