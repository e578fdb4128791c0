/*
 * Each detector first asks one of the Required checks whether any rule still true in
 * currentMatchList needs it, and then passes what it found to a matchRules overload. narrow
 * evaluates only rules that are still true, so a rule that fails once stays false for the rest of
 * the frame.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.processor

import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import com.google.mlkit.vision.text.Text
import kotlin.math.max
import kotlin.math.min
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.AnalyserDataContext
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.DetectionRule
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.FaceData
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.ImageLocation
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.TextData

/**
 * Matches what a detector found against the rules of the document template. Each match narrows
 * dataContext.currentMatchList: a rule stays true only while every detection so far fits it.
 */
object RulesMatchingDetector {

    //region Required
    fun isTextDetectionRequired(dataContext: AnalyserDataContext) =
        anyActive(dataContext) { it.textData != null || it.requiredTextRules != null }

    fun isFaceDetectionRequired(dataContext: AnalyserDataContext) = anyActive(dataContext) { it.faceData != null }

    fun isObjectDetectionRequired(dataContext: AnalyserDataContext) = anyActive(dataContext) { it.objectData != null }

    /**
     * Null mrzData or exists false means the rule does not need MRZ detection.
     */
    fun isMRZDetectionRequired(dataContext: AnalyserDataContext) = anyActive(dataContext) { it.mrzData?.exists == true }

    fun isPasscodeDetectionRequired(dataContext: AnalyserDataContext) =
        anyActive(dataContext) { it.passcodeData?.exists == true }
    //endregion

    //region Matching
    fun matchRules(visionText: Text, dataContext: AnalyserDataContext) {
        // Lines are upper-cased here and template texts in matchesTexts, so matching ignores case.
        val lines = visionText.textBlocks.flatMap { block -> block.lines.map { it.text.uppercase() } }
        // A rule passes only when both its textData and its requiredTextRules pass; a null one
        // passes.
        narrow(dataContext) { rule ->
            matchesTexts(rule.textData, lines) && matchesTexts(rule.requiredTextRules, lines)
        }
    }

    fun matchRules(faces: List<Rect>, imageSize: Size, dataContext: AnalyserDataContext) {
        narrow(dataContext) { rule ->
            val face = rule.faceData ?: return@narrow true
            // The first face whose centre lies in the rule's quarter; a null location accepts any
            // face.
            val found = faces.firstOrNull { isInLocation(it, imageSize, face.location) }
            // Each active rule that expects and finds a face overwrites the box, so the last such
            // rule in list order sets it.
            if (found != null && face.exists) dataContext.faceBoundingBox = RectF(found)
            matchesFace(face, found != null)
        }
    }

    /**
     * The object's aspect ratio (long side over short side, times 1000) must fall in the rule's range.
     */
    fun matchRules(objectRect: Rect, dataContext: AnalyserDataContext) {
        val shortSide = min(objectRect.width(), objectRect.height())
        // Integer maths: a 856x540 box gives 856000 / 540 = 1585; an empty box gives 0.
        val ratio = if (shortSide <= 0) 0 else max(objectRect.width(), objectRect.height()) * 1000 / shortSide
        narrow(dataContext) { rule ->
            val data = rule.objectData ?: return@narrow true
            // The range is inclusive at both ends.
            ratio in data.minAspectRatio..data.maxAspectRatio
        }
    }

    fun matchRulesMrz(mrz: String, dataContext: AnalyserDataContext) {
        // Rules without an existing mrzData pass; the rest need a non-empty MRZ.
        narrow(dataContext) { rule -> rule.mrzData?.exists != true || mrz.isNotEmpty() }
    }

    fun matchRulesPasscode(passcode: String, dataContext: AnalyserDataContext) {
        narrow(dataContext) { rule -> rule.passcodeData?.exists != true || passcode.isNotEmpty() }
    }
    //endregion

    private fun anyActive(dataContext: AnalyserDataContext, needs: (DetectionRule) -> Boolean) =
        dataContext.rules.indices.any { dataContext.currentMatchList[it] && needs(dataContext.rules[it]) }

    private fun narrow(dataContext: AnalyserDataContext, matches: (DetectionRule) -> Boolean) {
        // Flags already false are not evaluated again.
        dataContext.rules.forEachIndexed { index, rule ->
            if (dataContext.currentMatchList[index]) dataContext.currentMatchList[index] = matches(rule)
        }
    }

    /**
     * At least `precision` percent of the template texts appear in the recognised lines.
     */
    private fun matchesTexts(data: TextData?, lines: List<String>): Boolean {
        // No template texts means no text requirement.
        if (data == null || data.texts.isEmpty()) return true
        val found = data.texts.count { text -> lines.any { it.contains(text.uppercase()) } }
        // Compared without division: 3 of 4 texts at precision 70 gives 300 >= 280, true; 2 of 4
        // gives 200 < 280, false.
        return found * 100 >= data.precision * data.texts.size
    }

    private fun matchesFace(face: FaceData, found: Boolean) = when {
        // exists and mandatory needs a face; not exists and mandatory needs none; a non-mandatory
        // rule always passes.
        face.exists -> found || !face.mandatory
        else -> !found || !face.mandatory
    }

    private fun isInLocation(face: Rect, imageSize: Size, location: ImageLocation?): Boolean {
        if (location == null) return true
        // A centre exactly on the midline counts as right or bottom: width 1000 with centerX 500
        // is not left.
        val left = face.centerX() < imageSize.width / 2
        val top = face.centerY() < imageSize.height / 2
        return when (location) {
            ImageLocation.TOP_LEFT -> top && left
            ImageLocation.TOP_RIGHT -> top && !left
            ImageLocation.BOTTOM_LEFT -> !top && left
            ImageLocation.BOTTOM_RIGHT -> !top && !left
        }
    }
}
