/*
 * Instances can be passed wherever a no-argument function returning Unit is expected.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

internal class ConstraintContentLambda : () -> Unit {

    override fun invoke() {
        throw NullPointerException()
    }
}
