package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.optionsSource

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource

/**
 * Actions the options-source screen reports upward: going back, picking an identification source,
 * and passing on an error message.
 */
internal interface NfcActionHandler {

    fun onBack()

    fun onSourceSelected(source: IdentificationSource)

    fun onMessage(msg: String)
}
