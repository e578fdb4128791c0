/*
 * OnStarted is the effect that handleEvent emits for a Start event, carrying the listener to
 * LivenessValidationVM's collector.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Effect

internal sealed interface ValidationEffect : Effect {
    data class OnStarted(val callback: ValidationListener) : ValidationEffect
}
