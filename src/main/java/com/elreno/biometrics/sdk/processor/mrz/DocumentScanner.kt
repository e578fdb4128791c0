/*
 * Starts the external OCR card scanner for the document type that matches the chosen
 * identification source, and reports the outcome to the caller as a ProcessResult plus a
 * DocumentOcrData. Control passes from startScanner to OCRProcessor, and later to the anonymous
 * ScannerCallback. On completion, the callback unloads the scanner, maps the status, builds the
 * data and then calls onCompleted. The whole completion path runs through the callback, so
 * onCompleted is only reached if OCRProcessor calls onComplete.
 */
package com.elreno.biometrics.sdk.processor.mrz

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.CardType
import com.elreno.biometrics.sdk.processor.common.model.ProcessResult
import com.elreno.biometrics.sdk.processor.mrz.model.DocumentOcrData
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.sdk.modules.ocr.card_reader.OCRProcessor
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.ScannerCallback
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRData
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRDocumentType
import pt.sibs.xplatform.sdk.providers.ocr.shared.model.OCRProcessStatus

object DocumentScanner {

  fun startScanner(
    activity: Activity,
    selectedSource: IdentificationSource,
    enabled: Boolean,
    onCompleted: (ProcessResult, DocumentOcrData) -> Unit
  ) {
    LogHelper.log(
      "OCRScannerProcessorX",
      "startScanner(${selectedSource.name}, $enabled)"
    )

    // The OCR and NFC variants of a document share one OCR type; for example, PP_NFC gives PP. Any
    // other source falls back to UNKNOWN.
    val documentType = when (selectedSource) {
      IdentificationSource.CC_OCR,
      IdentificationSource.CC_NFC -> OCRDocumentType.CC

      IdentificationSource.PP_OCR,
      IdentificationSource.PP_NFC -> OCRDocumentType.PP

      IdentificationSource.TR_OCR,
      IdentificationSource.TR_NFC -> OCRDocumentType.TR

      else -> OCRDocumentType.UNKNOWN
    }

    LogHelper.log(
      "OCRScannerProcessorX",
      "OCRProcessor.startScanner(${documentType.name}, $enabled)"
    )
    OCRProcessor.startScanner(activity, documentType, enabled, object : ScannerCallback {
      override fun onComplete(status: OCRProcessStatus, data: OCRData?) {
        // The scanner is unloaded first, for every status, so onCompleted always runs after the
        // processor has been released.
        unloadScanner()
        // Any status other than success or user cancel, including failures, is reported as
        // GENERIC.
        val processResult = when (status) {
          OCRProcessStatus.COMPLETED_SUCCESSFULLY -> ProcessResult.SUCCESS
          OCRProcessStatus.USER_CANCELLED -> ProcessResult.USER_CANCEL
          else -> ProcessResult.GENERIC
        }

        LogHelper.log(
          "OCRScannerProcessorX",
          "DocumentScanning OCR completed with reason : \n" + status.name
        )

        // If data is null, the photos become empty strings and mrz and passcode stay null. The
        // type is looked up from the literal name of UNKNOWN.
        val documentOcrData = DocumentOcrData(
          photoFront = data?.photoFront ?: "",
          photoBack = data?.photoBack ?: "",
          type = CardType.fromValue(data?.cardType?.name ?: OCRDocumentType.UNKNOWN.name),
          mrz = data?.mrz,
          passcode = data?.passcode
        )

        onCompleted(processResult, documentOcrData)
      }

      // Download progress is only logged and is not forwarded to onCompleted.
      override fun onDownloading(progress: Double) {
        LogHelper.log("OCRScannerProcessorX", "Downloading $progress")
      }
    })
  }

  /**
   * onComplete also calls this, so callers only need it to release the scanner outside a completed
   * scan.
   */
  fun unloadScanner() {
    OCRProcessor.unload()
  }
}
