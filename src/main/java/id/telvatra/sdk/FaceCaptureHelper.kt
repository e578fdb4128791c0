/*
 * Drives the face-capture camera screen: these helpers cast the session to the capture activity
 * and read or change the state held in its `variables`. `bindCamera` clears every bound use case
 * and then calls `setupImageAnalysis`, which builds a new face tracker and an analysis use case
 * whose frames go to `analyzeFrame` on the main executor. `analyzeFrame` sets the overlay's source
 * size once per setup and then hands each frame to a background coroutine. The other helpers
 * report errors, check capture quality, tint the screen and move the progress ring, all through
 * that same shared state.
 */
package id.telvatra.sdk

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.core.content.ContextCompat
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetectorOptions
import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min

internal object FaceCaptureHelper {

    /**
     * Suspends while a head-turn warning is showing, then stops the spinner and resets zoom in a
     * background coroutine; when capture is disabled it only clears the capture state.
     */
    internal suspend fun awaitCameraReady(session: CaptureSession) {
        with((session as FaceDetectionWithProcessActivity).variables) {
            if (!enabled) {
                resetCaptureState(session)
                return
            }

            // Wait up to 3 seconds for the head-turn warning to clear, then count it as an attempt.
            val waitStart = System.currentTimeMillis()
            // Polls every 40 ms. If the warning is still set after 3000 ms, the flag is cleared
            // and the wait counts as one more attempt. If it clears sooner, no attempt is added.
            while (session.variables.eventHandler!!.headTurnWarned) {
                if (System.currentTimeMillis() - waitStart <= 3000L) {
                    delay(40L)
                    continue
                }
                session.variables.eventHandler!!.headTurnWarned = false
                session.variables.eventHandler!!.attemptCount++
                break
            }

            // These values are copied into locals before the launch, so the coroutine works with
            // the values as they were at this moment and not with later changes to `variables`.
            val injectionCheck = Telvatra.videoInjectionCheck
            val targetCamera = camera
            val targetImage = resultImage
            val targetContext = context
            val closeAction = SessionCloseAction(session)
            canvasView?.also {
                it.spinning = false;
                it.invalidate()
            }
            CoroutineScope(Dispatchers.Default).launch {
                ZoomResetCoroutine(injectionCheck, targetContext, targetImage, closeAction, targetCamera).run()
            }
        }
    }

    internal fun bindCamera(session: CaptureSession) {
        (session as FaceDetectionWithProcessActivity).variables.let { vars ->
            vars.cameraProvider?.let { provider ->
                provider.unbindAll()

                // `unbindAll` above has already removed every use case. Preview and still capture
                // are bound again only in debug mode; otherwise only image analysis is bound again
                // below.
                if (SdkSettings.debugEnabled) {
                    vars.cameraProvider?.let {
                        vars.preview?.let { p -> it.unbind(p) }
                        vars.imageCapture?.let { cap -> it.unbind(cap) }

                        vars.context?.let { ctx ->
                            vars.imageCapture = ImageCapture.Builder().apply {
                                // Target rotation is taken from the display only when the context
                                // is an activity. Other contexts keep the builder's default
                                // rotation.
                                if (ctx is AppCompatActivity) {
                                    @Suppress("DEPRECATION")
                                    setTargetRotation(ctx.windowManager.defaultDisplay.rotation)
                                }
                                setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                            }.build()
                        }
                        vars.preview = Preview.Builder().build()
                        vars.preview!!.setSurfaceProvider(vars.previewView!!.surfaceProvider)
                        vars.lifecycleOwner?.let { owner ->
                            vars.camera = vars.cameraProvider!!.bindToLifecycle(
                                owner,
                                vars.cameraSelector!!,
                                vars.preview!!,
                                vars.imageCapture!!
                            )
                            vars.camera?.let { cam -> cam.disableAutoFocus() }
                        }
                    }
                }
                // Runs in both modes, so the analysis use case and its tracker are rebuilt every
                // time the camera is bound.
                setupImageAnalysis(session)
            }
        }
    }

