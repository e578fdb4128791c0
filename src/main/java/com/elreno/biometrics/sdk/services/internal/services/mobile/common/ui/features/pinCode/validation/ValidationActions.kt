/*
 * User actions the PIN validation screen forwards to its view model.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.validation

interface ValidationActions {
    fun onBackClick()

    fun openUrl(url: String)
    fun onPinSubmitted(pin: String)
}
