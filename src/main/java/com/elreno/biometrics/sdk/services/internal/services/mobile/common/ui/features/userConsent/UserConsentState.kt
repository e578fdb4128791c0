/*
 * Consent screen UI state, wrapping one resource state value.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.userConsent

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.UiState

data class State(
    val mState: UserConsentResourceState
) : UiState
