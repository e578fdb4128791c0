/*
 * Shows a remaining time as text and as a percentage on a progress bar. Updates each second only
 * while an hour or less remains. startCounter cancels any earlier timer and draws the starting
 * state at once. If at most HOUR remains, a CountDownTimer then redraws on each tick against the
 * same totalTime. On finish it zeroes the bar and calls the caller's callback. Detaching the view
 * cancels the timer.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.concurrent.TimeUnit
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.TimeCountdownBinding

class TimeCountdown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var binding: TimeCountdownBinding
    private var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * Lengths in milliseconds; MONTH is 30 DAYs.
         */
        const val MONTH: Long = 2592000000
        const val DAY: Long = 86400000
        const val HOUR: Long = 3600000
        const val SECOND: Long = 1000
    }

    init {
        val inflatedLayout: View = LayoutInflater.from(context).inflate(R.layout.time_countdown, this, true)
        binding = TimeCountdownBinding.bind(inflatedLayout)
    }

    fun startCounter(totalTime: Long, timeLeft: Long, onFinish: () -> Unit) {
        stopCounter()
        binding.timeLeft.text = timeTextFormat(timeLeft)
        // Share of totalTime still left, truncated, e.g. 30000 of 60000 gives 50.
        binding.timerProgress.progress = ((timeLeft.toFloat() / totalTime) * 100).toInt()
        // Longer spans keep this static text, so no timer runs; exactly HOUR still counts down.
        if (timeLeft > HOUR) return
        // The countdown starts at timeLeft and ticks every 1000 ms.
        countDownTimer = object : CountDownTimer(timeLeft, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.timeLeft.text = timeTextFormat(millisUntilFinished)
                binding.timerProgress.progress = ((millisUntilFinished.toFloat() / totalTime) * 100).toInt()
            }

            override fun onFinish() {
                binding.timerProgress.progress = 0
                onFinish()
            }
        }
        countDownTimer?.start()
    }

    private fun timeTextFormat(millisUntilFinished: Long): String {
        val time: String
        time = when {
            // Gives mm:ss, e.g. 125000 ms is 2 minutes and 125 % 60 = 5 seconds, so "02:05".
            millisUntilFinished < HOUR -> {
                String.format(
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                )
            }
            millisUntilFinished < DAY -> {
                val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                // Hours are truncated, so 1.5 h (5400000) still picks the singular text.
                if (hours == 1.toLong()) {
                    context.getString(R.string.pendingOperationHourSingular, "$hours")
                } else {
                    context.getString(R.string.pendingOperationHourPlural, "$hours")
                }
            }
            millisUntilFinished < MONTH -> {
                val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                if (days == 1.toLong()) {
                    context.getString(R.string.pendingOperationDaySingular, "$days")
                } else {
                    context.getString(R.string.pendingOperationDayPlural, "$days")
                }
            }
            else -> {
                // Months are whole 30-day blocks, e.g. 75 days gives 2 and the plural text.
                val months = TimeUnit.MILLISECONDS.toDays(millisUntilFinished) / 30
                if (months == 1.toLong()) {
                    context.getString(R.string.pendingOperationMonthSingular, "$months")
                } else {
                    context.getString(R.string.pendingOperationMonthPlural, "$months")
                }
            }
        }
        return time
    }


    private fun stopCounter() {
        countDownTimer?.cancel()
    }

    /**
     * Stops the ticks from updating this view's children after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCounter()
    }
}
