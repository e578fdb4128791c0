/*
 * Holds a contextBlob and its request for the PIN registration step.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.services.registration

class RegistrationService(
    val contextBlob: String,
    val request: CoreRegistrationRequest
) {

}
