/*
 * Holds the mutable state of one liveness check, its fixed limits and a head-pose test for ML Kit
 * faces.
 */
package id.telvatra.sdk

import android.content.Context
import com.google.mlkit.vision.face.Face

class LivenessState(val context: Context) {
    // Both flags hold the inverse of the SDK settings
    var activeLivenessEnabled = Telvatra.activeLivenessCheck.not()

    var videoInjectionEnabled = Telvatra.videoInjectionCheck.not()
    var faceInFrame = false
    var headTurnWarned = false
    var attemptCount = 0
    var message = ""
    var lastCheckTime = 0L
    /**
     * Drawn once per instance, from 1 to 3 inclusive.
     */
    val randomDelay = (1..3).random()
    val frameLimit = 5
    val threshold = 6.0

    companion object {
        /**
         * True when pitch (X), yaw (Y) or roll (Z) goes past 15 degrees either way, and exactly
         * ±15 counts as straight: Y=16 is turned, while Y=15 with Z=-15 is not.
         */
        @JvmStatic
        fun isHeadTurned(face: Face): Boolean =
            face.headEulerAngleY > 15 || face.headEulerAngleY < -15 ||
                    face.headEulerAngleZ > 15 || face.headEulerAngleZ < -15 ||
                    face.headEulerAngleX > 15 || face.headEulerAngleX < -15
    }
}
