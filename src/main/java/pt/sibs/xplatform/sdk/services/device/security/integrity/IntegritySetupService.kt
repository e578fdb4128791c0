/*
 * Parses a JSON setup request, passes its appIntegrityKey to IntegrityProcessor.setup and returns
 * the resulting message in an IntegritySetupResponse. Unlike the integrity check service, which
 * uses the raw request string, this one reads a typed request.
 */
package pt.sibs.xplatform.sdk.services.device.security.integrity

import pt.sibs.xplatform.framework.controller.ServiceUnit
import pt.sibs.xplatform.framework.interfaces.IMapper
import pt.sibs.xplatform.framework.utils.JsonBuilder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.domain.model.natives.IntegritySetupRequest
import pt.sibs.xplatform.sdk.domain.model.natives.IntegritySetupResponse
import pt.sibs.xplatform.sdk.modules.security.integrity.IntegrityProcessor

/**
 * Sets up the app integrity validation with the given app integrity key.
 */
class IntegritySetupService : ServiceUnit() {
  companion object {
    const val TAG = "IntegritySetupService"
  }
  override var mapper: IMapper? = null
  override var URI = "device/common/security/integritySetup"

  @ExperimentalUnsignedTypes
  override fun invoke(request: String): Any {
    Logger.logd(TAG, "Service initialized...")
    // If the parse result is null, the !! throws NullPointerException before setup is reached.
    val data = JsonBuilder.fromJson(request, IntegritySetupRequest::class)!! as IntegritySetupRequest
    val message = IntegrityProcessor.setup(data.appIntegrityKey)
    // A null message from setup becomes an empty string in the response.
    return IntegritySetupResponse(message ?: "")
  }
}
