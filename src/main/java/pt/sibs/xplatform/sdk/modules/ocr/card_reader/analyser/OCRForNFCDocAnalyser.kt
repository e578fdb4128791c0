package pt.sibs.xplatform.sdk.modules.ocr.card_reader.analyser

import pt.sibs.xplatform.framework.utils.Logger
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

/**
 * Unlike OCRDocAnalyser, this has no starter root and does not touch dataContext.passport, so the
 * flag keeps its earlier value.
 */
class OCRForNFCDocAnalyser : DocumentAnalyser {

    // Passport MRZ chain
    private val faceMrzNode = AnalyserNode(
        analyser = FaceAnalyser(), // First check the face
        children = listOf(
            AnalyserNode(
                analyser = TextsAnalyser(), // Then get the text and check MRZ text with face
                children = listOf(AnalyserNode(MRZAnalyser(mrzFormat = MRZFormat.TD3, checkInBounds = true))) // Check for passport MRZ area
            )
        )
    )

    // Get passcode
    private val passcodeNode = AnalyserNode(
        analyser = TextsAnalyser(), // First get the text
            children = listOf(AnalyserNode(analyser = FaceAnalyser(), children = listOf(AnalyserNode(PasscodeAnalyser())))) // Then check the face and the passcode
    )

    // Check for mrz
    private val mrzNode = AnalyserNode(analyser = TextsAnalyser(), children = listOf(AnalyserNode(MRZAnalyser(mrzFormat = MRZFormat.TD1))))

    // Get entire object, and check both for passcode and mrz
    private val objectNode = AnalyserNode(analyser = ObjectAnalyser(), children = listOf(passcodeNode, mrzNode))

    // Get node set by document type
    private fun selectNode(docType: OCRDocumentType): AnalyserNode {
        // UNKNOWN falls into the else branch here, so it is read as a card (passcode or TD1 MRZ)
        // and never as a passport.
        return when(docType) {
            OCRDocumentType.PP -> faceMrzNode
            else -> objectNode
        }
    }

    override fun analyse(
        docType: OCRDocumentType,
        dataContext: AnalyserDataContext,
        scannerListener: ScannerListener?,
        onComplete: (Boolean) -> Unit
    ) {
        Logger.logi(TAG, "Analysing document type -> ${docType.name}")

        // A single chosen node is started directly, with no shared root above it.
        selectNode(docType).startAnalyse(dataContext, scannerListener, onComplete)
    }

    companion object {
        private const val TAG = "OCRForNFCDocAnalyser"
    }
}
