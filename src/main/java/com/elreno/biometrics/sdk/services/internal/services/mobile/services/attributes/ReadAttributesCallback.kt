/*
 * Outcome sink for a read-attributes flow: an error already mapped to SpecificError, or a
 * cancellation.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.attributes

import com.elreno.biometrics.sdk.services.model.SpecificError

interface ReadAttributesCallback {
    fun onError(error: SpecificError)
    fun cancelled()
}
