/*
 * An effect sent after a start intent, carrying the face-info flag and the listener the view then
 * drives.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Effect

sealed interface CmdEffect : Effect {
    data class OnStarted(
        val showFaceInfo: Boolean,
        val callback: CmdListener,
    ) : CmdEffect
}
