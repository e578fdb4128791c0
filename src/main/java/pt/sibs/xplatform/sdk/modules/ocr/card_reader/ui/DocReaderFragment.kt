/*
 * Runs a full-screen camera scan of a card or document and reports each side that passes the
 * detection rules. start() stores the document type, rules, analyser and callback, turns scanning
 * on and adds the fragment over the activity's content. onViewCreated then wires the UI, creates a
 * single-thread executor and posts the camera setup; setUpCamera gives onFrame to BackCamera.bind
 * as the frame handler. A frame is analysed only while scanning is on and no other frame is in
 * flight. A passing frame turns scanning off and goes to onCapture; the caller resumes with next()
 * for a second side and ends with close().
 */
package pt.sibs.xplatform.sdk.modules.ocr.card_reader.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import pt.sibs.xplatform.databinding.OcrCameraUiContainerBinding
import pt.sibs.xplatform.framework.exception.XPlatformException
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.ocr.model.UiCustomData
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.AnalyserDataContext
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.DocumentAnalyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRDocumentType
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.DetectionRule
import pt.sibs.xplatform.sdk.modules.ocr.shared.utils.BackCamera
import pt.sibs.xplatform.sdk.modules.ocr.shared.utils.ImageHelper
import pt.sibs.xplatform.sdk.providers.ocr.shared.model.OCRProcessStatus

/**
 * Camera screen of the card reader: a CameraX preview plus an ImageAnalysis whose frames go
 * through the DocumentAnalyser against the current rules; a matching frame is handed to
 * CaptureCallback.onCapture. Between sides the card flips and scanning waits for next().
 */
class DocReaderFragment : Fragment() {

    /**
     * onCapture runs on the main thread; onReady follows it at once only when it returns true,
     * while false leaves the screen up with scanning off.
     */
    interface CaptureCallback {
        fun onCancel(status: OCRProcessStatus)
        fun onCapture(bitmap: Bitmap, detectionRule: Int, mrz: String?, passcode: String?): Boolean
        fun onError(exception: XPlatformException? = null)
        fun onReady()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; each use goes through a null check,
     * because next() or a late result may arrive after the view is gone.
     */
    private var binding: OcrCameraUiContainerBinding? = null
    private var host: FragmentActivity? = null
    private var docType: OCRDocumentType = OCRDocumentType.UNKNOWN
    private var rules: List<DetectionRule> = emptyList()
    private var processor: DocumentAnalyser? = null
    private var captureCallback: CaptureCallback? = null
    private var uiCustomization: UiCustomData? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Created in onViewCreated before the camera setup is posted, and shut down in onDestroyView;
     * setUpCamera reads it through a lambda when binding.
     */
    private var analysisExecutor: ExecutorService? = null
    private val backCallback = DocReaderBackCallback()

    // Frames are dropped while one is analysed and while a side is being flipped
    @Volatile
    private var scanning = false
    /**
     * Set true in analyse() and reset on the UI thread, or at once if host is gone, so that at
     * most one frame is in flight.
     */
    @Volatile
    private var analysing = false

    //region Caller API
    fun setUiCustomization(data: UiCustomData) {
        uiCustomization = data
    }

    /**
     * Does not open the camera itself: adding the fragment leads to onCreateView and
     * onViewCreated, which do. If the activity is not a FragmentActivity, the call fails through
     * onError before any field changes. commitAllowingStateLoss lets the add go through even after
     * the activity has saved its state.
     */
    fun start(activity: Activity, docType: OCRDocumentType, rules: List<DetectionRule>, processor: DocumentAnalyser, callback: CaptureCallback) {
        Logger.logd(TAG, "start(${docType.name})")
        val fragmentActivity = activity as? FragmentActivity
        if (fragmentActivity == null) {
            callback.onError(XPlatformException("DocReaderFragment needs a FragmentActivity"))
            return
        }
        host = fragmentActivity
        this.docType = docType
        this.rules = rules
        this.processor = processor
        captureCallback = callback
        scanning = true
        fragmentActivity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, this, TAG)
            .commitAllowingStateLoss()
    }

