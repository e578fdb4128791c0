package pt.sibs.xplatform.sdk.modules.ocr.card_reader.analyser

import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.Analyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.AnalyserDataContext
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.AnalyserNode
import pt.sibs.xplatform.sdk.modules.ocr.shared.analysers.FaceAnalyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.analysers.MRZAnalyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.analysers.ObjectAnalyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.analysers.TextsAnalyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.DocumentAnalyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.ScannerListener
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.MRZFormat
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRDocumentType

/**
 * Picks which analyser chains run for a document type and starts them under one shared root.
 */
class OCRDocAnalyser : DocumentAnalyser {

    // Starter analyser - is used to give everything a common start
    private val starterAnalyser = object: Analyser {
        // Always reports success, so the selected chains below it are never blocked by this step.
        override fun analyse(dataContext: AnalyserDataContext, scannerListener: ScannerListener?, onComplete: (Boolean) -> Unit) {
            onComplete(true) // We do not want to stop any chain from starting
        }
    }

    // Passport MRZ chain
    private val passportNode = AnalyserNode(
        analyser = FaceAnalyser(), // First check the face
        children = listOf(
            AnalyserNode(
                analyser = TextsAnalyser(), // Then get the text and check MRZ text with face
                children = listOf(AnalyserNode(MRZAnalyser(mrzFormat = MRZFormat.TD3, checkInBounds = true))) // Check for passport MRZ area
            )
        )
    )

    // Get text and then recognize the face
    private val textsFaceNode = AnalyserNode(
        analyser = TextsAnalyser(),
        children = listOf(AnalyserNode(FaceAnalyser()))
    )

    // node that only checks text
    private val textsNode = AnalyserNode(analyser = TextsAnalyser())

    // Get entire object, and check both text/face and just text
    private val objectNode = AnalyserNode(analyser = ObjectAnalyser(), children = listOf(textsFaceNode, textsNode))

    // All root chains, used when the document type is unknown
    private val allNodes = listOf(objectNode, passportNode)

    // Get node set by document type
    private fun selectNodes(docType: OCRDocumentType): List<AnalyserNode> {
        // An unknown type tries both the card object chain and the passport chain, since either
        // could match.
        return when(docType) {
            OCRDocumentType.UNKNOWN -> allNodes
            // Only passports use the TD3 chain; every other known type uses the object chain.
            OCRDocumentType.PP -> listOf(passportNode)
            else -> listOf(objectNode)
        }
    }

    override fun analyse(
        docType: OCRDocumentType,
        dataContext: AnalyserDataContext,
        scannerListener: ScannerListener?,
        onComplete: (Boolean) -> Unit
    ) {
        Logger.logi(TAG, "Analysing document type -> ${docType.name}")

        // Overwritten on every call, so a context reused after a passport scan is reset to false
        // for other types.
        dataContext.passport = docType == OCRDocumentType.PP
        // A new root is built per call so one or several selected chains can share a single start.
        AnalyserNode(
            analyser = starterAnalyser,
            children = selectNodes(docType)
        ).startAnalyse(dataContext, scannerListener, onComplete)
    }

    companion object {
        private const val TAG = "OCRDocAnalyser"
    }
}