    internal fun setupImageAnalysis(session: CaptureSession) {
        (session as FaceDetectionWithProcessActivity).variables.let { vars ->
            vars.cameraProvider?.let { provider ->
                vars.imageAnalysis?.let { provider.unbind(it) }
                // The previous tracker is released before a new one is made, so two trackers never
                // run at the same time.
                vars.scanListener?.let { (it as FaceTracker).release() }

                // The tracker is null when the context or callback is missing. In that case
                // analysis is still built and bound, but `scanListener` holds no tracker.
                val tracker = try {
                    val ctx = vars.context
                    ctx?.let { c ->
                        vars.callback?.let { cb ->
                            val minFaceSize = "0.2".toFloat()
                            val opts = FaceDetectorOptions.Builder()
                                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                                .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
                                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                                .setMinFaceSize(minFaceSize)
                                .enableTracking()
                                .build()
                            FaceTracker(c, opts, cb)
                        }
                    }
                } catch (e: Exception) {
                    // Can't create image processor.
                    vars.scanListener = null
                    reportError(
                        session,
                        "Can't create image processor: ${e.message}",
                        Telvatra.ErrorResultType.ERROR_ON_CALLING_API,
                        0
                    )
                    // Nothing is bound when the tracker can't be built, so no frames reach
                    // `analyzeFrame`.
                    return
                }
                vars.scanListener = tracker

                vars.imageAnalysis = ImageAnalysis.Builder().apply {
                    setTargetResolution(vars.targetSize.getOrientedSize(vars.context))
                }.build()
                // Makes the next frame set the overlay's source size once.
                vars.active = true

                vars.context?.let { c ->
                    val executor = ContextCompat.getMainExecutor(c)
                    executor?.let { e ->
                        vars.imageAnalysis?.setAnalyzer(e) { proxy ->
                            analyzeFrame(session, proxy)
                        }
                    }
                }

                // `bindToLifecycle` adds the analysis use case next to any use cases already bound
                // to the same owner.
                vars.lifecycleOwner?.let { owner ->
                    vars.cameraProvider!!.bindToLifecycle(owner, vars.cameraSelector!!, vars.imageAnalysis!!)
                }
            }
        }
    }

    internal fun resetCaptureState(session: CaptureSession) {
        val activity = session as FaceDetectionWithProcessActivity
        activity.variables.capturing = false
        (session as FaceDetectionBaseActivity).viewModel.isProcessing.set(false)
        // Moves the frame timestamp to the moment of the reset.
        activity.variables.lastFrameTime = System.currentTimeMillis()
    }

    internal fun reportApiError(session: CaptureSession, message: String) {
        (session as FaceDetectionBaseActivity).viewModel.isProcessing.set(false)
        (session as FaceDetectionWithProcessActivity).variables.faceDetected = false
        // A result type of 4 has bit 0 clear, so the "API error" text reaches the activity.
        reportError(session, "API error: $message", Telvatra.ErrorResultType.ERROR_ON_CALLING_API, 4)
    }

    internal fun reportError(
        session: CaptureSession,
        message: String,
        errorType: Telvatra.ErrorResultType,
        resultType: Int
    ) {
        // Bit 0 set in resultType drops the message.
        (session as FaceDetectionWithProcessActivity).reportError(
            message.takeIf { (resultType and 1) == 0 },
            errorType,
            null
        )
    }

