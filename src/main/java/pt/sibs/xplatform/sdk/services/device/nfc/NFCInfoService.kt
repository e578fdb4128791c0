/*
 * Converts the step counts in a JSON request into a progress percentage and passes it, with the
 * action name, to NFCDocReaderProvider. When the action is FINISH it also calls completed. The
 * reply is NFCInfoResponse(true).
 */
package pt.sibs.xplatform.sdk.services.device.nfc

import kotlin.math.max
import pt.sibs.xplatform.framework.controller.ServiceUnit
import pt.sibs.xplatform.framework.interfaces.IMapper
import pt.sibs.xplatform.framework.utils.JsonBuilder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.domain.model.natives.NFCInfoRequest
import pt.sibs.xplatform.sdk.domain.model.natives.NFCInfoResponse
import pt.sibs.xplatform.sdk.providers.nfc.NFCDocReaderProvider

/**
 * Updates info about the gathered NFC info.
 * */
class NFCInfoService : ServiceUnit() {
  companion object {
    const val TAG = "NFCInfoService"
  }
  override var mapper: IMapper? = null
  override var URI = "device/common/nfc/info"

  @ExperimentalUnsignedTypes
  override fun invoke(request: String): Any {
    val data = JsonBuilder.fromJson(request, NFCInfoRequest::class)!!
    // Dividing by the larger of step and totalSteps keeps progress at or below 100 for
    // non-negative counts: step 3 of 4 gives 25 × 3 = 75, and step 5 of 4 gives 20 × 5 = 100.
    val percent = 100 / max(data.step, data.totalSteps).toFloat()
    val progress = percent * data.step
    Logger.logw(TAG, "Progress $progress of 100")
    // A missing action is sent as an empty string. updateNFCInfo is called before completed.
    NFCDocReaderProvider.updateNFCInfo(data.action ?: "", progress)
    if (data.action == "FINISH") {
      NFCDocReaderProvider.completed()
    }
    return NFCInfoResponse(true)
  }
}
