/*
 * Flips the opt-in checkbox state, but only while the enabled state is true; otherwise a call
 * changes nothing.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.compose.runtime.MutableState

internal class ToggleIfEnabled(val expectedEnabledState: MutableState<Boolean>, val optInCheckbox: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        if(expectedEnabledState.value){
            optInCheckbox.value = !optInCheckbox.value
        }
    }
}
