package com.elreno.biometrics.sdk.services.internal.services.core.services.registration

import com.elreno.biometrics.sdk.services.internal.services.core.common.IdentificationDataDispatcher
import com.elreno.biometrics.sdk.services.internal.services.core.common.KeyedCallbackDispatcher

/**
 * The names RegistrationManager gives to the dispatchers CoreRegistrationRequest hands it.
 */
typealias NativeIdentificationResultCallback = IdentificationDataDispatcher
typealias RegistrationService3 = KeyedCallbackDispatcher
