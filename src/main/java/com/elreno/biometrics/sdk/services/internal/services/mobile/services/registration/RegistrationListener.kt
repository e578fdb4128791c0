/*
 * Declares the registration listener as a ServiceCallback, with an internal alias naming the same
 * type.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.registration

import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.ServiceCallback

interface RegistrationListener: ServiceCallback

internal typealias RegistrationListener2 = RegistrationListener
