/*
 * Listener contract for the identification screen, which is shown on an Activity with a text and
 * reports progress as a Boolean and an Int, back, cancel and OCR completion through the passed
 * lambdas; selectSource switches it to another IdentificationSource.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource

interface IdentificationUiListener : UiResultListener {
    fun showIdentification(
        activity: Activity,
        text: String,
        onProgress: (Boolean, Int) -> Unit,
        onBack: () -> Unit,
        onCancel: () -> Unit,
        onOcrComplete: (Boolean, () -> Unit) -> Unit,
    )

    fun selectSource(source: IdentificationSource)
}