    /**
     * Flips the card from the side just captured to the other one, then scans it with the given
     * rules.
     */
    fun next(isFront: Boolean, rules: List<DetectionRule>) {
        // The rules are replaced first; if the view is already destroyed, the flip is skipped and
        // scanning is not turned back on.
        Logger.logd(TAG, "next(isFront = $isFront)")
        this.rules = rules
        val view = binding ?: return
        // With isFront true, the front image turns from 0° to 90°, and flipOut then brings the
        // back in from -90° to 0°. The listener of flipOut is given the lambda that turns scanning
        // back on.
        val shown = if (isFront) view.cardFront else view.cardBack
        val other = if (isFront) view.cardBack else view.cardFront
        shown.visibility = View.VISIBLE
        other.visibility = View.INVISIBLE
        val flipOut = AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(other, View.ROTATION_Y, -90f, 0f).setDuration(FLIP_DURATION))
            addListener(FlipRunAfterListener(other) { scanning = true })
        }
        AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(shown, View.ROTATION_Y, 0f, 90f).setDuration(FLIP_DURATION))
            addListener(FlipEndListener(other, shown, flipOut))
            start()
        }
    }

    /**
     * The callback is cleared first so that no late capture or error reaches the caller. host is
     * cleared last because removing the fragment needs it.
     */
    fun close() {
        Logger.logd(TAG, "close()")
        scanning = false
        captureCallback = null
        cameraProvider?.unbindAll()
        cameraProvider = null
        backCallback.remove()
        host?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        host = null
    }

    /**
     * The view finder, executor and error handler are passed as lambdas, so their current values
     * are read when BackCamera.bind uses them. An exception with a null message is reported with
     * the text "null".
     */
    fun setUpCamera() = BackCamera.bind(this, TAG, { binding?.viewFinder }, { analysisExecutor }, ::onFrame,
        { cameraProvider = it }) { e -> captureCallback?.onError(XPlatformException(e.message.toString(), e)) }
    //endregion

    //region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return OcrCameraUiContainerBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner, so the back callback is dropped automatically when
        // the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        val ui = binding ?: return
        ui.progressView.visibility = View.GONE
        ui.cardFront.visibility = View.INVISIBLE
        ui.cardBack.visibility = View.INVISIBLE
        ui.cameraCloseButton.setOnClickListener {
            captureCallback?.onCancel(OCRProcessStatus.USER_CANCELLED)
        }
        // Customization is applied only here, so setUiCustomization must come before the view is
        // created; onDetected reads it again only for the active frame colour.
        uiCustomization?.let { applyCustomization(ui, it) }
        analysisExecutor = Executors.newSingleThreadExecutor()
        ui.viewFinder.post { CameraSetupCoroutine(this).run() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Turning scanning off makes frames that are still arriving get closed without analysis.
        scanning = false
        cameraProvider?.unbindAll()
        analysisExecutor?.shutdown()
        analysisExecutor = null
        binding = null
    }
    //endregion

    //region Frames
    private fun onFrame(frame: ImageProxy) {
        // A dropped frame must be closed, or CameraX stops delivering new ones to the analyser.
        if (!scanning || analysing) {
            frame.close()
            return
        }
        ImageHelper.toUprightBitmap(frame, TAG)?.let { analyse(it) }
    }

    /**
     * Runs the analyser chain on one frame; a passing frame is captured on the main thread.
     */
    fun analyse(bitmap: Bitmap) {
        val analyser = processor ?: return
        // Set before the asynchronous analyser starts, so frames that arrive in the meantime are
        // dropped by onFrame.
        analysing = true
        val dataContext = AnalyserDataContext(InputImage.fromBitmap(bitmap, 0), bitmap, rules)
        analyser.analyse(docType, dataContext, null) { pass ->
            host?.runOnUiThread {
                analysing = false
                // scanning is checked again because close() or onDestroyView may have turned it
                // off during analysis; the analyser's outputImage takes precedence over the raw
                // frame.
                if (pass && scanning) onDetected(dataContext.outputImage ?: bitmap, dataContext)
            } ?: run { analysing = false }
        }
    }

    private fun onDetected(image: Bitmap, dataContext: AnalyserDataContext) {
        Logger.logd(TAG, "onDetected(rule = ${dataContext.validIdx})")
        val callback = captureCallback ?: return
        // Turned off before the callback so that no second frame is captured; next() turns it back
        // on after the flip.
        scanning = false
        binding?.let { ui -> uiCustomization?.let { ui.fieldScanner.setBackgroundColor(parseColor(it.cameraFrameActiveColor)) } }
        if (callback.onCapture(image, dataContext.validIdx, dataContext.mrz, dataContext.passcode)) {
            callback.onReady()
        }
    }
    //endregion

    private fun applyCustomization(ui: OcrCameraUiContainerBinding, data: UiCustomData) {
        ui.fieldScanner.setBackgroundColor(parseColor(data.cameraFrameDefaultColor))
        setCardImage(ui.cardFront, data.multipageAnimationFrontImage, data.multipageAnimationFrontImageMatrix, data.multipageAnimationFrontImageScaleType)
        setCardImage(ui.cardBack, data.multipageAnimationBackImage, data.multipageAnimationBackImageMatrix, data.multipageAnimationBackImageScaleType)
    }

    private fun setCardImage(view: ImageView, image: Bitmap?, matrix: android.graphics.Matrix?, scaleType: ImageView.ScaleType?) {
        image?.let { view.setImageBitmap(it) }
        scaleType?.let { view.scaleType = it }
        matrix?.let { view.imageMatrix = it }
    }

    /**
     * Text that Color.parseColor rejects, such as "#12", falls back to transparent instead of
     * throwing.
     */
    private fun parseColor(color: String): Int = try {
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        Color.TRANSPARENT
    }

    companion object {
        private const val TAG = "DocReaderFragment"
        private const val FLIP_DURATION = 300L
    }
}
