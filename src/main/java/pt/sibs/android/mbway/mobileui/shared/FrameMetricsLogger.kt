/*
 * Collects per-frame rendering timings for each activity name and logs a summary once no activity
 * is running. Each listener instance appends copies of the frame metrics and drop counts it
 * receives to a map in the companion object, keyed by its activity name, so instances with the
 * same name feed one list. onStop checks the activity counter on BaseActivity and, when it is
 * zero, logs totals and first-frame, average and max lines per activity, then empties the map.
 * Durations are read in nanoseconds and logged in milliseconds.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.view.FrameMetrics
import android.view.Window
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class FrameMetricsLogger(val activityName: String) : Window.OnFrameMetricsAvailableListener {
    /**
     * Multiplies nanosecond durations into milliseconds, e.g. 16,000,000 ns * 1e-6 = 16.0 ms.
     */
    val nsToMs = 1e-6

    override fun onFrameMetricsAvailable(
        window: Window,
        frameMetrics: FrameMetrics,
        dropCountSinceLastInvocation: Int
    ) {
        // A copy is stored so that later summaries read this frame's values and not the object
        // passed into the callback.
        val metricsCopy = FrameMetrics(frameMetrics)

        // Appends to the existing list for this name, or creates a one-element list on the first
        // frame, so a stored list is never empty.
        activityFrames[activityName]?.apply {
            add(metricsCopy to dropCountSinceLastInvocation)
        } ?: run {
            activityFrames[activityName] = mutableListOf(metricsCopy to dropCountSinceLastInvocation)
        }

        frameMetrics.getMetric(FrameMetrics.FIRST_DRAW_FRAME)
    }

    /**
     * When other activities are still counted as running, nothing is logged or cleared and samples
     * keep accumulating across activities.
     */
    fun onStop() {
        // Session summary is logged and reset once no activity is running
        if (BaseActivity.activitiesOnCount == 0) {
            Logger.d(tag = "Frame", "-- Session Values --")
            // Keys are logged in alphabetical order, so output order does not depend on HashMap
            // iteration.
            activityFrames.keys.sorted().forEach {
                // Sum of drop counts over all samples, e.g. counts 0, 2 and 1 give 3.
                val dropped = activityFrames[it]?.sumOf { it.second } ?: 0
                Logger.d(tag = "Frame", "$it -> samples ${activityFrames[it]?.size ?: 0} | dropped $dropped")
                logActivityFirstFrameAvg(it)
                logActivityAverage(it)
                logActivityMax(it)
            }
            Logger.d(tag = "Frame", "----------------------")
            // Clearing here makes the next session start from an empty map, so summaries never mix
            // sessions.
            activityFrames.clear()
        }
    }

    /**
     * Maps each stored sample to a duration in ms and averages it, one metric at a time; the drop
     * count is averaged the same way, e.g. 0, 2 and 1 give 1.0.
     */
    private fun logActivityAverage(activityName: String) {
        val dropped = activityFrames[activityName]?.map { it.second.toDouble() }?.average() ?: 0.0

        val total = activityFrames[activityName]?.map { it.first.getMetric(FrameMetrics.TOTAL_DURATION) * nsToMs }?.average() ?: 0.0
        val measure = activityFrames[activityName]?.map { it.first.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION) * nsToMs }?.average() ?: 0.0
        val draw = activityFrames[activityName]?.map { it.first.getMetric(FrameMetrics.DRAW_DURATION) * nsToMs }?.average() ?: 0.0
        val input = activityFrames[activityName]?.map { it.first.getMetric(FrameMetrics.INPUT_HANDLING_DURATION) * nsToMs }?.average() ?: 0.0
        val unknown = activityFrames[activityName]?.map { it.first.getMetric(FrameMetrics.UNKNOWN_DELAY_DURATION) * nsToMs }?.average() ?: 0.0

        val animation: Double = activityFrames[activityName]?.map { it.first.getMetric(FrameMetrics.ANIMATION_DURATION) * nsToMs }?.average() ?: 0.0
        val swap = activityFrames[activityName]?.map { it.first.getMetric(FrameMetrics.SWAP_BUFFERS_DURATION) * nsToMs }?.average() ?: 0.0
        val commandIssue = activityFrames[activityName]?.map { it.first.getMetric(FrameMetrics.COMMAND_ISSUE_DURATION) * nsToMs }?.average() ?: 0.0

        logValues(
            activityName,
            "Average",
            dropped,
            total,
            measure,
            input,
            draw,
            animation,
            commandIssue,
            swap,
            unknown
        )
    }


    /**
     * Same per-metric mapping as the average, but keeps the largest value; each metric's max may
     * come from a different frame.
     */
    private fun logActivityMax(activityName: String) {
        val dropped = activityFrames[activityName]?.maxOfOrNull { it.second }?.toDouble() ?: 0.0

        val total = activityFrames[activityName]?.map { it.first.getMetric(FrameMetrics.TOTAL_DURATION) * nsToMs }?.maxOrNull() ?: 0.0
        val measure = activityFrames[activityName]?.map { it.first.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION) * nsToMs }?.maxOrNull() ?: 0.0
        val draw = activityFrames[activityName]?.map { it.first.getMetric(FrameMetrics.DRAW_DURATION) * nsToMs }?.maxOrNull() ?: 0.0
        val input = activityFrames[activityName]?.map { it.first.getMetric(FrameMetrics.INPUT_HANDLING_DURATION) * nsToMs }?.maxOrNull() ?: 0.0
        val unknown = activityFrames[activityName]?.map { it.first.getMetric(FrameMetrics.UNKNOWN_DELAY_DURATION) * nsToMs }?.maxOrNull() ?: 0.0

        val animation = activityFrames[activityName]?.map { it.first.getMetric(FrameMetrics.ANIMATION_DURATION) * nsToMs }?.maxOrNull() ?: 0.0
        val swap = activityFrames[activityName]?.map { it.first.getMetric(FrameMetrics.SWAP_BUFFERS_DURATION) * nsToMs }?.maxOrNull() ?: 0.0
        val commandIssue =
            activityFrames[activityName]?.map { it.first.getMetric(FrameMetrics.COMMAND_ISSUE_DURATION) * nsToMs }?.maxOrNull() ?: 0.0


        logValues(
            activityName,
            "Max",
            dropped,
            total,
            measure,
            input,
            draw,
            animation,
            commandIssue,
            swap,
            unknown
        )
    }


    /**
     * Averages only samples flagged as a first draw; if none are flagged, average of the empty
     * list yields NaN, since the 0.0 fallback applies only when the activity key is absent.
     */
    private fun logActivityFirstFrameAvg(activityName: String) {
        val firstFrames = activityFrames[activityName]?.filter { it.first.getMetric(FrameMetrics.FIRST_DRAW_FRAME) > 0 } // FrameMetrics.FIRST_DRAW_FRAME == 1, other frames are 0
        val dropped = firstFrames?.map { it.second.toDouble() }?.average() ?: 0.0

        val total = firstFrames?.map { it.first.getMetric(FrameMetrics.TOTAL_DURATION) * nsToMs }?.average() ?: 0.0
        val measure = firstFrames?.map { it.first.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION) * nsToMs }?.average() ?: 0.0
        val draw = firstFrames?.map { it.first.getMetric(FrameMetrics.DRAW_DURATION) * nsToMs }?.average() ?: 0.0
        val input = firstFrames?.map { it.first.getMetric(FrameMetrics.INPUT_HANDLING_DURATION) * nsToMs }?.average() ?: 0.0
        val unknown = firstFrames?.map { it.first.getMetric(FrameMetrics.UNKNOWN_DELAY_DURATION) * nsToMs }?.average() ?: 0.0

        val animation = firstFrames?.map { it.first.getMetric(FrameMetrics.ANIMATION_DURATION) * nsToMs }?.average() ?: 0.0
        val swap = firstFrames?.map { it.first.getMetric(FrameMetrics.SWAP_BUFFERS_DURATION) * nsToMs }?.average() ?: 0.0
        val commandIssue = firstFrames?.map { it.first.getMetric(FrameMetrics.COMMAND_ISSUE_DURATION) * nsToMs }?.average() ?: 0.0

        logValues(
            activityName,
            "FirstFrameAvg",
            dropped,
            total,
            measure,
            input,
            draw,
            animation,
            commandIssue,
            swap,
            unknown
        )
    }


    /**
     * Argument order must follow this parameter list (measure, input, draw, animation, command,
     * swap, unknown), since callers pass them by position.
     */
    private fun logValues(
        activityName: String,
        extraInfo: String,
        dropped: Double,
        total: Double,
        measure: Double,
        input: Double,
        draw: Double,
        animation: Double,
        commandIssue: Double,
        swap: Double,
        unknown: Double
    ) {
        // Times are formatted with TIME_FORMAT in the default locale, e.g. 16.6667 becomes 16.67;
        // the dropped value is printed unformatted.
        Logger.d(
            tag = "Frame",
            message = "$activityName [$extraInfo] -> dropped ${dropped} " +
                    "| total ${String.format(TIME_FORMAT, total)}ms [ measure ${String.format(TIME_FORMAT, measure)}ms | input ${
                        String.format(
                            TIME_FORMAT,
                            input
                        )
                    }ms | draw ${String.format(TIME_FORMAT, draw)}ms | animation ${
                        String.format(
                            TIME_FORMAT,
                            animation
                        )
                    }ms | command ${String.format(TIME_FORMAT, commandIssue)}ms | swap ${
                        String.format(
                            TIME_FORMAT,
                            swap
                        )
                    }ms | unknown ${String.format(TIME_FORMAT, unknown)}ms ]"
        )
    }

    companion object {
        /**
         * Shared by every logger instance for the life of the process, mapping activity name to
         * pairs of a metrics copy and the drops reported with it.
         */
        val activityFrames =
            hashMapOf<String, MutableList<Pair<FrameMetrics, Int>>>()

        /**
         * Two decimal places for every logged millisecond value.
         */
        const val TIME_FORMAT = "%.2f"
        const val LOGCAT_FRAMES = false
    }
}
