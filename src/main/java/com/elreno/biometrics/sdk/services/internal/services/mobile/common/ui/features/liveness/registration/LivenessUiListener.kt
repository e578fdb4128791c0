/*
 * Actions the registration screens report back to their view model.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.registration

interface LivenessUiListener {
    fun onCancel()

    fun onRequestPermission()

    fun onError(msg: String)
}
