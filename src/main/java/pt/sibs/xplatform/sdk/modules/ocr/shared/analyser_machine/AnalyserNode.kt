/*
 * Chains analysers into a tree and runs it asynchronously. startAnalyse runs the node's own
 * analyser, and the node fails when that analyser fails. If it passes and the node has no
 * children, the node passes. Otherwise children are tried one at a time in list order, and the
 * node passes as soon as one child passes. A failing child moves on to the next one, and running
 * past the last child fails the node. Each step starts only from the previous step's callback, so
 * steps never overlap and one dataContext is shared down the whole tree.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine

import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.ScannerListener

class AnalyserNode(
    private val analyser: Analyser,
    children: List<AnalyserNode> = emptyList(),
) {
    private val childNodes = children

    fun startAnalyse(
        dataContext: AnalyserDataContext,
        scannerListener: ScannerListener?,
        onComplete: (Boolean) -> Unit
    ) {
        analyser.analyse(dataContext, scannerListener,
            onComplete = { pass ->
                analyseIfParentPassed(onComplete, this, dataContext, scannerListener, pass)
            })
    }

    private fun analyseChild(
        index: Int,
        analyserContext: AnalyserDataContext,
        scannerListener: ScannerListener?,
        onComplete: (Boolean) -> Unit
    ) {
        // Reached only after every child has failed. For example, two failing children lead to
        // index 2 >= 2, which reports false.
        if (index >= childNodes.size) {
            onComplete(false)
            return
        }

        childNodes[index].startAnalyse(analyserContext, scannerListener, onComplete = { pass ->
            onChildResult(this, index, analyserContext, scannerListener, onComplete, pass)
        })
    }

    private fun analyseIfParentPassed(
        onComplete: (Boolean) -> Unit,
        self: AnalyserNode,
        analyserContext: AnalyserDataContext,
        scannerListener: ScannerListener?,
        pass: Boolean
    ) {
        if (!pass) {
            onComplete(false)
            return
        }

        if (self.childNodes.isEmpty()) {
            onComplete(true)
            return
        }

        self.analyseChild(0, analyserContext, scannerListener, onComplete)
    }

    private fun onChildResult(
        self: AnalyserNode,
        index: Int,
        analyserContext: AnalyserDataContext,
        scannerListener: ScannerListener?,
        onComplete: (Boolean) -> Unit,
        pass: Boolean
    ) {
        if (!pass) {
            self.analyseChild(index + 1, analyserContext, scannerListener, onComplete)
            return
        }
        onComplete(true)
    }
}
