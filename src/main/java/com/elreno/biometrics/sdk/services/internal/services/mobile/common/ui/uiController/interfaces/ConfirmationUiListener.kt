/*
 * Listener contract for a confirmation message whose answer arrives as two Booleans and a
 * follow-up callback.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces

interface ConfirmationUiListener : UiResultListener {
    fun showConfirmation(message: String, onConfirm: (Boolean, Boolean, () -> Unit) -> Unit)
}
