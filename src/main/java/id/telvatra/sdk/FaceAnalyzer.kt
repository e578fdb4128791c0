package id.telvatra.sdk

import android.content.Context
import android.graphics.Bitmap
import com.google.mlkit.vision.face.Face

/*
 * Holds the on-device face models, loaded only when enabled.
 */
class FaceAnalyzer(context: Context, mlModelsEnabled: Boolean) {

    var faceDetector: ModelLoader? = null
    var faceMesh: DetectorModelLoader? = null

    /**
     * When disabled, both loaders stay null.
     */
    init {
        // Only load ML models if explicitly enabled
        if (mlModelsEnabled) {
            faceDetector = ModelLoader(context, SessionState.emptyBytesCopy)
            faceMesh = DetectorModelLoader(context, SessionState.emptyBytes)
        }
    }

    /**
     * Analyze a face detected by ML Kit on the given bitmap
     */
    fun analyzeFace(bitmap: Bitmap, detectedFace: Face){
        // Only valid when mlModelsEnabled was true; otherwise faceMesh is null and this throws.
        faceMesh!!.detect(bitmap, detectedFace)
    }
}
