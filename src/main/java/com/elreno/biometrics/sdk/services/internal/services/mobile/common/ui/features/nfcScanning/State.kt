/*
 * Wraps the current scanning screen condition as the single state value the MVI layer holds.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.nfcScanning

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.BaseState

internal data class State(
    val mState: ScanningResourceState
) : BaseState
