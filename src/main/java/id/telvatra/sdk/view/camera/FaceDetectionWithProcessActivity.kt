/*
 * Runs the face capture screen for either registration or verification, with the shared
 * FaceDetectionState holding the views and frame data. onCreate reads the user, gallery,
 * decentralized and confidence-level extras from the intent. It then copies the binding's views
 * into that state, observes the camera provider and requests camera permission if it is missing.
 * processTemplate takes a Base64 template and either finishes with a registration result or hands
 * it to the view model for verification. reportError stops capture and finishes with an error.
 * sendFrame posts frame metadata in the background, outside registration only.
 */
package id.telvatra.sdk.view.camera

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.databinding.ViewDataBinding
import id.telvatra.sdk.AuthenticationMetadata
import id.telvatra.sdk.AuthenticationMetadataSender
import id.telvatra.sdk.CameraBindingBase
import id.telvatra.sdk.CameraProviderCallback
import id.telvatra.sdk.FaceCaptureHelper
import id.telvatra.sdk.FaceDetectionBaseActivity
import id.telvatra.sdk.FaceDetectionState
import id.telvatra.sdk.R
import id.telvatra.sdk.LiveDataObserverWrapper
import androidx.camera.lifecycle.ProcessCameraProvider
import id.telvatra.sdk.ResultType
import id.telvatra.sdk.SessionIdGenerator
import id.telvatra.sdk.Sha256Helper
import id.telvatra.sdk.Telvatra
import id.telvatra.sdk.data.enum_.ConfidenceLevel
import id.telvatra.sdk.utils.TelvatraCommon
import id.telvatra.sdk.isLandscape
import id.telvatra.sdk.isTabletLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import kotlin.math.max

