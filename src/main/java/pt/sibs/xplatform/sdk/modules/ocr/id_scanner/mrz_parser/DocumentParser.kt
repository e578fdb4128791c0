package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser

import pt.sibs.xplatform.framework.exception.XPlatformException
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.model.MRZInfo

/**
 * Reads the fields of one MRZ layout from its lines.
 */
interface DocumentParser {
    @Throws(XPlatformException::class)
    fun parse(lines: List<String>): MRZInfo

    @Throws(XPlatformException::class)
    fun parse(lines: List<String>, replaceLetterByNumber: Boolean): MRZInfo
}
