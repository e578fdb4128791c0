/*
 * Carries start parameters to MrzScanningVM.ViewManager, which stores fullOCRMode, callback and
 * attributes in its own fields (null attributes become an empty list) and builds ShowMrzInfo from
 * the rest.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.mrzScanning

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Effect

sealed interface MrzScanningEffect : Effect {
    data class OnStarted(
        val showFaceInfo: Boolean,
        val showAddressPinInfo: Boolean,
        val fullOCRMode: Boolean,
        val selectedSource: IdentificationSource,
        val attributes: List<String>?,
        val callback: MrzScanningNavigator
    ) : MrzScanningEffect
}
