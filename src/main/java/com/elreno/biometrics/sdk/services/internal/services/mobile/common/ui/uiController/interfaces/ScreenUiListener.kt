/*
 * Listener contract for a screen shown on an Activity, with a dismissal callback.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces

import android.app.Activity

interface ScreenUiListener : UiResultListener {
    fun showScreen(activity: Activity, onDismiss: () -> Unit)
}
