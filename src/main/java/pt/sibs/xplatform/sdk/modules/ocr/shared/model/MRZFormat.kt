package pt.sibs.xplatform.sdk.modules.ocr.shared.model

import kotlinx.serialization.Serializable

/**
 * ICAO 9303 machine readable zone layouts: number of lines and characters per line.
 */
@Serializable
enum class MRZFormat(val lineCount: Int, val lineLength: Int) {
    TD1(3, 30),
    TD2(2, 36),
    TD3(2, 44),
    UNKNOWN(0, 0);

    companion object {
        /**
         * The layout whose lines match these, or UNKNOWN.
         */
        fun of(lines: List<String>): MRZFormat =
            entries.firstOrNull { format ->
                format != UNKNOWN && lines.size == format.lineCount && lines.all { it.length == format.lineLength }
            } ?: UNKNOWN
    }
}
