/*
 * Declares the user actions the MRZ scanning UI can raise; MrzScanningActionsImpl carries them
 * out.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.mrzScanning

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource

interface MrzScanningActions {
    fun onBack()
    fun onRetry()
    fun onPermissionRequest()
    fun onPermissionRetry()
    fun onError(msg: String)
    fun onInfoClick(source: IdentificationSource)
    fun onSourceSelected(source: IdentificationSource)
}
