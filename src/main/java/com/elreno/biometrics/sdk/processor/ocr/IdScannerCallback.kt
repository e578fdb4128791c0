/*
 * Turns the ID scanner's completion into a ProcessResult and a DocumentOcrData for resultCallback,
 * unloading the ID scanner before any mapping.
 */
package com.elreno.biometrics.sdk.processor.ocr

import com.elreno.biometrics.sdk.processor.common.model.CardType
import com.elreno.biometrics.sdk.processor.common.model.ProcessResult
import com.elreno.biometrics.sdk.processor.mrz.model.DocumentOcrData
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.ScannerCallback
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRData
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRDocumentType
import pt.sibs.xplatform.sdk.providers.ocr.shared.model.OCRProcessStatus

class IdScannerCallback(
  val resultCallback: (ProcessResult, DocumentOcrData) -> Unit
) : ScannerCallback {
  override fun onComplete(status: OCRProcessStatus, data: OCRData?) {
    IdScannerHelper.unloadIdScanner()
    // Only success and user cancel map to their own results; every other status becomes GENERIC.
    val processResult = when (status) {
      OCRProcessStatus.COMPLETED_SUCCESSFULLY -> ProcessResult.SUCCESS
      OCRProcessStatus.USER_CANCELLED -> ProcessResult.USER_CANCEL
      else -> ProcessResult.GENERIC
    }

    LogHelper.log(
      "IdScannerProcessorX",
      "DocumentScanning completed with reason : \n" + status.name
    )

    // Every missing field defaults to an empty string here, so mrz and passcode are never null.
    // The type falls back to the literal name of UNKNOWN.
    val documentOcrData = DocumentOcrData(
      photoFront = data?.photoFront ?: "",
      photoBack = data?.photoBack ?: "",
      mrz = data?.mrz ?: "",
      passcode = data?.passcode ?: "",
      type = CardType.fromValue(data?.cardType?.name ?: OCRDocumentType.UNKNOWN.name)
    )

    resultCallback.invoke(processResult, documentOcrData)
  }

  /**
   * Progress is logged only; resultCallback fires just once, on completion.
   */
  override fun onDownloading(progress: Double) {
    LogHelper.log("IdScannerProcessorX", "Downloading $progress")
  }

}
