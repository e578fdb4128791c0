/*
 * Shows the back camera and reads MRZ or passcode text from its frames until one is found. start()
 * stores the document type, rules and customization, sets scanning and adds the fragment over the
 * activity's content view. onViewCreated creates the analysis executor and launches the camera
 * setup, which has BackCamera deliver frames to onFrame on that executor. Each accepted frame goes
 * through IdScannerAnalyser, and the result is handled on the UI thread, where onDetected reports
 * the value. The scanning and analysing flags are shared between the UI thread and the executor;
 * close() or onDestroyView stops scanning and unbinds the camera.
 */
package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.ui

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import pt.sibs.xplatform.databinding.IdCameraUiContainerBinding
import pt.sibs.xplatform.framework.exception.XPlatformException
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.IdScannerManager
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.analyser.IdScannerAnalyser
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.model.IdScannerUICustomization
import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.AnalyserDataContext
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRDocumentType
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.DetectionRule
import pt.sibs.xplatform.sdk.modules.ocr.shared.utils.BackCamera
import pt.sibs.xplatform.sdk.modules.ocr.shared.utils.ImageHelper
import pt.sibs.xplatform.sdk.providers.ocr.shared.model.OCRProcessStatus

/**
 * Camera screen of the ID scanner: a CameraX preview plus an ImageAnalysis whose frames go
 * through IdScannerAnalyser; the first MRZ (or passcode) read is reported to
 * IdScannerManager.mrzCaptureCallback.
 */
class IdScannerFragment : Fragment() {

    /**
     * What the scan reports: a read value (isMrz tells MRZ from passcode), a cancel with its
     * status, or an error.
     */
    interface OnScannerCallback {
        fun onValidated(value: String, isMrz: Boolean)
        fun onCancel(status: OCRProcessStatus)
        fun onError(exception: XPlatformException?)
    }

    private var binding: IdCameraUiContainerBinding? = null
    private var host: FragmentActivity? = null
    private var docType: OCRDocumentType = OCRDocumentType.UNKNOWN
    private var rules: List<DetectionRule> = emptyList()
    private var customization: IdScannerUICustomization? = null
    private val analyser = IdScannerAnalyser()
    private var cameraProvider: ProcessCameraProvider? = null
    private var analysisExecutor: ExecutorService? = null

    /**
     * Volatile because start, close and onDetected write it on the UI thread while onFrame reads
     * it on the analysis executor.
     */
    @Volatile
    private var scanning = false
    /**
     * True while one frame is inside the analyser, so only one is analysed at a time; set on the
     * executor and cleared from the analyser's result.
     */
    @Volatile
    private var analysing = false

    /**
     * Read from IdScannerManager on every use, so when no callback is set there, events are
     * dropped.
     */
    private val callback: OnScannerCallback? get() = IdScannerManager.mrzCaptureCallback

    //region Caller API
    fun start(activity: Activity, docType: OCRDocumentType, rules: List<DetectionRule>, customization: IdScannerUICustomization?) {
        Logger.logd(TAG, "start(${docType.name})")
        // Only a FragmentActivity can host the fragment; any other activity gets onError and
        // nothing is added.
        val fragmentActivity = activity as? FragmentActivity
        if (fragmentActivity == null) {
            callback?.onError(XPlatformException("IdScannerFragment needs a FragmentActivity"))
            return
        }
        host = fragmentActivity
        this.docType = docType
        this.rules = rules
        this.customization = customization
        // Set before the fragment is added, so frames are accepted as soon as the camera delivers
        // them.
        scanning = true
        fragmentActivity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, this, TAG)
            .commitAllowingStateLoss()
    }

    fun close() {
        Logger.logd(TAG, "close()")
        // Cleared first, so a result still in the analyser finds scanning false and reports
        // nothing.
        scanning = false
        cameraProvider?.unbindAll()
        cameraProvider = null
        // After this, host is null, so later analyser results skip runOnUiThread and only clear
        // analysing.
        host?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        host = null
    }

    /**
     * The view finder and executor are passed as lambdas so they are read when the provider is
     * ready, after the view may be gone; onBound keeps the provider so close and onDestroyView can
     * unbind it.
     */
    fun setUpCamera() = BackCamera.bind(this, TAG, { binding?.viewFinder }, { analysisExecutor }, ::onFrame,
        { cameraProvider = it }) { e -> callback?.onError(XPlatformException(e.message.toString(), e)) }
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the back handler is dropped with the
        // fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this, IdScannerFragmentOnCreateCallback())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return IdCameraUiContainerBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = binding ?: return
        // The close button only reports USER_CANCELLED to the callback.
        ui.cameraCloseButton.setOnClickListener { callback?.onCancel(OCRProcessStatus.USER_CANCELLED) }
        customization?.let {
            ui.hologram.setImageResource(it.logo)
            ui.hologram.contentDescription = it.text
        }
        // One thread, so frames are analysed in arrival order; it is shut down in onDestroyView.
        analysisExecutor = Executors.newSingleThreadExecutor()
        // Launched in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = CameraSetupCoroutine(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scanning = false
        cameraProvider?.unbindAll()
        // The camera is unbound before the executor is shut down, so no new frame is sent to a
        // stopped executor.
        analysisExecutor?.shutdown()
        analysisExecutor = null
        binding = null
    }
    //endregion

    //region Frames
    private fun onFrame(frame: ImageProxy) {
        // A dropped frame must be closed, or CameraX delivers no further frames.
        if (!scanning || analysing) {
            frame.close()
            return
        }
        ImageHelper.toUprightBitmap(frame, TAG)?.let { analyse(it) }
    }

    /**
     * Runs the analyser chain on one frame; an MRZ (or else a passcode) read ends the scan.
     */
    fun analyse(bitmap: Bitmap) {
        analysing = true
        // Rotation 0, since the bitmap is already upright.
        val dataContext = AnalyserDataContext(InputImage.fromBitmap(bitmap, 0), bitmap, rules)
        analyser.analyse(docType, dataContext, null) { pass ->
            host?.runOnUiThread {
                analysing = false
                // Scanning is checked again, so a pass after close or after an earlier detection
                // is ignored.
                if (pass && scanning) onDetected(dataContext)
            } ?: run { analysing = false }
        }
    }

    private fun onDetected(dataContext: AnalyserDataContext) {
        val mrz = dataContext.mrz
        val passcode = dataContext.passcode
        // MRZ wins over passcode; when both are empty nothing is reported and scanning goes on.
        when {
            !mrz.isNullOrEmpty() -> {
                // Cleared before the callback, so frames arriving meanwhile are dropped and only
                // one value is reported.
                scanning = false
                callback?.onValidated(mrz, true)
            }
            !passcode.isNullOrEmpty() -> {
                scanning = false
                callback?.onValidated(passcode, false)
            }
        }
    }
    //endregion

    companion object {
        /**
         * Also used as the tag of the fragment transaction in start().
         */
        private const val TAG = "IdScannerFragment"
    }
}
