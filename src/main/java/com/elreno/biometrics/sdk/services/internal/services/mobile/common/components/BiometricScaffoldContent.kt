/*
 * Wraps a composable lambda that takes padding values so it can be held as an object and called
 * like a function.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

class BiometricScaffoldContent(
    private val content: @Composable (PaddingValues) -> Unit
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        content(padding)
    }
}
