/*
 * Parses a JSON disconnect request and closes NFCDocReaderProvider unless the caller asked to keep
 * the connection open. Once parsing succeeds, the reply is a NFCDisconnectResponse carrying 0.
 */
package pt.sibs.xplatform.sdk.services.device.nfc

import pt.sibs.xplatform.framework.controller.ServiceUnit
import pt.sibs.xplatform.framework.interfaces.IMapper
import pt.sibs.xplatform.framework.utils.JsonBuilder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.domain.model.natives.NFCDisconnectRequest
import pt.sibs.xplatform.sdk.domain.model.natives.NFCDisconnectResponse
import pt.sibs.xplatform.sdk.providers.nfc.NFCDocReaderProvider

/**
 * Disconnects with the chip.
 * */
class NFCDisconnectService : ServiceUnit() {
  companion object {
    const val TAG = "NFCDisconnectService"
  }
  override var mapper: IMapper? = null
  override var URI = "device/common/nfc/disconnect"

  @ExperimentalUnsignedTypes
  override fun invoke(request: String): Any {
    Logger.logd(TAG, "NFCDisconnectService()")
    // If the parse result is null, the !! throws NullPointerException before close can run.
    val data = JsonBuilder.fromJson(request, NFCDisconnectRequest::class)!!
    // Bit 0 set keeps the connection open
    if ((data.flags and 1) != 1) {
      NFCDocReaderProvider.close()
    }
    return NFCDisconnectResponse(0)
  }
}
