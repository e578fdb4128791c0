/*
 * Contract for the object that runs a UI flow: startFlow begins it for a source and a list of
 * requested attribute names, with an optional address-reading config, and close ends it.
 * ReadAttributesProcessor calls close before it reports a cancel or an error.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.ReadAddressConfig

interface UiFlowController {
    fun startFlow(
        activity: Activity,
        source: IdentificationSource,
        attributes: List<String>,
        readAddressConfig: ReadAddressConfig?,
        listener: IdentificationUiListener
    )

    fun close()
}
