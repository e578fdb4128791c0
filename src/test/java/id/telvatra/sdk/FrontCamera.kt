// Stand-in for the device's front camera behind CameraX (ProcessCameraProvider, ImageAnalysis,
// ImageCapture): Robolectric has no camera, so these shadows bind use cases without one, feed every
// bound analyzer the test's frame (a JPEG of `frame`) each 100 ms of the main looper's clock, and
// answer takePicture with that frame; capture runs the capture screen a host started.
package id.telvatra.sdk

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.media.Image
import android.os.Handler
import android.os.Looper
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCase
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.lifecycle.LifecycleCameraProviderImpl
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/**
 * The shadows below write this shared state and the tick reads it; reset clears frame along with
 * the rest, so a test sets frame only after calling reset.
 */
object FrontCamera {
    var frame: Bitmap? = null
    /**
     * A second setAnalyzer on the same ImageAnalysis replaces the first, and an entry gets frames
     * only while its use case is also in bound.
     */
    internal val analyzers = mutableMapOf<ImageAnalysis, Pair<Executor, ImageAnalysis.Analyzer>>()
    internal val bound = mutableSetOf<UseCase>()
    /**
     * Ticks run only as a test advances the main looper's clock, and capture's 100 ms steps give
     * one tick each.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var inFlight: JpegFrame? = null

    /**
     * Built once, through the declared constructor that takes a LifecycleCameraProviderImpl, made
     * accessible by reflection; getInstance's shadow hands out this same instance.
     */
    val provider: ProcessCameraProvider by lazy {
        ProcessCameraProvider::class.java.getDeclaredConstructor(LifecycleCameraProviderImpl::class.java)
            .apply { isAccessible = true }.newInstance(LifecycleCameraProviderImpl())
    }

    // A face-coloured oval centred on a plain backdrop, sized as the guidance asks.
    fun faceFrame(): Bitmap = Bitmap.createBitmap(960, 1280, Bitmap.Config.ARGB_8888).apply {
        val canvas = Canvas(this)
        canvas.drawColor(Color.DKGRAY)
        // The oval spans 168..792 by 240..1040, a 624 by 800 box centred at (480, 640), the middle
        // of the 960 by 1280 frame; TelvatraFlowTest's processRes reports the same box.
        canvas.drawOval(RectF(168f, 240f, 792f, 1040f), Paint().apply { color = Color.rgb(224, 172, 140) })
    }

    // Runs the capture screen that the host started for its result until it finishes, then hands its result to the host.
    fun capture(host: Activity) {
        // The host must already have started an activity for its result; the capture screen is
        // built from that start's intent.
        val started = shadowOf(host).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(FaceDetectionWithProcessActivity::class.java, started.intent).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        // Each pass moves the looper clock 100 ms, running one tick, and sleeps 20 ms of real time
        // so executors off the main thread can progress; the loop gives up after 20 s.
        while (!screen.isFinishing && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        // Whatever result the screen holds by then goes to the host's result callback.
        shadowOf(host).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    fun reset() {
        frame = null
        analyzers.clear()
        bound.clear()
        inFlight = null
        // Pending ticks are removed before a new one is posted, so only one tick chain runs
        // however often reset is called.
        handler.removeCallbacksAndMessages(null)
        handler.post(::tick)
    }

    // One frame a tick to each bound analyzer, once the last one was closed (keep-only-latest).
    private fun tick() {
        val bitmap = frame
        // The gate passes when inFlight is null (null != false) or closed (true), and waits while
        // it is open (false).
        if (bitmap != null && inFlight?.closed != false) {
            // Each bound analyzer gets its own JpegFrame on its own executor; with several,
            // inFlight ends as the last one, so only its close opens the gate.
            analyzers.filterKeys { it in bound }.values.forEach { (executor, analyzer) ->
                val proxy = JpegFrame(bitmap).also { inFlight = it }
                executor.execute { analyzer.analyze(proxy) }
            }
        }
        // Rescheduled even when nothing was sent, so frames start at most 100 ms after frame is
        // set or a frame is closed.
        handler.postDelayed(::tick, 100)
    }

    class JpegFrame(private val bitmap: Bitmap) : ImageProxy {
        /**
         * Compressed once, at quality 90; each getBuffer wraps the same bytes in a new buffer at
         * position 0.
         */
        private val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        var closed = false
        private var crop = Rect(0, 0, bitmap.width, bitmap.height)

        /**
         * Only marks the frame; tick reads this mark to release the next one.
         */
        override fun close() { closed = true }
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { rect?.let { crop = it } }
        override fun getFormat() = ImageFormat.JPEG
        override fun getHeight() = bitmap.height
        override fun getWidth() = bitmap.width
        override fun toBitmap() = bitmap
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
        })
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
        override fun getImage(): Image = object : Image() {
            override fun getFormat() = ImageFormat.JPEG
            override fun getWidth() = bitmap.width
            override fun getHeight() = bitmap.height
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes(): Array<Plane> = arrayOf(object : Plane() {
                override fun getRowStride() = 0
                override fun getPixelStride() = 0
                override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
            })
            override fun close() {}
        }
    }
}

/**
 * Shadows the Kotlin companion that holds getInstance; the future is already complete.
 */
@Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider\$Companion", isInAndroidSdk = false)
class ShadowCameraProviderCompanion {
    @Implementation
    fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(FrontCamera.provider)
}

@Implements(value = ProcessCameraProvider::class, isInAndroidSdk = false)
class ShadowProcessCameraProvider {
    @Implementation
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera? {
        FrontCamera.bound += useCases
        return null
    }

    /**
     * Removes only the given use cases; their analyzers stay in the map but get no frames until
     * bound again.
     */
    @Implementation
    fun unbind(vararg useCases: UseCase) { FrontCamera.bound -= useCases.toSet() }

    @Implementation
    fun unbindAll() { FrontCamera.bound.clear() }
}

@Implements(value = ImageAnalysis::class, isInAndroidSdk = false)
class ShadowImageAnalysis {
    /**
     * The ImageAnalysis that this call was made on, which keys the analyzer map.
     */
    @org.robolectric.annotation.RealObject
    lateinit var real: ImageAnalysis

    @Implementation
    fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        FrontCamera.analyzers[real] = executor to analyzer
    }
}

@Implements(value = ImageCapture::class, isInAndroidSdk = false)
class ShadowImageCapture {
    @Implementation
    fun takePicture(executor: Executor, callback: ImageCapture.OnImageCapturedCallback) {
        // With no frame set, the method returns without calling the callback; the new JpegFrame is
        // not tracked in inFlight, so it does not hold back analyzers.
        val frame = FrontCamera.frame ?: return
        executor.execute { callback.onCaptureSuccess(FrontCamera.JpegFrame(frame)) }
    }
}
