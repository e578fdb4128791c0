/*
 * Runs the app integrity check by passing the raw request string to
 * IntegrityProcessor.checkIntegrity and returns the resulting value, named jwt, inside an
 * IntegrityResponse.
 */
package pt.sibs.xplatform.sdk.services.device.security.integrity

import pt.sibs.xplatform.framework.controller.ServiceUnit
import pt.sibs.xplatform.framework.interfaces.IMapper
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.domain.model.natives.IntegrityResponse
import pt.sibs.xplatform.sdk.modules.security.integrity.IntegrityProcessor

/**
 * Validates the app integrity.
 */
class IntegrityService : ServiceUnit() {
  companion object {
    const val TAG = "IntegrityService"
  }
  override var mapper: IMapper? = null
  override var URI = "device/common/security/integrity"

  @ExperimentalUnsignedTypes
  @Throws(InterruptedException::class)
  override fun invoke(request: String): Any {
    Logger.logd(TAG, "Service initialized...")
    val jwt = IntegrityProcessor.checkIntegrity(request)
    // A null result from checkIntegrity is replaced by an empty string, so the response never
    // holds null.
    return IntegrityResponse(jwt ?: "")
  }
}
