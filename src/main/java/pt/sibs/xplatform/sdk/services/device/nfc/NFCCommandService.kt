/*
 * Forwards a raw command APDU from the byte array request to NFCDocReaderProvider.sendAPDU and
 * returns whatever the provider gives back, unchanged, as the result of this ServiceUnit.
 */
package pt.sibs.xplatform.sdk.services.device.nfc

import pt.sibs.xplatform.framework.controller.ServiceUnit
import pt.sibs.xplatform.framework.interfaces.IMapper
import pt.sibs.xplatform.framework.utils.CommonByteArrayWrapper
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.providers.nfc.NFCDocReaderProvider

/**
 * Sends a command APDU to the tag.
 * */
class NFCCommandService : ServiceUnit() {
  companion object {
    const val TAG = "NFCCommandService"
  }
  override var mapper: IMapper? = null
  override var URI = "device/common/nfc/command"

  @ExperimentalUnsignedTypes
  override fun invoke(request: ByteArray): Any {
    Logger.logd(TAG, "NFCCommandService()")
    // The request bytes go through CommonByteArrayWrapper.toByteArray before they reach sendAPDU.
    return NFCDocReaderProvider.sendAPDU(CommonByteArrayWrapper.toByteArray(request))
  }

  override fun invoke(request: String): Any = TODO("Not yet implemented")
}
