/*
 * Renders each string from a queue as a QR code bitmap off the main thread and passes it to a
 * callback. The queue, interval and callback go to the base IntervalEmitter, and
 * processingDelegate, set in init, sends each item it is given through generateQRCodeImage. When
 * emitFirstQRCodeWithoutDelay is set, start takes the head item itself and renders and delivers
 * it. Only after that does it call the base start, which then works on the rest of the queue.
 */
package pt.sibs.android.mbway.core.shared

import android.graphics.Bitmap
import android.util.Size

import java.util.Queue

import org.jetbrains.anko.doAsync

import sibs.sw.intra.customqrcode.custom.CustomQRCode

class QRCodeIntervalEmitter(
    override val inputItems: Queue<String>,
    override val intervalInMilliseconds: Long,
    override val outputCallback: (Bitmap) -> Unit,
    private val emitFirstQRCodeWithoutDelay: Boolean,
    private val customQRCodeImageGenerator: CustomQRCode,
    private val qrCodeSize: Size,
    private val qrCodeLogo: Bitmap? = null
) : IntervalEmitter<String, Bitmap>(inputItems, intervalInMilliseconds, outputCallback) {

    /**
     * Assigned in init to render the string asynchronously and report the bitmap through the
     * supplied completion lambda.
     */
    override lateinit var processingDelegate: ((String, (Bitmap) -> Unit) -> Unit)

    init {
        processingDelegate = { qrCodeString, processingComplete ->
            generateQRCodeImage(qrCodeString, processingComplete)
        }
    }

    override fun start() {
        if (emitFirstQRCodeWithoutDelay) {
            // poll removes the head item, so the base start never sees it again; on an empty queue
            // it returns null and neither a bitmap nor super.start() follows.
            val firstQRCodeString = inputItems.poll()
            firstQRCodeString?.let { fqrcs ->
                generateQRCodeImage(fqrcs) { bmp ->
                    outputCallback(bmp)
                    // Runs inside the completion lambda, so it is called on the doAsync background
                    // thread and only once the first bitmap has been delivered.
                    super.start()
                }
            }
        } else {
            super.start()
        }
    }

    private fun generateQRCodeImage(
        qrCodeString: String,
        onProcessingComplete: (Bitmap) -> Unit
    ) {
        // The completion lambda is called from this background block, not from the UI thread.
        doAsync {
            val width: Int = qrCodeSize.width
            val height: Int = qrCodeSize.height

            // Render with a copy of the logo that keeps its config and mutability; falls back to the original
            // logo when it has no config or the copy fails.
            val mutableQRCodeLogo: Bitmap? = qrCodeLogo?.let { logo ->
                logo.config?.let { config -> logo.copy(config, logo.isMutable) } ?: logo
            }

            val qrCodeBitmap: Bitmap =
                customQRCodeImageGenerator.generateQRCodeWithLogo(
                    qrCodeString,
                    width,
                    height,
                    mutableQRCodeLogo,
                    true,
                    true
                )
            onProcessingComplete(qrCodeBitmap)
        }
    }
}
