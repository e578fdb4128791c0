/*
 * Lets the user pick a gallery image, runs face detection on it and sends a detected face for
 * processing. The tracker is created in onResume and released in onPause and onDestroy, and each
 * resume reruns detection on the last picked image. Detection answers through onFaceDetected or
 * onReset, and the view model's LiveData feeds the instruction and result handlers. Debug mode is
 * switched off while the activity lives and restored when it is destroyed.
 */
package id.telvatra.sdk.view.bitmap

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.widget.ImageView

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.scale
import androidx.databinding.ViewDataBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.viewModelScope

import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetectorOptions

import id.telvatra.sdk.SdkSettings
import id.telvatra.sdk.BaseBitmapFaceDetectBinding
import id.telvatra.sdk.BaseFaceActivity
import id.telvatra.sdk.FaceAnalyzer
import id.telvatra.sdk.FaceDetectResultHandler
import id.telvatra.sdk.FaceDetectionCallback
import id.telvatra.sdk.FaceImageProcessor
import id.telvatra.sdk.FaceTracker
import id.telvatra.sdk.InstructionHandler
import id.telvatra.sdk.LiveDataFunctionObserver
import id.telvatra.sdk.api.response.ProcessRes
import id.telvatra.sdk.processCoroutine
import id.telvatra.sdk.ProcessViewModel
import id.telvatra.sdk.R
import id.telvatra.sdk.mlkit.GraphicOverlay
import id.telvatra.sdk.utils.DialogUtils

import java.io.ByteArrayOutputStream

import kotlin.LazyThreadSafetyMode
import kotlin.math.max

import kotlinx.coroutines.launch

class BitmapFaceDetectActivity : BaseFaceActivity(), FaceDetectionCallback {
    private lateinit var mBinding: BaseBitmapFaceDetectBinding
    private lateinit var previewImage: ImageView
    private lateinit var graphicOverlay: GraphicOverlay
    internal var currentBitmap: Bitmap? = null
    private var faceAnalyzer: FaceAnalyzer? = null

    private var selectedImageUri: Uri? = null

    private var imageProcessor: FaceTracker? = null

    /**
     * Holds the debug flag to restore in onDestroy. onCreate reads it again just before clearing
     * the flag.
     */
    private var origin = SdkSettings.debugEnabled

    /**
     * Created without synchronisation on first access, so it must first be touched from a single
     * thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ProcessViewModel>()
    }

    override fun onPause() {
        super.onPause()
        imageProcessor?.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        imageProcessor?.release()
        SdkSettings.debugEnabled = origin
    }

    /**
     * Registered as a field so it exists before the activity starts, which the result API
     * requires. The processing flag is set before detection runs, and showErrorDialog clears it.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            selectedImageUri = uri
            viewModel.processing.set(true)
            FaceImageProcessor.detectFacesFromUri(
                imageProcessor,
                graphicOverlay,
                selectedImageUri,
                previewImage,
                contentResolver
            )
        }

    override fun getLayoutId() = R.layout.activity_bitmap_face_detect

    /**
     * Stores the binding that onCreate reads right after super.onCreate. If this has not run by
     * then, that lateinit access throws.
     */
    override fun bindLayout(binding: ViewDataBinding) {
        val faceDetectBinding = binding as BaseBitmapFaceDetectBinding
        mBinding = faceDetectBinding
        faceDetectBinding.setViewModel(viewModel)
        setContentView(faceDetectBinding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        origin = SdkSettings.debugEnabled
        SdkSettings.debugEnabled = false
        previewImage = mBinding.previewImage
        graphicOverlay = mBinding.graphicOverlay
        faceAnalyzer = FaceAnalyzer(baseContext, SdkSettings.useLocalBiometricModels)
        mBinding.pickImageButton.setOnClickListener {
            pickImageLauncher.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        }

        // State strings go to InstructionHandler, and processing results, which may be null, go to
        // FaceDetectResultHandler. The casts throw if any other type is posted.
        viewModel.stateLiveData.observe(
            this,
            LiveDataFunctionObserver { InstructionHandler(this)(it as String) }
        )
        viewModel.progressLiveData.observe(
            this,
            LiveDataFunctionObserver { FaceDetectResultHandler(this)(it as ProcessRes?) }
        )
    }

    override fun onResume() {
        super.onResume()

        // Landmarks and classification are on, contours are off, fast mode is used, and faces
        // narrower than 0.2 of the image width are ignored. If construction throws, the tracker is
        // null and that null is passed on to detection.
        imageProcessor = try {
            FaceTracker(
                this,
                FaceDetectorOptions.Builder()
                    .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                    .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
                    .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                    .setMinFaceSize("0.2".toFloat())
                    .enableTracking()
                    .build(),
                this
            )
        } catch (ignored: Exception) {
            null
        }

        // This also runs when the activity returns from the picker or from the background, each
        // time using the saved uri.
        FaceImageProcessor.detectFacesFromUri(
            imageProcessor,
            graphicOverlay,
            selectedImageUri,
            previewImage,
            contentResolver
        )
    }

    override fun onReset() {
        showErrorDialog(getString(R.string.noFaceDetected))
    }

    override fun onFaceDetected(
        face: Face,
        bitmap: Bitmap?,
        graphicOverlay: GraphicOverlay
    ) {
        viewModel.processing.set(true)
        currentBitmap = bitmap

        if (SdkSettings.useLocalBiometricModels) {
            val analyzer = faceAnalyzer!!
            bitmap!!
            analyzer.faceDetector!!
            // Matching against local biometric models is not implemented
            TODO()
        } else {
            // The longer side is capped at 1280 pixels. A 2560x1920 bitmap gives scale 0.5 and is
            // sent as 1280x960, while 1000x800 gives 1.28 and is sent unscaled. Either way it
            // becomes a quality-100 JPEG, Base64 encoded with line breaks (DEFAULT).
            val maxDim = 1280.0
            val scale = maxDim / max(bitmap!!.width, bitmap.height)
            val base64 = if (scale < 1.0) { //SCALE DOWN
                val scaledBitmap = bitmap.scale(
                    (bitmap.width * scale).toInt(),
                    (bitmap.height * scale).toInt()
                )
                val byteArrayOutputStreamScaled = ByteArrayOutputStream()
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStreamScaled)
                Base64.encodeToString(byteArrayOutputStreamScaled.toByteArray(), Base64.DEFAULT)
            } else {
                val byteArrayOutputStreamOriginal = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStreamOriginal)
                Base64.encodeToString(byteArrayOutputStreamOriginal.toByteArray(), Base64.DEFAULT)
            }
            // Runs in the view model's scope, so it is tied to the view model's lifetime rather
            // than to this activity instance.
            viewModel.viewModelScope.launch {
                processCoroutine(base64, viewModel)
            }
        }
    }

    internal fun showErrorDialog(message: String) {
        // Clears the processing flag, which was set at pick time and on detection, before the
        // dialog is shown.
        viewModel.processing.set(false)
        DialogUtils.showDialog(this, message, null)
    }

}
