/*
 * Picks a tree of analysers for a document type and runs it over a shared data context. Every run
 * is rooted in a starter analyser that completes with true, with the type-specific nodes as its
 * children. Passports go through face, then text, then TD3 MRZ analysis. Other known types start
 * with object detection, which branches into a passcode path (text, face, passcode) and an ID-card
 * path (text, then TD1 MRZ). UNKNOWN offers both the object and passport trees. The node instances
 * are built once per IdScannerAnalyser and reused on every analyse call.
 */
package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.analyser

import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.Analyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.AnalyserDataContext
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.AnalyserNode
import pt.sibs.xplatform.sdk.modules.ocr.shared.analysers.FaceAnalyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.analysers.MRZAnalyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.analysers.ObjectAnalyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.analysers.PasscodeAnalyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.analysers.TextsAnalyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.DocumentAnalyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.ScannerListener
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.MRZFormat
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRDocumentType

class IdScannerAnalyser : DocumentAnalyser {

    companion object {
        private const val TAG = "IdScannerAnalyser"
    }

    /**
     * Completes immediately with true, so the root performs no check of its own and the result
     * depends on its children.
     */
    private val starterAnalyser = object : Analyser {
        override fun analyse(
            dataContext: AnalyserDataContext,
            scannerListener: ScannerListener?,
            onComplete: (Boolean) -> Unit
        ) {
            onComplete.invoke(true)
        }
    }

    private val passportNode = AnalyserNode(
        FaceAnalyser(),
        listOf(
            AnalyserNode(
                TextsAnalyser(),
                listOf(
                    AnalyserNode(MRZAnalyser(MRZFormat.TD3))
                )
            )
        )
    )

    private val passcodeNode = AnalyserNode(
        TextsAnalyser(),
        listOf(
            AnalyserNode(
                FaceAnalyser(),
                listOf(
                    AnalyserNode(PasscodeAnalyser())
                )
            )
        )
    )

    private val idCardNode = AnalyserNode(
        TextsAnalyser(),
        listOf(
            AnalyserNode(MRZAnalyser(MRZFormat.TD1))
        )
    )

    private val objectNode = AnalyserNode(
        ObjectAnalyser(),
        listOf(passcodeNode, idCardNode)
    )

    private val allNodes = listOf(objectNode, passportNode)

    override fun analyse(
        docType: OCRDocumentType,
        dataContext: AnalyserDataContext,
        scannerListener: ScannerListener?,
        onComplete: (Boolean) -> Unit
    ) {
        Logger.logi(TAG, "Analysing document type -> ${docType.name}")

        // This is assigned on every call, true only for PP, so a reused context does not keep a
        // previous document type's flag.
        dataContext.passport = OCRDocumentType.PP == docType

        val analyserNode = AnalyserNode(starterAnalyser, nodesFor(docType))
        analyserNode.startAnalyse(dataContext, scannerListener, onComplete)
    }

    /**
     * For example, PP yields only the passport tree, UNKNOWN yields the object and passport trees,
     * and any other type yields only the object tree, whose children cover the passcode and TD1
     * cases.
     */
    private fun nodesFor(docType: OCRDocumentType) = when (docType) {
        OCRDocumentType.PP -> listOf(passportNode)
        OCRDocumentType.UNKNOWN -> allNodes
        else -> listOf(objectNode)
    }
}
