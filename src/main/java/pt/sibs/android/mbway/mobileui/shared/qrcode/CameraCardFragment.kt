/*
 * Runs the camera through the fragment's lifecycle and hands preview frames to text recognition.
 * hasPermission decides the content: its observer swaps in a preview surface or the access panel.
 * onResume and onPause open and release the camera, so it is held only while permitted and
 * resumed. The camera and the surface can appear in either order, so startCamera and
 * surfaceCreated both attach the display. After cardRead is set, nothing starts again in this
 * instance; parseCard is a pure function that can be used on its own.
 */
package pt.sibs.android.mbway.mobileui.shared.qrcode

import android.hardware.Camera
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.FragmentCameraAccessBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.Logger

/**
 * Reads a card with the camera: preview frames go to on-device text recognition until a card
 * number (Luhn-valid) and an expiry date show up, then [cardReadCallback] gets "<number>.<MM/YY>".
 * Without camera permission it shows the camera access screen, whose button calls
 * [permissionCallback]; the host updates [hasPermission] once the permission is granted. Its close button removes it,
 * which calls [closeCallback].
 */
class CameraCardFragment : Fragment() {

    /**
     * Set by newInstance before the view exists; the observer in onCreateView gets the current
     * value when it starts observing, then each later change.
     */
    val hasPermission = MutableLiveData<Boolean>()

    private var cardReadCallback: ((String, Boolean) -> Unit)? = null
    private var permissionCallback: (() -> Unit)? = null
    private var closeCallback: (() -> Unit)? = null

    private var container: FrameLayout? = null
    private var camera: Camera? = null
    private var recognizer: TextRecognizer? = null
    /**
     * True while one frame is being recognized; stopCamera also resets it.
     */
    private var recognizing = false
    /**
     * Once true it is never reset, so this instance reads at most one card and never reopens the
     * camera.
     */
    private var cardRead = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The camera, or the panel asking for its permission, covers the card form until a read or its close button
        // removes it.
        val root = inflater.inflate(R.layout.fragment_camera_card, container, false)
        root.setBackgroundColor(ContextCompat.getColor(inflater.context, R.color.white))
        this.container = root.findViewById(R.ViewIds.cameraCardContent)
        root.findViewById<View>(R.ViewIds.btnClose).setSingleOnClickListener {
            // Removing the fragment destroys its view, which in turn calls closeCallback.
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
        // Each permission change rebuilds the content area.
        hasPermission.observe(viewLifecycleOwner) { granted -> showContent(inflater, granted == true) }
        return root
    }

    override fun onPause() {
        super.onPause()
        // The camera is released on pause, so it is held only while the screen is resumed.
        stopCamera()
    }

    override fun onResume() {
        super.onResume()
        if (hasPermission.value == true) startCamera()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopCamera()
        // The recognizer is created lazily by onFrame and closed here, together with the view.
        recognizer?.close()
        recognizer = null
        container = null
        closeCallback?.invoke()
    }

