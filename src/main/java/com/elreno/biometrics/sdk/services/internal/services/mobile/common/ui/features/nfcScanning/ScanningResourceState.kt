/*
 * Lists each condition the NFC scanning screen can show, from loading through permission, PIN and
 * generic errors to collecting and result views. Because it is sealed, a `when` over it must
 * handle all twelve variants. Objects carry no data, and each data class holds only what its view
 * needs.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.nfcScanning

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource

internal sealed interface ScanningResourceState {
    data object Loading : ScanningResourceState
    data object ShowPermissionDeniedInfo : ScanningResourceState
    data object ShowErrorAddressPinBlocked : ScanningResourceState
    data class ShowNfcInfo(val addressPin: String?, val selectedSource: IdentificationSource) :
        ScanningResourceState
    data class Error(val title: String?, val message: String?) : ScanningResourceState {
        /**
         * The empty constructor leaves both title and message null.
         */
        constructor() : this(null, null)
        /**
         * A message alone sets the title to a non-null empty string, so Error("x") does not equal
         * Error(null, "x").
         */
        constructor(message: String?) : this("", message)
    }
    data class ShowAddressPin(val allowSkipAddress: Boolean) : ScanningResourceState
    data class ShowErrorAddressPin(val invalidPIN: Boolean, val pinAllowedRetries: Int) : ScanningResourceState
    data class Retry(val selectedSource: IdentificationSource) : ScanningResourceState
    data class ShowRequiredAttributes(val selectedSource: IdentificationSource, val attributes: Set<String>) : ScanningResourceState
    data class ShowCollectingView(val selectedSource: IdentificationSource) : ScanningResourceState
    data class ShowCollectedDataView(val isSuccess: Boolean) : ScanningResourceState
    data class ShowNFCAdapterSettings(val selectedSource: IdentificationSource) : ScanningResourceState
}
