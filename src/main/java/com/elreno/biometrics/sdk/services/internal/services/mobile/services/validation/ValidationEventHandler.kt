/*
 * Marks a ServiceCallback subtype for validation events without adding any members.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.validation

import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.ServiceCallback

internal interface ValidationEventHandler : ServiceCallback
