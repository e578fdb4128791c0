/*
 * Listener contract for a consent screen on an Activity that reports accept, a Boolean result with
 * a follow-up callback, or cancel.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces

import android.app.Activity

interface ConsentUiListener : UiResultListener {
    fun showConsent(activity: Activity, onAccept: () -> Unit, onResult: (Boolean, () -> Unit) -> Unit, onCancel: () -> Unit)
}
