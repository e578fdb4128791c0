package pt.sibs.xplatform.sdk.modules.ocr.shared.model

import android.graphics.Rect

/**
 * The machine readable zone lines found among the recognized text lines of a frame. A line is kept
 * when, without spaces, it has the format's length and only MRZ characters; the zone is valid once
 * the format's number of lines is found.
 */
class MRZLines(private val mrzFormat: MRZFormat) {

    /** Where the zone sits on the page as the frame shows it: bottom when upright. */
    enum class MRZLocation { left, right, top, bottom }

    private class Line(val text: String, val box: Rect, val angle: Float)

    private val found = mutableListOf<Line>()

    fun addLine(text: String, boundingBox: Rect?, angle: Float) {
        val line = text.replace(" ", "").uppercase()
        if (boundingBox == null || !isMrzLine(line)) return
        found.add(Line(line, boundingBox, angle))
    }

    private fun isMrzLine(line: String): Boolean =
        line.all { it in 'A'..'Z' || it in '0'..'9' || it == '<' } &&
            if (mrzFormat == MRZFormat.UNKNOWN) {
                MRZFormat.entries.any { it != MRZFormat.UNKNOWN && it.lineLength == line.length }
            } else {
                line.length == mrzFormat.lineLength
            }

    val isValid: Boolean
        get() = found.isNotEmpty() &&
            found.size == (if (mrzFormat == MRZFormat.UNKNOWN) MRZFormat.of(lines).lineCount else mrzFormat.lineCount)

    /** The lines in reading order of the rotated page. */
    val lines: List<String>
        get() = when (getMRZDirection()) {
            MRZLocation.bottom -> found.sortedBy { it.box.top }
            MRZLocation.top -> found.sortedByDescending { it.box.top }
            MRZLocation.left -> found.sortedByDescending { it.box.left }
            MRZLocation.right -> found.sortedBy { it.box.left }
        }.map { it.text }

    /** The box around every kept line. */
    val boundingBox: Rect
        get() = Rect().apply { found.forEach { union(it.box) } }

    /**
     * From the mean clockwise angle of the lines: upright text has the zone at the bottom; turned a
     * quarter clockwise, the page's bottom is on the left; upside down, at the top.
     */
    fun getMRZDirection(): MRZLocation {
        if (found.isEmpty()) return MRZLocation.bottom
        val angle = ((found.map { it.angle }.average() % 360) + 360) % 360
        return when {
            angle < 45 || angle >= 315 -> MRZLocation.bottom
            angle < 135 -> MRZLocation.left
            angle < 225 -> MRZLocation.top
            else -> MRZLocation.right
        }
    }
}
