/*
 * One asynchronous analysis step over the shared context, reporting pass or fail through
 * onComplete.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine

import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.ScannerListener

interface Analyser {
    fun analyse(
        dataContext: AnalyserDataContext,
        scannerListener: ScannerListener?,
        onComplete: (Boolean) -> Unit
    )
}
