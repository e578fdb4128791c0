/*
 * Waits on NFCDocReaderProvider for a tag, passing bit 0 of the JSON request flags to discovery as
 * a boolean, and wraps the value it returns, held as atr, in a NFCDiscoveryResponse.
 */
package pt.sibs.xplatform.sdk.services.device.nfc

import pt.sibs.xplatform.framework.controller.ServiceUnit
import pt.sibs.xplatform.framework.interfaces.IMapper
import pt.sibs.xplatform.framework.utils.JsonBuilder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.domain.model.natives.NFCDiscoveryRequest
import pt.sibs.xplatform.sdk.domain.model.natives.NFCDiscoveryResponse
import pt.sibs.xplatform.sdk.providers.nfc.NFCDocReaderProvider

/**
 * Waits for a NFC tag.
 * */
class NFCDiscoveryService : ServiceUnit() {
  companion object {
    const val TAG = "NFCDiscoveryService"
  }
  override var mapper: IMapper? = null
  override var URI = "device/common/nfc/discovery"

  @ExperimentalUnsignedTypes
  override fun invoke(request: String): Any {
    Logger.logd(TAG, "NFCDiscoveryService()")
    val data = JsonBuilder.fromJson(request, NFCDiscoveryRequest::class)!!
    // Only bit 0 is kept: flags 5 gives 1, so discovery receives true, and flags 4 gives 0, so it
    // receives false.
    val tags = data.flags and 1
    val atr = NFCDocReaderProvider.discovery(tags == 1)
    return NFCDiscoveryResponse(atr)
  }
}
