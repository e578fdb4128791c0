/*
 * Drives the NFC reading screens from one shared object. viewManager collects the state flow,
 * starting on Loading, and collects effects. The OnStarted effect stores the host callback, source
 * and address config, clears earlier run data and picks the first screen. After that, each
 * ScanningListener action either replaces the state or calls the host. startReading gets two
 * lambdas that feed PIN results and the read outcome back into state. The listener methods read
 * lateinit fields, so OnStarted must arrive before any of them runs.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.nfcScanning

import android.app.Activity
import android.content.Intent
import android.nfc.NfcAdapter
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.ReadAddressConfig
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.broker.UiBroker
import com.elreno.biometrics.xUtils.helpers.LogHelper
import kotlinx.coroutines.flow.collectLatest

/**
 * Single shared instance: the callback, the selected source and the entered address PIN are kept
 * from the OnStarted effect for the whole NFC run.
 */
internal object NFCScanningVM : NfcScanningPresenter() {

    private const val TAG = "NFCScanningVM"

    /**
     * Both are lateinit: a listener method that reads them before the first OnStarted throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callbackListener: NfcScanningCallback
    private lateinit var selectedSource: IdentificationSource
    /**
     * Default until OnStarted replaces it. Its required flag decides whether the PIN screen comes
     * first, and allowSkip whether it may be skipped.
     */
    private var readAddressConfig = ReadAddressConfig()
    /**
     * Null when the PIN was skipped or never asked for. It is kept so that retry and the return
     * from settings redraw the info screen with the PIN already entered.
     */
    private var addressPin: String? = null

    /**
     * The host's continuation after a successful read; the collected-data screen runs it.
     */
    private var onReadDone: (() -> Unit)? = null

    @Composable
    internal fun viewManager(view: Activity) {
        // Loading is shown until the OnStarted effect picks the first screen.
        val uiState = states.collectAsState(State(ScanningResourceState.Loading))

        // Keyed on a constant, so the collector starts once while this screen is composed and is
        // not restarted by recomposition.
        LaunchedEffect(null) {
            effectFlow.collectLatest { effect ->
                when (effect) {
                    is ScanningEffect.OnStarted -> onStarted(effect)
                }
            }
        }

        NFCScanningUIManagementResourceState(
            uiState.value.mState,
            object : ScanningListener {

                // The message only reaches the log; for the host an error ends the run as a
                // cancel.
                override fun showError(message: String) {
                    LogHelper.error(TAG, "showError :: $message")
                    callbackListener.onCancel()
                }

                override fun onHelpClick(url: String) {
                    UiBroker.showWebHelpDialog(view, url)
                }

                override fun onBackClicked() {
                    callbackListener.onBack()
                }

                override fun onCancelClick() {
                    callbackListener.onCancel()
                }

                override fun onRetryClick(source: IdentificationSource) {
                    updateState(State(ScanningResourceState.ShowNfcInfo(addressPin, source)))
                }

                // The set passed back is not used; the next screen depends only on
                // readAddressConfig.
                override fun onAttributesCompleted(attributes: Set<String>) {
                    showAddressPinOrNfcInfo()
                }

                override fun onAddressPinSkip() {
                    addressPin = null
                    updateState(State(ScanningResourceState.ShowNfcInfo(null, selectedSource)))
                }

                override fun onPinComplete(pin: String) {
                    addressPin = pin
                    updateState(State(ScanningResourceState.ShowNfcInfo(pin, selectedSource)))
                }

                override fun onPinAddressRetryClick() {
                    updateState(State(ScanningResourceState.ShowAddressPin(readAddressConfig.allowSkip)))
                }

                override fun onChipReadStart(
                    addressPin: String?,
                    source: IdentificationSource,
                    onStart: () -> Unit
                ) {
                    // With NFC off the settings screen comes first; the read starts from the info
                    // screen again once the user is back.
                    if (NfcAdapter.getDefaultAdapter(view)?.isEnabled != true) {
                        sendEvent(NfcScanningEvent.ShowNFCAdapterSettings(source))
                        return
                    }
                    // onStart runs before the state changes to the collecting view and before the
                    // host is asked to read.
                    onStart()
                    updateState(State(ScanningResourceState.ShowCollectingView(source)))
                    // A null PIN is sent as an empty string. The first lambda reports PIN validity
                    // with the retries left, and the second reports the read result with its
                    // continuation.
                    callbackListener.startReading(
                        view,
                        addressPin ?: "",
                        { isValid, retries -> onAddressPinResult(isValid, retries) },
                        { isSuccess, onDone -> onReadComplete(isSuccess, onDone) }
                    )
                }

                override fun onPermissionSettingsClick() {
                    view.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
                    // Resetting to the info screen means the read is started again after the user
                    // returns, and that start checks the adapter again.
                    updateState(State(ScanningResourceState.ShowNfcInfo(addressPin, selectedSource)))
                }

                override fun onPermissionDenied() {
                    callbackListener.onCancel()
                }

                override fun onCollectedDataClick() {
                    // The field is cleared before the call, so a second click does nothing. With
                    // no finished read the field is null and the click is ignored.
                    val onDone = onReadDone
                    onReadDone = null
                    onDone?.invoke()
                }

                override fun onCompleted() {
                    LogHelper.log(TAG, "chip read completed, collecting data")
                    updateState(State(ScanningResourceState.Loading))
                }
            }
        )
    }

    /**
     * Each OnStarted clears the PIN and the stored continuation, so nothing from an earlier run on
     * this shared object carries into the new one.
     */
    private fun onStarted(effect: ScanningEffect.OnStarted) {
        callbackListener = effect.callback
        selectedSource = effect.selectedSource
        readAddressConfig = effect.readAddressConfig
        addressPin = null
        onReadDone = null

        // The required attributes are shown first when there are any.
        val attributes = effect.attributes.orEmpty()
        // Duplicates collapse in toSet, and a null or empty list skips the attributes screen.
        if (attributes.isNotEmpty()) {
            sendEvent(NfcScanningEvent.ShowRequiredAttributes(selectedSource, attributes.toSet()))
        } else {
            showAddressPinOrNfcInfo()
        }
    }

    private fun showAddressPinOrNfcInfo() {
        // With required true the PIN screen comes first, and the info screen follows once a PIN is
        // entered or skipped. Otherwise the info screen opens with no PIN.
        if (readAddressConfig.required) {
            updateState(State(ScanningResourceState.ShowAddressPin(readAddressConfig.allowSkip)))
        } else {
            updateState(State(ScanningResourceState.ShowNfcInfo(null, selectedSource)))
        }
    }

    /**
     * A rejected address PIN shows its error with the retries left, or the blocked screen when none
     * are left.
     */
    private fun onAddressPinResult(isValid: Boolean, retries: Int) {
        LogHelper.log(TAG, "address PIN valid :: $isValid, retries :: $retries")
        // A valid PIN leaves the collecting view in place while the read goes on.
        if (isValid) return
        // For example, retries 2 shows the PIN error with 2; a count of 0 or less shows the
        // blocked screen.
        if (retries > 0) {
            updateState(State(ScanningResourceState.ShowErrorAddressPin(true, retries)))
        } else {
            updateState(State(ScanningResourceState.ShowErrorAddressPinBlocked))
        }
    }

    private fun onReadComplete(isSuccess: Boolean, onDone: () -> Unit) {
        LogHelper.log(TAG, "read complete :: $isSuccess")
        // Kept for onCollectedDataClick. Success and failure both lead to the collected-data view,
        // carrying the flag.
        onReadDone = onDone
        updateState(State(ScanningResourceState.ShowCollectedDataView(isSuccess)))
    }
}
