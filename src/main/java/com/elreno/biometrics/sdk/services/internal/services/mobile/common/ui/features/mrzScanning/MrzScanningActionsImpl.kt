/*
 * Turns MRZ scanning UI actions into view-model work. Back, retry and error go straight to the
 * navigator held in MrzScanningVM.callbackListener. Both permission actions show a loading state
 * and then ask for the camera permission, whose result MrzScanningVM handles. Info and source
 * clicks publish a new event or state.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.mrzScanning

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.xUtils.helpers.LogHelper

class MrzScanningActionsImpl(
    private val launcher: ManagedActivityResultLauncher<String, Boolean>
) : MrzScanningActions {
    /**
     * callbackListener is lateinit and is set only by an OnStarted effect, so this call and the
     * other navigator calls throw if they are made before that effect arrives.
     */
    override fun onBack() {
        MrzScanningVM.callbackListener.onBack()
    }

    override fun onRetry() {
        MrzScanningVM.callbackListener.onRetry()
    }

    /**
     * The loading state covers the time the system permission dialog is open, and the result comes
     * back through MrzScanningVM.onCameraPermissionResult.
     */
    override fun onPermissionRequest() {
        MrzScanningVM.updateState(State(MrzScanningResourceState.LoadingEvent))
        launcher.launch(Manifest.permission.CAMERA)
    }

    override fun onPermissionRetry() {
        MrzScanningVM.updateState(State(MrzScanningResourceState.LoadingEvent))
        launcher.launch(Manifest.permission.CAMERA)
    }

    override fun onError(msg: String) {
        MrzScanningVM.callbackListener.onError(msg)
    }

    override fun onInfoClick(source: IdentificationSource) {
        val attrs = MrzScanningVM.getScanAttributes()
        LogHelper.d("MrzScanningVM", "onInfoClick :: clicked with source $source and scanAttributes $attrs")
        // toSet drops duplicate attribute names, so a list of a, b, a becomes the set a, b.
        MrzScanningVM.sendEvent(
            MrzScanningEvent.ShowRequiredAttributes(
                source,
                MrzScanningVM.getScanAttributes().toSet()
            )
        )
    }

    override fun onSourceSelected(source: IdentificationSource) {
        // fullOCRMode is whatever the last OnStarted effect stored, and false before any.
        MrzScanningVM.updateState(
            State(
                MrzScanningResourceState.ShowScannerInfo(source, MrzScanningVM.fullOCRMode)
            )
        )
    }
}
