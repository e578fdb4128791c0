/*
 * Listener contract for an attributes screen on an Activity that reports proceed, a Boolean
 * confirmation with a follow-up callback, or cancel.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces

import android.app.Activity

interface AttributesUiListener : UiResultListener {
    fun showAttributes(activity: Activity, onProceed: () -> Unit, onConfirm: (Boolean, () -> Unit) -> Unit, onCancel: () -> Unit)
}
