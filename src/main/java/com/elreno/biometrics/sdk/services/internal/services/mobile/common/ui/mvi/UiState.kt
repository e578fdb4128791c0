package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi

/**
 * Marker type for states that updateState passes to handleState.
 */
internal interface UiState