    internal suspend fun validateCaptureQuality(
        session: CaptureSession,
        face: Face,
        bitmap: Bitmap
    ): Boolean {
        val activity = session as FaceDetectionWithProcessActivity
        // A bitmap or face that the quality check rejects with an exception counts as poor
        // quality, and no instruction is shown.
        val outcome = try {
            activity.variables.overlayHelper!!.isGoodQuality(bitmap, face)
        } catch (ignored: IllegalArgumentException) {
            return false
        }

        return try {
            if (!outcome) {
                // Clears the highlight only if it is on, so nothing is redrawn when it is already
                // off.
                activity.variables.canvasView?.takeIf { it.highlighted }?.apply {
                    highlighted = false
                    invalidate()
                }
                (session as FaceDetectionBaseActivity).showInstruction(
                    activity.variables.context
                        ?.resources
                        ?.getString(R.string.msgLivenessIlluminationFailed)
                        .orEmpty(),
                    false
                )
            }
            outcome
        } catch (ignored: IllegalArgumentException) {
            false
        }
    }

    internal fun applyBranding(session: CaptureSession) {
        val activity = session as FaceDetectionWithProcessActivity
        Telvatra.logoClient?.let { logo ->
            with(activity.variables) {
                previewImage?.also { it.visibility = View.VISIBLE }
                previewImage?.setImageDrawable(logo)
            }
        }

        // The background uses the client colour, or the default colour if none is set, at alpha
        // 102 of 255 (about 40%). The colour's 0–1 channel values are scaled to 0–255; for
        // example, red 0.5 becomes 127.
        activity.variables.faceImage?.let { target ->
            val tint = Telvatra.colorClient ?: Color.valueOf(Color.parseColor("#624498"))
            target.background = ColorDrawable(
                Color.argb(
                    102,
                    (tint.red() * 255).toInt(),
                    (tint.green() * 255).toInt(),
                    (tint.blue() * 255).toInt()
                )
            )
        }
    }

    internal fun analyzeFrame(session: CaptureSession, imageProxy: ImageProxy) {
        val activity = session as FaceDetectionWithProcessActivity
        // A frame is reported as low resolution only when both sides are under 1280. For example,
        // 640×480 is reported, but 1280×720 is not, because its width is not under 1280.
        if (imageProxy.width < 1280.0 && imageProxy.height < 1280.0) {
            activity.reportError(
                activity.variables.context!!.getString(R.string.low_camera_resolution),
                Telvatra.ErrorResultType.LOW_CAMERA_RESOLUTION,
                ResultType.NONE
            )
        }

        if (activity.variables.active) {
            // For 90° and 270° the sides are swapped so the overlay gets the upright size. For
            // example, a 1280×720 buffer rotated 90° is given to the overlay as 720×1280.
            when (imageProxy.imageInfo.rotationDegrees) {
                0, 180 -> {
                    activity.variables.graphicOverlay!!.setImageSourceInfo(
                        imageProxy.width,
                        imageProxy.height,
                        true
                    )
                }

                else -> {
                    activity.variables.graphicOverlay!!.setImageSourceInfo(
                        imageProxy.height,
                        imageProxy.width,
                        true
                    )
                }
            }
            // Only the first frame after `setupImageAnalysis` sets the source size; later frames
            // skip this block until the flag is set again.
            activity.variables.active = false
        }

        try {
            // Launching frees the main-thread analyzer right away; the frame is processed on the
            // default dispatcher.
            CoroutineScope(Dispatchers.Default).launch {
                ImageAnalysisAction(session as FaceDetectionBaseActivity, imageProxy)()
            }
        } catch (ignored: MlKitException) {
        }
    }

    /**
     * A given progress value replaces the score. A null value adds 0.02 to the score. The ring
     * never shows more than 0.98: a score of 0.97 plus 0.02 gives 0.99, which is shown as 0.98.
     */
    internal fun updateProgress(activity: FaceDetectionBaseActivity, progress: Float?) {
        val vars = (activity as FaceDetectionWithProcessActivity).variables
        if (progress != null) {
            vars.score = progress;
        } else {
            vars.score += 0.02F
        }
        // Each update moves `startTime` to now, whether or not a value was given.
        vars.startTime = System.currentTimeMillis()
        vars.canvasView?.setProgressValue(min(vars.score.toDouble(), 0.98).toFloat())
    }
}