open class FaceDetectionWithProcessActivity(
    var variables: FaceDetectionState = FaceDetectionState(),
) : FaceDetectionBaseActivity(), ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * onCreate reads this right after super.onCreate, so bindLayout must have run by then or
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CameraBindingBase
    /**
     * Stays null unless the intent carries userIdParameter; sendFrame then falls back to the
     * device hash.
     */
    var userId: String? = null
    var galleryId: String? =null
    final override fun getLayoutId() = R.layout.activity_face_detection

    companion object {
        const val INITIAL_STATE = 0
    }

    final override fun bindLayout(binding: ViewDataBinding) {
        // Throws ClassCastException if the layout's binding is not a CameraBindingBase.
        this.binding = binding as CameraBindingBase
        val viewModel = viewModel
        this.binding.previewView.visibility = View.VISIBLE
    }

    fun processTemplate(base64Template: String) {
        if (isFromRegister) {
            releaseCaptureOnUiThread()
            finishWithRegistration(
                base64Template,
                variables.scaleRatio,
                variables.offsetRatio,
                variables.errorText,
                variables.frameBitmap,
                userId
            )
            viewModel.isProcessing.set(true)
        } else {
            // The state gets this activity as its context before verification starts.
            variables.context = this
            viewModel.verifyFace(base64Template, registrationTemplate, userId, galleryId)
        }
    }

    fun reportError(
        message: String?,
        errorType: Telvatra.ErrorResultType,
        resultType: ResultType?
    ) {
        releaseCaptureOnUiThread()
        // Reports the failed attempt with a score of 0.0 and not verified; in registration
        // sendFrame does nothing.
        sendFrame(0.0, false)
        // A null or empty message replaces both the text and the given errorType with the
        // liveness-not-detected string and LIVENESS_FAILURE. In both branches a null resultType
        // defaults by flow.
        if (!message.isNullOrEmpty()) {
            finishWithError(
                message,
                variables.scaleRatio,
                variables.offsetRatio,
                variables.errorText,
                resultType
                    ?: if (isFromRegister) ResultType.REGISTER_RESULT else ResultType.AUTHENTICATION_RESULT,
                errorType
            )
        } else {
            finishWithError(
                getString(R.string.livenessNotDetected),
                variables.scaleRatio,
                variables.offsetRatio,
                variables.errorText,
                resultType
                    ?: if (isFromRegister) ResultType.REGISTER_RESULT else ResultType.AUTHENTICATION_RESULT,
            Telvatra.ErrorResultType.LIVENESS_FAILURE
            )
        }
    }

    fun sendFrame(brightness: Double, inRange: Boolean) {
        if (!isFromRegister) {
            val deviceHash = Sha256Helper.sha256Hex(Telvatra.deviceId)
            val finalId = userId ?: deviceHash
            val bmp = variables.frameBitmap
            val b64 = if (bmp != null) {
                // For example, a 2560x1440 frame gives scale 0.5 and is sent as 1280x720. A
                // 640x480 frame gives scale 2.0 and is sent unscaled.
                val maxDim = max(bmp.width, bmp.height).toDouble()
                // frames are downscaled so that the longer side is at most 1280 px
                val scale = 1280.0 / maxDim
                val out = ByteArrayOutputStream()
                if (scale < 1.0) {
                    val resized = Bitmap.createScaledBitmap(bmp, (bmp.width  * scale).toInt(), (bmp.height * scale).toInt(), true)
                    resized.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
                } else {
                    // use original size
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
                }
            } else {
                ""
            }
            // Null entries in the results are dropped before they become quality metrics.
            val faces = variables.results
            val sessionId = SessionIdGenerator.generate()
            // The brightness argument is sent as similarityScore and inRange as selfieVerified,
            // and authTime receives a freshly generated session id.
            val metadata = AuthenticationMetadata(
                userId = finalId,
                selfieImage = b64,
                selfieVerified = inRange,
                similarityScore = brightness,
                selfieQualityMetrics = faces.filterNotNull(),
                deviceId = deviceHash,
                authTime = sessionId
            )
            // Each call creates a new scope that is not cancelled with the activity. Any failure
            // of send is not observed here.
            CoroutineScope(Dispatchers.IO).launch {
                AuthenticationMetadataSender(metadata).send()
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("userIdParameter")?.let { userId = it }
        intent.getStringExtra("galleryIdParameter")?.let { galleryId = it }
        // Defaults to false when the extra is absent.
        isDecentralized = intent.getBooleanExtra("decentralizedMethods", false)
        var confidenceLevel = intent.getStringExtra("livenessConfidenceLevel")
        // valueOf throws IllegalArgumentException if the extra does not match a ConfidenceLevel
        // constant name.
        confidenceLevel?.let { variables.confidenceLevel = ConfidenceLevel.valueOf(it) }

        variables.previewView = binding.previewView
        variables.graphicOverlay = binding.graphicOverlay
        variables.previewImage = binding.logoBinding.logoImageView
        variables.resultImage = binding.blurredPreview
        variables.faceImage = binding.faceAnimationView
        if (!this.isTabletLayout()) {
            (binding.topBarLayout).visibility = View.VISIBLE
        }
        // Each provider the LiveData emits is cast to ProcessCameraProvider and passed to a new
        // CameraProviderCallback for this activity.
        viewModel.cameraProviderLiveData.observe(this, LiveDataObserverWrapper { CameraProviderCallback(this)(it as ProcessCameraProvider) })
        // The grant or denial comes back through the OnRequestPermissionsResultCallback this class
        // implements.
        if (!TelvatraCommon.hasPermissions(this, TelvatraCommon.CAMERA_PERMISSIONS)) {
            TelvatraCommon.requestMissingPermissions(
                this, TelvatraCommon.CAMERA_PERMISSIONS
            )
        }
        // Closing finishes the activity without calling finishWithError or finishWithRegistration.
        binding.closeButton.setOnClickListener { finish() }

        variables.canvasView = binding.canvasView
        // Runs last, after every view has been copied into the state.
        FaceCaptureHelper.applyBranding(this)
    }
}
