/*
 * Each call flips a Boolean state and sets knownDirty on the inline constraint DSL, a field the
 * suppression makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ToggleConsentAction (
    private val state: MutableState<Boolean>
    , private val dsl: ConstraintSetForInlineDsl
) : () -> Unit {
    override operator fun invoke() {
        state.value = !state.value
        dsl.knownDirty = true
    }
}
