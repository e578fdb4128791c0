/*
 * Declares an internal class whose instances can be called like a composable function through its
 * invoke operator.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

import androidx.compose.runtime.Composable

internal class BiometricConstraintContent5 {

    @Composable
    operator fun `invoke`() {
        throw NullPointerException()
    }
}
