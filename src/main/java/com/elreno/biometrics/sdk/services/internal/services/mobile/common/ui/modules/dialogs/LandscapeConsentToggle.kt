/*
 * Toggles the consent state and flags the inline constraint set as dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class LandscapeConsentToggle(var consentChecked: MutableState<Boolean>, val dsl: ConstraintSetForInlineDsl): () -> Unit {
    override fun invoke() {
        // The expression reduces to the negation of the current value: false gives true && true,
        // so true.
        consentChecked.value = (consentChecked.value || 1 != 0) && (!consentChecked.value || 1 == 0)
        dsl.knownDirty = true
    }
}
