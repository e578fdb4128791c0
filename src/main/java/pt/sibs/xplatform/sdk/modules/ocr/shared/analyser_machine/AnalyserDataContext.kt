package pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine

import android.graphics.Bitmap
import android.graphics.RectF
import com.google.mlkit.vision.common.InputImage
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.MRZFormat
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.DetectionRule

/**
 * The state one camera frame carries through the analyser tree: the frame, the rules still in
 * play (currentMatchList holds one flag per rule, narrowed by each detection), and what the
 * analysers found.
 */
class AnalyserDataContext(
    val inputImage: InputImage,
    var processingImage: Bitmap,
    val rules: List<DetectionRule>,
) {
    val currentMatchList: MutableList<Boolean> = MutableList(rules.size) { true }
    var validIdx: Int = -1
    var outputImage: Bitmap? = null
    var mrzImage: Bitmap? = null
    var faceBoundingBox: RectF? = null
    var passport: Boolean = false
    val isPassport: Boolean get() = passport
    var mrz: String? = null
    var mrzFormat: MRZFormat? = null
    var passcode: String? = null
}
