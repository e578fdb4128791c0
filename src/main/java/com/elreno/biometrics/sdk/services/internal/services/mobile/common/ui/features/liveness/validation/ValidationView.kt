/*
 * These are the screen's actions, which LivenessValidationVM implements through the stored
 * listener and the permission launcher.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation

internal interface ValidationView {
    fun requestPermission()
    fun continueValidation()
    fun showError(msg: String)
    fun dismiss()
}
