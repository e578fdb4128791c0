package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser

import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.model.MRZInfo
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.extensions.linefy
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.generic.Td1Parser
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.generic.Td2Parser
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.generic.Td3Parser
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.MRZFormat

/**
 * Entry point of the MRZ parser: finds the layout (TD1, TD2 or TD3) of the text, with or without
 * line breaks, and reads it with its parser. Null when the text is no MRZ.
 */
class MRZParser {

    fun parse(text: String, replaceLetterByNumber: Boolean = false): MRZInfo? {
        val lines = MRZParserUtils.mapToAcceptedChars(text)
            .replace(" ", "")
            .linefy()
            .lines()
            .filter { it.isNotBlank() }
        val parser: DocumentParser = when (MRZFormat.of(lines)) {
            MRZFormat.TD1 -> Td1Parser()
            MRZFormat.TD2 -> Td2Parser()
            MRZFormat.TD3 -> Td3Parser()
            MRZFormat.UNKNOWN -> {
                Logger.logd(TAG, "Unknown MRZ format")
                return null
            }
        }
        return try {
            parser.parse(lines, replaceLetterByNumber)
        } catch (e: Exception) {
            Logger.loge(TAG, "MRZ parse failed", e)
            null
        }
    }

    companion object {
        private const val TAG = "MRZParser"
    }
}