    private fun showContent(inflater: LayoutInflater, granted: Boolean) {
        val root = container ?: return
        // Any open camera is released before its surface is removed.
        stopCamera()
        root.removeAllViews()
        if (granted) {
            val preview = SurfaceView(root.context)
            preview.holder.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                    // If the camera opened before the surface existed, the display is attached
                    // now; with no camera yet, startCamera attaches it later.
                    camera?.setPreviewDisplay(holder)
                    camera?.startPreview()
                }

                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit
                override fun surfaceDestroyed(holder: SurfaceHolder) = Unit
            })
            // The preview is the container's only child, which startCamera relies on when it looks
            // at index 0.
            root.addView(preview, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // If the fragment is not resumed yet, onResume opens the camera instead.
            if (isResumed) startCamera()
        } else {
            val binding = FragmentCameraAccessBinding.inflate(inflater, root, true)
            binding.icon.setImageResource(R.drawable.ic_camera)
            binding.paymentCameraAccess.setSingleOnClickListener { permissionCallback?.invoke() }
        }
    }

    private fun startCamera() {
        // Prevents opening the camera twice, and prevents reopening it after a card was read.
        if (camera != null || cardRead) return
        val opened = try {
            // Camera.open throws RuntimeException when the camera cannot be opened and returns
            // null when there is none; either way nothing opens and the preview stays empty.
            Camera.open()
        } catch (ex: RuntimeException) {
            Logger.exception(ex)
            null
        } ?: return
        camera = opened
        (container?.getChildAt(0) as? SurfaceView)?.holder?.let { holder ->
            if (holder.surface.isValid) opened.setPreviewDisplay(holder)
        }
        // Every preview frame goes to onFrame; stopCamera clears this callback before releasing
        // the camera.
        opened.setPreviewCallback { data, cam -> onFrame(data, cam) }
        opened.startPreview()
    }

    private fun stopCamera() {
        camera?.let {
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
        // Reset so frames are accepted again once the camera restarts.
        recognizing = false
    }

    /**
     * One frame is recognized at a time; frames arriving meanwhile are dropped.
     */
    private fun onFrame(data: ByteArray?, cam: Camera?) {
        if (data == null || cam == null || recognizing || cardRead) return
        // Frames are taken as NV21 at the preview size, with no rotation.
        val size = cam.parameters.previewSize
        val image = InputImage.fromByteArray(data, size.width, size.height, 0, InputImage.IMAGE_FORMAT_NV21)
        val client = recognizer ?: TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS).also { recognizer = it }
        recognizing = true
        client.process(image)
            .addOnSuccessListener { text ->
                val card = parseCard(text.text)
                if (card != null && !cardRead) {
                    // Set before stopCamera and the callback, so no later frame or result repeats
                    // the read.
                    cardRead = true
                    stopCamera()
                    cardReadCallback?.invoke(card, true)
                }
            }
            .addOnFailureListener { Logger.exception(it) }
            .addOnCompleteListener { recognizing = false }
    }

    companion object {

        /**
         * Matches 13 to 19 digits, each optionally followed by one space or dash, with no other
         * digits touching either end; "1234 5678 9012 3452" matches and reduces to 16 digits.
         */
        private val CARD_NUMBER = Regex("(?<!\\d)(?:\\d[ -]?){12,18}\\d(?!\\d)")
        /**
         * Matches a month from 01 to 12, a slash with optional whitespace around it, and two year
         * digits; parseCard's result drops that whitespace.
         */
        private val EXPIRY = Regex("(?<!\\d)(0[1-9]|1[0-2])\\s?/\\s?(\\d{2})(?!\\d)")

        /**
         * Finds a Luhn-valid number of 13 to 19 digits and an MM/YY date in recognized text, and
         * returns them as "<number>.<MM/YY>", or null while either is missing.
         */
        fun parseCard(text: String): String? {
            val number = CARD_NUMBER.findAll(text)
                .map { it.value.filter(Char::isDigit) }
                .firstOrNull { isLuhnValid(it) } ?: return null
            val expiry = EXPIRY.find(text) ?: return null
            return "$number.${expiry.groupValues[1]}/${expiry.groupValues[2]}"
        }

        private fun isLuhnValid(digits: String): Boolean {
            val sum = digits.reversed().mapIndexed { index, c ->
                val digit = c - '0'
                // From the right, every second digit is doubled, less 9 when above 9.
                // "1234567890123452" gives 28 from the kept digits and 32 from the doubled ones,
                // 60 in all, so it passes; "18" gives 8 + 2 = 10 and passes too.
                if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
            }.sum()
            return sum % 10 == 0
        }

        @JvmStatic
        fun newInstance(
            hasPermission: Boolean,
            cardReadCallback: (String, Boolean) -> Unit,
            permissionCallback: () -> Unit,
            closeCallback: () -> Unit
        ) = CameraCardFragment().apply {
            // Setting the value here, before onCreateView, lets the observer receive it as soon as
            // it starts.
            this.hasPermission.value = hasPermission
            this.cardReadCallback = cardReadCallback
            this.permissionCallback = permissionCallback
            this.closeCallback = closeCallback
        }
    }
}
