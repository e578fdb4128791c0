/*
 * Callback that writes each Boolean it receives straight into the shared state, replacing the
 * previous value.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.compose.runtime.MutableState

class SetStateAction(
    private val state: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
