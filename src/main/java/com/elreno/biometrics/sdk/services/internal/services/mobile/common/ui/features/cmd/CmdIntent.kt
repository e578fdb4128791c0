/*
 * An intent asking the view model to begin, carrying the register-context flag and the listener to
 * call.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Event

sealed interface CmdIntent : Event {
    data class Start(
        val isRegisterContext: Boolean,
        val callback: CmdListener,
    ) : CmdIntent
}
