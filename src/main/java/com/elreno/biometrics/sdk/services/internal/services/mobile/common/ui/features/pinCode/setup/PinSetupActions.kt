/*
 * Lists the screen's user actions; PinSetupVM implements them, turning each into a new screen
 * state or a call on the stored PinSetupCallback.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.setup

interface PinSetupActions {
    fun onClose()
    fun onPinConfirmed(pin: String)
    fun onPinSaveRequested(pin: String, includePinInTransaction: Boolean)
    fun onDefinePinCode()
    fun onPinDefined(pin: String)
    fun onDefinePinCodeReversed()
    fun onConfirmPinCode(pin: String)
    fun onSetBiometricPin()
}
