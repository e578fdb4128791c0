/*
 * Narrows ServiceCallback to a validation-specific type without adding members of its own.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.validation

import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.ServiceCallback

internal interface ValidationCallback : ServiceCallback
