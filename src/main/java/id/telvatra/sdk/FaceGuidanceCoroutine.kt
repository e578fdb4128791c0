/*
 * Evaluates one detected face against its camera frame, chooses the guidance message for that
 * frame, moves the liveness state forward and, when the checks allow it, starts a capture or
 * finishes the session. All state lives in CaptureSession.variables and its eventHandler: flags
 * such as faceInFrame, videoInjectionEnabled, activeLivenessEnabled, headTurnWarned and capturing
 * are set here on one frame and read on later ones. Each run goes through these stages in order:
 * reset on a new tracking id, the active challenge, the position checks, the eye-distance
 * comparison after a capture has started, the UI update, then the attempt limit, completion or a
 * new capture. Many stages return early, so later stages only run for frames that passed the
 * earlier ones.
 */
package id.telvatra.sdk

import android.graphics.Bitmap
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceLandmark
import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.sqrt

class FaceGuidanceCoroutine (
    private val callback: CaptureSession,
    private val face: Face,
    private val bitmap: Bitmap
) {
    suspend fun run() {
        var strMsgOriginal = ""
        // The callback must be a FaceDetectionWithProcessActivity, or this cast throws. Because
        // helper is that activity's variables object, helper.eventHandler and
        // CaptureSession.variables.eventHandler are the same LivenessState.
        val CaptureSession = callback as FaceDetectionWithProcessActivity
        val helper = CaptureSession.variables
        var globalVariable: LivenessState =
            CaptureSession.variables.eventHandler!!

        // A new tracking id means another face is in front of the camera: restart the checks
        val trackingId = face.trackingId
        if (trackingId != null) {
            val nextId = trackingId.toString()
            // The message field holds the last tracking id as a string. When the id changes,
            // faceInFrame is cleared, but each enable flag is cleared only when its check is
            // switched on.
            if (nextId != globalVariable.message) {
                globalVariable.faceInFrame = false
                if (Telvatra.activeLivenessCheck) globalVariable.activeLivenessEnabled =
                    false
                if (Telvatra.videoInjectionCheck) globalVariable.videoInjectionEnabled =
                    false
                globalVariable.message = nextId
            }
        }

        var strMsgActiveLivenees = ""
        // The challenge runs only after the face is verified and the video injection check has
        // passed. Once activeLivenessEnabled turns true this block is skipped, so that result
        // stays latched.
        if (globalVariable.faceInFrame && globalVariable.videoInjectionEnabled && !globalVariable.activeLivenessEnabled) {
            // lastCheckTime is recorded in seconds on the first challenge frame. The time limit
            // near the end of run() is measured from it.
            if (globalVariable.lastCheckTime == 0L) globalVariable.lastCheckTime =
                System.currentTimeMillis() / 1000
            // randomDelay selects the challenge. For example, with 2 and headEulerAngleY 35, the
            // left-turn challenge passes. A value outside 0 to 3 shows no message and changes no
            // flag.
            when (globalVariable.randomDelay) {
                0 -> {
                    strMsgActiveLivenees =
                        globalVariable.context.resources.getString(R.string.strBlinkEyesGuidance)
                    globalVariable.activeLivenessEnabled =
                        face.leftEyeOpenProbability!! < 0.4 && face.rightEyeOpenProbability!! < 0.4
                }
                1 -> {
                    strMsgActiveLivenees =
                        globalVariable.context.resources.getString(R.string.strSmileGuidance)
                    globalVariable.activeLivenessEnabled =
                        face.smilingProbability!! > 0.5
                }
                2 -> {
                    strMsgActiveLivenees =
                        globalVariable.context.resources.getString(R.string.str_left_move)
                    globalVariable.activeLivenessEnabled =
                        face.headEulerAngleY > 30f
                }
                3 -> {
                    strMsgActiveLivenees =
                        globalVariable.context.resources.getString(R.string.str_right_move)
                    globalVariable.activeLivenessEnabled =
                        face.headEulerAngleY < -30f
                }
            }
        }

        // Position checks only run while the face is not yet verified and no capture is running
        globalVariable = CaptureSession.variables.eventHandler!!
        // Position checks run only until the face is both in frame and past the video injection
        // check, and never while a capture is in progress. A failed quality check drops the frame
        // without any message.
        if (!(globalVariable.faceInFrame && globalVariable.videoInjectionEnabled) && !helper.capturing) {
            if (Telvatra.faceQualityCheck) {
                val validated = FaceCaptureHelper.validateCaptureQuality(
                    callback, face, bitmap
                )
                if (!validated) return
            }

            // width and height are half the frame's size, so imageRadius is the distance from the
            // centre to a corner.
            val width = bitmap.width * 0.5f
            val height = bitmap.height * 0.5f
            val imageRadius = sqrt(
                height * height + width * width
            )
            val dx = face.boundingBox.centerX() - width
            val dy = face.boundingBox.centerY() - height
            val faceRadius = sqrt(
                dy * dy + dx * dx
            )

            var faceSizeRatio = (face.boundingBox.width().toFloat()
                    / bitmap.width.toFloat())

            if (helper.context!!.isLandscape()) {
                faceSizeRatio = (face.boundingBox.height().toFloat()
                        / bitmap.height.toFloat())
            }

            // Worked example for a 640x480 frame: the half sizes are 320 and 240, so imageRadius
            // is 400. A face centred at (400, 240) gives 80/400 = 0.2 and counts as centred. A
            // face at (420, 240) gives 0.25 and is reported as not centred.
            val faceRadiusRatio = faceRadius / imageRadius
            // Only the first failing check sets the message, in this order: centring, too far, too
            // close, smiling, head turned.
            if (faceRadiusRatio > 0.215) {
                strMsgOriginal =
                    helper.context?.resources?.getString(R.string.msgFaceNotCentered) ?: ""
            } else if (faceSizeRatio < ThresholdConstants.lowThreshold) {
                strMsgOriginal = helper.context?.resources?.getString(R.string.msgFaceTooFar) ?: ""
            } else if (faceSizeRatio > ThresholdConstants.highThreshold) {
                strMsgOriginal = helper.context?.resources?.getString(R.string.msgFaceTooClose) ?: ""
            } else if (face.smilingProbability!! > 0.5) {
                strMsgOriginal =
                    helper.context?.resources?.getString(R.string.msgFaceSmilling) ?: ""
            } else {
                globalVariable = CaptureSession.variables.eventHandler!!
                if (LivenessState.isHeadTurned(face)) {
                    strMsgOriginal =
                        helper.context?.resources?.getString(R.string.msgFaceRotated) ?: ""
                }
            }

            // Any position message removes the frame highlight, shows the instruction with no
            // overlay and ends this frame.
            if (strMsgOriginal.isNotEmpty()) {
                if (helper.canvasView != null && helper.canvasView!!.highlighted) {
                    helper.canvasView!!.highlighted = false
                    helper.canvasView!!.invalidate()
                }

                (callback as FaceDetectionBaseActivity).showInstruction(strMsgOriginal, false)
                return
            }
        }

        globalVariable = CaptureSession.variables.eventHandler!!
        // headTurnWarned is set when a capture starts, so this block runs on the frames after
        // that. It checks that the eye distance still matches the distance recorded at that
        // moment.
        if (globalVariable.headTurnWarned) {
            globalVariable = CaptureSession.variables.eventHandler!!
            if (globalVariable.videoInjectionEnabled) {
                CaptureSession.variables.eventHandler!!.headTurnWarned = false
                return
            }
            val frameCount = ++helper.count
            val eventHandler = helper.eventHandler

            val leftEye = face.getLandmark(FaceLandmark.LEFT_EYE)
            val rightEye = face.getLandmark(FaceLandmark.RIGHT_EYE)
            var eyeDistance = 0f

            // If either eye landmark is missing, eyeDistance stays 0 and the comparison below
            // fails.
            if (leftEye != null && rightEye != null) {
                eyeDistance = (rightEye.position.x - leftEye.position.x)
            }

            // The eye distance has to stay close to the one measured when the capture started
            val round = if (eyeDistance >= 0.92f * ViewAnimationUtils2.scaleFactor * helper.zoomRatio &&
                eyeDistance <= helper.zoomRatio * (ViewAnimationUtils2.scaleFactor * 1.08f)) {
                // Worked example: with zoomRatio 100 and scaleFactor 1, any eye distance from 92
                // to 108 passes and marks the video injection check as passed.
                eventHandler?.videoInjectionEnabled = true
                eventHandler?.headTurnWarned = false
                FaceLandmarkResult.SUCCESS
            } else if (frameCount > 20) {
                eventHandler?.headTurnWarned = false
                FaceLandmarkResult.FAIL
            } else {
                FaceLandmarkResult.CONTINUE
            }

            when (round) {
                FaceLandmarkResult.SUCCESS -> {
                    helper.count = 0
                }
                FaceLandmarkResult.FAIL -> {
                    helper.count = 0
                    CaptureSession.variables.eventHandler!!.attemptCount++
                }
                else -> {}
            }
        }

        // Reaching this point means the position is acceptable, so the frame is highlighted if it
        // is not already.
        if (helper.canvasView != null && !helper.canvasView!!.highlighted) {
            helper.canvasView!!.highlighted = true
            helper.canvasView!!.invalidate()
        }

        var strLivenessDetectionInfo = ""
        if (Telvatra.videoInjectionCheck) strLivenessDetectionInfo =
            helper.context?.resources?.getString(R.string.msgProcessingHoldPosition) ?: ""
        else strLivenessDetectionInfo =
            helper.context?.resources?.getString(R.string.msgProcessing) ?: ""

        // The overlay is shown when helper.enabled is set or when an active challenge is pending.
        // The challenge prompt replaces the processing message.
        var showOverlay = helper.enabled
        if (strMsgActiveLivenees.isNotEmpty()) {
            strLivenessDetectionInfo = strMsgActiveLivenees
            showOverlay = true
            withContext(Dispatchers.Main) {
                CaptureSession.checkCaptureState()
            }
        }

        withContext(Dispatchers.Main) {
            (callback as FaceDetectionBaseActivity).showInstruction(strLivenessDetectionInfo, showOverlay)
        }

        // While a capture is running, only the guidance above is updated.
        if (helper.capturing) return

        globalVariable = helper.eventHandler!!
        val withinTimeLimit =
            System.currentTimeMillis() / 1000 - globalVariable.lastCheckTime < globalVariable.threshold
        // Before the face is verified, a capture starts only with both eyes open, no smile and no
        // head turn.
        if (!globalVariable.faceInFrame) {
            if (face.leftEyeOpenProbability!! < 0.4) return
            if (face.rightEyeOpenProbability!! < 0.4) return
            if (face.smilingProbability!! > 0.5 || LivenessState.isHeadTurned(face)) return
        }

        val faceInFrame = globalVariable.faceInFrame
        // If the challenge is still pending within the threshold number of seconds, keep waiting
        // for it.
        if (faceInFrame && globalVariable.videoInjectionEnabled && !globalVariable.activeLivenessEnabled && withinTimeLimit) {
            // The active liveness challenge is still running
            return
        }
        if (faceInFrame && globalVariable.videoInjectionEnabled && !globalVariable.activeLivenessEnabled && !withinTimeLimit) {
            // If the challenge times out, attemptCount is pushed past frameLimit so the limit
            // check below ends the session.
            globalVariable.attemptCount = globalVariable.frameLimit + 1
        }

        globalVariable = CaptureSession.variables.eventHandler!!
        // Reaching frameLimit marks the session finished and reports REACHED_MAXIMUM_TRIES.
        if (globalVariable.attemptCount >= globalVariable.frameLimit) {
            CaptureSession.variables.finished = true
            FaceCaptureHelper.reportError(
                callback, "",
                Telvatra.ErrorResultType.REACHED_MAXIMUM_TRIES, 1
            )
            return
        }

        globalVariable = CaptureSession.variables.eventHandler!!
        // When all three checks have passed and an image exists, the session finishes. The image
        // is processed either as a local template or through BitmapTemplateLambda. If no image
        // exists yet, run() falls through to start a capture.
        if (globalVariable.faceInFrame && globalVariable.activeLivenessEnabled && globalVariable.videoInjectionEnabled) {
            if (CaptureSession.variables.capturedImage != null) {
                CaptureSession.variables.finished = true
                if (SdkSettings.useLocalBiometricModels) {
                    // Local processing requires a template to be present, because of the !! on
                    // this line.
                    val template = CaptureSession.variables.template!!
                    if (CaptureSession.isFromRegister) {
                        CoroutineScope(Dispatchers.Default).launch {
                            CaptureSession.processTemplate(template)
                        }
                    } else {
                        CoroutineScope(Dispatchers.Default).launch {
                            CaptureSession.processTemplate(template)
                        }
                    }
                } else {
                    BitmapTemplateLambda(CaptureSession.variables.capturedImage!!, CaptureSession.viewModel)
                }
                return
            }
        }

        // Wait at least two seconds between two captures
        val currentTimeMillis = System.currentTimeMillis()
        // Frames that arrive less than 2000 ms after helper.lastFrameTime do not start a new
        // capture.
        if (currentTimeMillis - helper.lastFrameTime < 2000L) return
        helper.capturing = true
        // Setting headTurnWarned makes later frames run the eye-distance comparison above.
        helper.eventHandler!!.headTurnWarned = true
        helper.face = face

        val leftEye = face.getLandmark(FaceLandmark.LEFT_EYE)
        val rightEye = face.getLandmark(FaceLandmark.RIGHT_EYE)
        // The current eye distance becomes the reference for that comparison. If a landmark is
        // missing it is 0.
        helper.zoomRatio = if (leftEye != null && rightEye != null) {
            rightEye.position.x - leftEye.position.x
        } else {
            0f
        }

        // The view references are read here and then passed to the coroutine on the main thread.
        if (helper.enabled) {
            val videoInjectionCheck = Telvatra.videoInjectionCheck
            val context = helper.context
            val imageView = helper.resultImage
            val camera = helper.camera
            val canvasView = helper.canvasView
            // The spinner's animator and the view need the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                ResetZoomCoroutine(canvasView, imageView, videoInjectionCheck, camera)(this)
            }
        }

        // A verified face goes straight to photo capture. Otherwise, with local models, this
        // frame's bitmap is processed directly. Without local models, a photo is captured.
        if (helper.eventHandler!!.faceInFrame) {
            CoroutineScope(Dispatchers.Default).launch { CapturePhotoCoroutine(callback)(this) }
        } else if (SdkSettings.useLocalBiometricModels) {
            val capturedFace = helper.face
            if (capturedFace != null) {
                helper.frameBitmap = bitmap
                val capturedBitmap = helper.frameBitmap!!
                CoroutineScope(Dispatchers.Default).launch {
                    processFace(callback, capturedFace, capturedBitmap)
                }
            }
        } else {
            CoroutineScope(Dispatchers.Default).launch {
                CapturePhotoCoroutine(callback)(this)
            }
        }
    }
}
