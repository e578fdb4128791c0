package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.nfcScanning

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource

/**
 * Actions from the NFC screens; NFCScanningVM answers each by changing state or calling the host.
 */
internal interface ScanningListener {
    fun showError(message: String)
    fun onHelpClick(url: String)
    fun onBackClicked()
    fun onCancelClick()
    fun onRetryClick(source: IdentificationSource)
    fun onAttributesCompleted(attributes: Set<String>)
    fun onAddressPinSkip()
    fun onPinComplete(pin: String)
    fun onPinAddressRetryClick()

    /**
     * onStart registers the tag listener of the reading screen; it runs only when NFC is on.
     */
    fun onChipReadStart(addressPin: String?, source: IdentificationSource, onStart: () -> Unit)
    fun onPermissionSettingsClick()
    fun onPermissionDenied()
    fun onCollectedDataClick()

    /**
     * The chip read finished; the host now collects the data.
     */
    fun onCompleted()
}
