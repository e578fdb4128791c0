package pt.sibs.xplatform.sdk.modules.ocr.shared.utils

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.Executor
import pt.sibs.xplatform.framework.utils.Logger

/** The OCR camera screens' camera: the back camera's preview and its RGBA frames, bound to the screen's view. */
object BackCamera {

    /**
     * Binds once the camera provider is ready, unless the screen's view finder or its analysis executor is gone by
     * then. The provider goes to onBound before the use cases are bound; a failure goes to onError.
     */
    fun bind(
        fragment: Fragment,
        tag: String,
        viewFinder: () -> PreviewView?,
        executor: () -> Executor?,
        onFrame: (ImageProxy) -> Unit,
        onBound: (ProcessCameraProvider) -> Unit,
        onError: (Exception) -> Unit
    ) {
        val context = fragment.context ?: return
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            val finder = viewFinder() ?: return@addListener
            try {
                val provider = future.get()
                onBound(provider)
                val preview = Preview.Builder().build().also { it.surfaceProvider = finder.surfaceProvider }
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                    .build()
                analysis.setAnalyzer(executor() ?: return@addListener) { frame -> onFrame(frame) }
                provider.unbindAll()
                provider.bindToLifecycle(fragment.viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            } catch (e: Exception) {
                Logger.loge(tag, "Camera setup failed", e)
                onError(e)
            }
        }, ContextCompat.getMainExecutor(context))
    }
}
