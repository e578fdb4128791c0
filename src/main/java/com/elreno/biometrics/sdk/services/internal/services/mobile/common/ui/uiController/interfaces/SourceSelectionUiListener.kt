/*
 * Listener contract for the identification-source selection screen, shown on an Activity for a
 * given IdentificationSource, with the ready, cancel and error callbacks it inherits.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource

interface SourceSelectionUiListener : UiResultListener {
    fun showSourceSelection(activity: Activity, intIdentificationSource: IdentificationSource)
}
