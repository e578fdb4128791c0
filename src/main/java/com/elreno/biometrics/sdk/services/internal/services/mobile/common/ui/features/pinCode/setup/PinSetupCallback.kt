/*
 * Hooks for the host: savePin receives the PIN and a listener whose confirmUtilization either
 * shows a proceed step or runs onCompleted at once.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.setup

interface PinSetupCallback  {

    fun savePin(pin: String, defaultPinUtilization: Boolean, listener: PinConfirmListener)
    fun onClose()
    interface PinConfirmListener {
        fun confirmUtilization(utilizationRequired: Boolean, onCompleted: () -> Unit)
    }
}
