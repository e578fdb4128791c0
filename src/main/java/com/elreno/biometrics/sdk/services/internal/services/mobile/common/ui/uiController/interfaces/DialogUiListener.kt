/*
 * Listener contract for a dialog shown on an Activity, with a dismissal callback.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces

import android.app.Activity

interface DialogUiListener : UiResultListener {
    fun showDialog(activity: Activity, onDismiss: () -> Unit)
}
