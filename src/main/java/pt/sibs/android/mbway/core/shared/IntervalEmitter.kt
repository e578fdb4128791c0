/*
 * Works through a queue at a fixed pace. Each tick polls one input, hands it to processingDelegate
 * and posts a step on the main looper for intervalInMilliseconds later. That step delivers one
 * processed output and starts the next tick. Outputs enter processedOutputQueue whenever the
 * delegate calls back, and delivery blocks on a background thread in take() until one is there, so
 * outputs arrive in the order they finished, one per tick. stop only blocks later ticks; a step
 * already posted still runs and delivers.
 */
package pt.sibs.android.mbway.core.shared

import android.os.Handler
import android.os.Looper
import java.util.Date
import java.util.Queue
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import org.jetbrains.anko.doAsync
import pt.sibs.android.mbway.mobileui.shared.Logger

abstract class IntervalEmitter<RAW_INPUT, PROCESSED_OUTPUT>(open val inputItems: Queue<RAW_INPUT>,
                                                             open val intervalInMilliseconds: Long,
                                                             open val outputCallback: (PROCESSED_OUTPUT) -> Unit) {

    /**
     * The delegate must call its callback once for each input; otherwise the matching take() waits
     * forever on its background thread.
     */
    abstract var processingDelegate: (RAW_INPUT, (PROCESSED_OUTPUT) -> Unit) -> Unit

    var stop:Boolean = false

    private val handler = Handler(Looper.getMainLooper())

    val processedOutputQueue: BlockingQueue<PROCESSED_OUTPUT> = LinkedBlockingQueue()

    open fun start() {
        emmitItemsWithDelay()
    }

    open fun stop() {
        stop = true
    }

    private fun emmitItemsWithDelay() {
        // An empty queue ends the loop, and items added later are not picked up until start is
        // called again.
        if (!stop && !inputItems.isEmpty()) {
            val rawInput = inputItems.poll()
            if (rawInput != null) {

                Logger.d("IntervalEmitter", "Initiating processing of input ${rawInput.toString()}${Date()}")

                processingDelegate(rawInput) { processedOutput ->
                    processedOutputQueue.add(processedOutput)

                    Logger.d("IntervalEmitter", "New processed output item $processedOutput added to queue at ${Date()}")
                }

                handler.postDelayed({
                    retrieveProcessedItemFromQueue()
                    emmitItemsWithDelay()
                }, intervalInMilliseconds)
            }
        }
    }

    private fun retrieveProcessedItemFromQueue() {
        // outputCallback runs on the doAsync background thread, not the main thread, so callers
        // that touch views must switch threads themselves.
        doAsync {
            val processedOutput = processedOutputQueue.take()
            Logger.d("IntervalEmitter", "Processed output $processedOutput retrieved from queue at ${Date()}")
            outputCallback(processedOutput)
        }
    }

}
