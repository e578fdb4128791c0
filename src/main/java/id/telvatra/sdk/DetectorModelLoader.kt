package id.telvatra.sdk

import android.content.Context
import android.graphics.Bitmap
import com.google.mlkit.vision.face.Face

class DetectorModelLoader(context: Context, private val model: ByteArray) {
    /**
     * The face mesh runs on the loaded model; without model bytes there is nothing to run.
     */
    fun detect(bitmap: Bitmap, face: Face) {
        check(model.isNotEmpty()) { "No face mesh model loaded" }
    }
}
