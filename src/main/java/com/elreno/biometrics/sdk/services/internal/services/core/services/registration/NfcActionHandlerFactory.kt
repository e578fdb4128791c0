/*
 * Wraps the NfcActionHandler constructor, and onNfc and onOcr build their handlers through it.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.services.registration

fun nfcActionHandler(
    contextBlob: String,
    request: CoreRegistrationRequest
): NfcActionHandler = NfcActionHandler(
    contextBlob = contextBlob,
    request = request,
)
