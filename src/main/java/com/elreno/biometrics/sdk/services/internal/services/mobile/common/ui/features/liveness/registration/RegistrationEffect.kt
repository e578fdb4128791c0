/*
 * The one-shot effect emitted for `Start`, which carries the caller's callback listener onward
 * unchanged.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.registration

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Effect

sealed interface RegistrationEffect : Effect {
    data class OnStarted(val callback: RegistrationCallbackListener) : RegistrationEffect
}
