/*
 * Drives camera face capture. onCreate builds the FaceDetectionState, fills it with the analyzer,
 * liveness state, front camera selector and injection flag, and connects the view model's three
 * LiveData streams to their handlers. Every instance must also be a
 * FaceDetectionWithProcessActivity, since the methods reach that state through a cast. onResume
 * binds the camera, shows the default hint and raises window brightness; onPause releases the
 * tracker and restores brightness on the UI thread. Face detections and resets go to background
 * coroutines, while checkCaptureState and showInstruction turn the state into progress and
 * throttled hints.
 */
package id.telvatra.sdk

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import com.google.mlkit.vision.face.Face
import id.telvatra.sdk.api.response.ProcessRes
import id.telvatra.sdk.api.response.VerifyRes
import id.telvatra.sdk.mlkit.GraphicOverlay
import id.telvatra.sdk.utils.TelvatraCommon
import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class FaceDetectionBaseActivity : BaseFaceActivity(),
    FaceDetectionListener, FaceDetectionCallback {

    val logTag = "FaceDetectionBaseActivity"

    /**
     * Koin resolves this lazily on first access, which happens when onCreate attaches the
     * observers.
     */
    val viewModel: FaceDetectionViewModel by viewModel()

    final override fun onFaceDetected(
        faceObject: Face,
        croppedFaceBitmap: Bitmap?,
        graphicOverlay: GraphicOverlay
    ) {
        val variables = (this as FaceDetectionWithProcessActivity).variables

        // Guidance runs only while no face has been confirmed and a crop exists. Each call
        // launches a new Default-dispatcher coroutine that is not tied to the activity lifecycle.
        if (!variables.faceDetected && croppedFaceBitmap != null) {
            CoroutineScope(Dispatchers.Default).launch {
                FaceGuidanceCoroutine(this@FaceDetectionBaseActivity, faceObject, croppedFaceBitmap).run()
            }
        }
    }

    /**
     * Progress has two parts: 0.53 when the face is in frame with video injection enabled,
     * otherwise 0.1, plus 0.43 when active liveness is on. Example: in frame with injection and
     * liveness on gives 0.96; out of frame with liveness on gives 0.53.
     */
    fun checkCaptureState() {
        val instance = this as FaceDetectionWithProcessActivity
        // The !! assumes onCreate has already stored a LivenessState in eventHandler.
        val eventHandler = instance.variables.eventHandler!!
        val progress = if (eventHandler.faceInFrame) {
            if (eventHandler.videoInjectionEnabled == true) {
                0.53000003f
            } else {
                0.1f
            }
        } else {
            0.1f
        }

        // Add liveness score if active liveness is enabled
        val eventHandler2 = instance.variables.eventHandler!!
        val userProgress = if (eventHandler2.activeLivenessEnabled == true) {
            progress + 0.43f
        } else {
            progress
        }

        // Report the progress once it exceeds the current threshold
        if (userProgress > instance.variables.score) {
            FaceCaptureHelper.updateProgress(this, userProgress)
        } else {
            // Check timers for head turn warnings
            val eventHandler3 = instance.variables.eventHandler
            // The two tests reduce to this: with a handler present, send null progress after 200
            // ms if no head-turn warning was given, or after 500 ms if one was; otherwise return.
            // Example: 300 ms after startTime with headTurnWarned true returns without an update.
            if (System.currentTimeMillis() - instance.variables.startTime <= 200L ||
                eventHandler3 == null || eventHandler3.headTurnWarned == true
            ) {
                val eventHandler4 = instance.variables.eventHandler
                if (System.currentTimeMillis() - instance.variables.startTime <= 500L ||
                    eventHandler4 == null || eventHandler4.headTurnWarned != true
                ) {
                    return
                }
            }

            FaceCaptureHelper.updateProgress(this, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Later steps read the state through variables, so it is created first and linked to this
        // activity as context, lifecycle owner and callback.
        val variables = FaceDetectionState()
        (this as FaceDetectionWithProcessActivity).variables = variables
        val variables2 = (this as FaceDetectionWithProcessActivity).variables
        variables2.context = this
        intent.getBooleanExtra("isFromRegister", true)

        val variables4 = (this as FaceDetectionWithProcessActivity).variables
        variables4.lifecycleOwner = this

        val variables5 = (this as FaceDetectionWithProcessActivity).variables
        variables5.callback = this
        val context = variables5.context
        if (context != null) {
            // These thresholds live in a shared object, so every later reader sees the landscape
            // values after this point.
            if (context.isLandscape()) {
                ThresholdConstants.lowThreshold = 0.3
                ThresholdConstants.highThreshold = 0.55
            }

            // Turns debugging on globally each time this screen is created.
            SdkSettings.debugEnabled = true

            val variables6 = (this as FaceDetectionWithProcessActivity).variables
            val resultHandler = FaceAnalyzer(context, SdkSettings.useLocalBiometricModels)
            variables6.resultHandler = resultHandler

            val variables7 = (this as FaceDetectionWithProcessActivity).variables
            val livenessDetector = LivenessState(context)
            variables7.eventHandler = livenessDetector

            val variables8 = (this as FaceDetectionWithProcessActivity).variables
            val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()
            variables8.cameraSelector = cameraSelector

            val variables9 = (this as FaceDetectionWithProcessActivity).variables
            val hasVideoInjection = Telvatra.videoInjectionCheck
            val deviceCheckPassed = DeviceChecks.checkDevice(context)
            // enabled is false only when the video injection check is off and the device check
            // passes. Either a requested check or a failed device check turns it on.
            val shouldEnable = if (!hasVideoInjection && deviceCheckPassed) {
                false
            } else {
                true
            }
            variables9.enabled = shouldEnable

            if (Telvatra.faceQualityCheck) {
                CoroutineScope(Dispatchers.Default).launch {
                    FaceModelInitializer(this@FaceDetectionBaseActivity, context).initialize()
                }
            }

            val lifecycleOwner = (this as FaceDetectionWithProcessActivity).variables.lifecycleOwner
            if (lifecycleOwner != null) {
                // Each stream has its own handler: results go through ValueForwarder, face data
                // goes to ProcessResHandler cast as ProcessRes, and status goes to
                // VerifyResultHandler cast as VerifyRes.
                val resultLiveData = viewModel.resultLiveData
                val resultObserver = LiveDataObserverWrapper(ValueForwarder(this))
                resultLiveData?.observe(lifecycleOwner, resultObserver)

                val faceLiveData = viewModel.faceLiveData
                val faceObserver = LiveDataObserverWrapper { ProcessResHandler(this, context)(it as ProcessRes?) }
                faceLiveData?.observe(lifecycleOwner, faceObserver)

                val statusLiveData = viewModel.statusLiveData
                val statusObserver = LiveDataObserverWrapper { VerifyResultHandler(this, context)(it as VerifyRes?) }
                statusLiveData?.observe(lifecycleOwner, statusObserver)
            }

            // context is this activity, so this locks the orientation to the sensor variant of
            // whichever orientation the screen has now.
            if (context is AppCompatActivity) {
                context.requestedOrientation = if (context.isLandscape()) {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                }
            }
        }
    }

    /**
     * Clearing faceDetected after releasing the tracker lets onFaceDetected start guidance again
     * for this state.
     */
    final override fun onDestroy() {
        super.onDestroy()
        val scanListener = (this as FaceDetectionWithProcessActivity).variables.scanListener
        if (scanListener != null) {
            (scanListener as FaceTracker).release()
        }
        (this as FaceDetectionWithProcessActivity).variables.faceDetected = false
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The camera is bound only when the camera permissions are held, whatever the requestCode;
        // otherwise the flow reports MISSING_CAMERA_PERMISSION.
        if (TelvatraCommon.hasPermissions(
            this,
            TelvatraCommon.CAMERA_PERMISSIONS
        )) FaceCaptureHelper.bindCamera(this) else {
            val errorType = Telvatra.ErrorResultType.MISSING_CAMERA_PERMISSION
            (this as FaceDetectionWithProcessActivity).reportError(
                "Permissions not granted", errorType, ResultType.NONE
            )
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    final override fun onResume() {
        super.onResume()
        // Rebinds on each resume, pairing with the release that onPause triggers.
        FaceCaptureHelper.bindCamera(this)
        val context = (this as FaceDetectionWithProcessActivity).variables.context
        if (context != null) {
            val resources = context.resources
            val defaultMessage = if (resources != null) {
                resources.getString(R.string.msgFaceValidation)
            } else {
                null
            }
            // Not forced, so the default hint is dropped if another hint was shown less than 3
            // seconds ago.
            defaultMessage?.let { showInstruction(it, false) }
        }
        val variables = (this as FaceDetectionWithProcessActivity).variables
        val activityContext = variables.context
        if (activityContext != null) {
            if (activityContext is AppCompatActivity) {
                variables.window = activityContext.window
            }
        }
        val cachedWindow = variables.window
        if (cachedWindow != null) {
            // The window is cached here so releaseCapture can restore its brightness later.
            cachedWindow.setFullBrightness()
        }
    }

    final override fun onReset() {
        // resetFace runs on a Default-dispatcher coroutine, off the UI thread.
        CoroutineScope(Dispatchers.Default).launch {
            resetFace(this@FaceDetectionBaseActivity)
        }
    }

    private fun releaseCapture(activity: FaceDetectionBaseActivity) {
        val scanListener = (activity as FaceDetectionWithProcessActivity).variables.scanListener
        if (scanListener != null) {
            (scanListener as FaceTracker).release()
        }
        val cachedWindow = (activity as FaceDetectionWithProcessActivity).variables.window
        if (cachedWindow != null) {
            cachedWindow.resetBrightness()
        }
    }

    // Shows a new instruction at most every 3 seconds unless forced
    fun showInstruction(instruction: String, force: Boolean) {
        val variables = (this as FaceDetectionWithProcessActivity).variables
        // Identical text is ignored even when force is true, so repeating the current hint never
        // restarts the 3-second window.
        if (variables.hintText != instruction) {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: a hint shown at t=1000 blocks a new unforced hint at 2500, but one at 4000
            // is shown and becomes the new lastEventTime.
            if (currentTimeMillis - variables.lastEventTime >= 3000L || force) {
                variables.lastEventTime = currentTimeMillis
                variables.hintText = instruction
                variables.canvasView?.setUserInstructionMessage(instruction)
            }
        }
    }

    fun releaseCaptureOnUiThread() {
        // releaseCapture changes window brightness, so it is posted to the UI thread;
        // runOnUiThread runs it at once when already there.
        runOnUiThread {
            releaseCapture(this)
        }
    }

    final override fun onPause() {
        super.onPause()
        releaseCaptureOnUiThread()
    }
}
