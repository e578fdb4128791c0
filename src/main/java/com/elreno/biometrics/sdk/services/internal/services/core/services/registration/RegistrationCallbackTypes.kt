package com.elreno.biometrics.sdk.services.internal.services.core.services.registration

import com.elreno.biometrics.sdk.services.internal.services.core.common.IdentificationDataDispatcher

/**
 * The names RegistrationManager gives to the dispatchers CoreRegistrationRequest hands it.
 */
typealias NativeIdentificationResultCallback = IdentificationDataDispatcher
