/*
 * Releases the ID scanner processor; IdScannerCallback calls this on every completion.
 */
package com.elreno.biometrics.sdk.processor.ocr

import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.IdScannerProcessor

object IdScannerHelper {
  fun unloadIdScanner() {
    IdScannerProcessor.unload()
  }
}
