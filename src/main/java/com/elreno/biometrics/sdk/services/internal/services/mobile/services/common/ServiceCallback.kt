package com.elreno.biometrics.sdk.services.internal.services.mobile.services.common

import com.elreno.biometrics.sdk.services.model.SpecificError

/**
 *
 *
 * [ServiceCallback] should be implemented by the client that consumes the services,
 * in order to receive feedback of the execution of the identification process and
 * further indicate specific actions to take.
 *
 */
interface ServiceCallback {
  /**
   * Receives failures that are already mapped to a SpecificError.
   */
  fun onError(error: SpecificError)

  /**
   * Signals that the flow was cancelled, as opposed to failing.
   */
  fun cancelled()
}
