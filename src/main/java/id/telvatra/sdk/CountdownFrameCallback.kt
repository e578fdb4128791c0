/*
 * A frame callback that works out the seconds left from each frame time and calls onFinished once
 * the countdown reaches zero.
 */
package id.telvatra.sdk

import androidx.compose.runtime.MutableFloatState

class CountdownFrameCallback(
    private val startTime: Long,
    private val duration: Float,
    private val onFinished: () -> Unit,
    private val remainingTime: MutableFloatState
) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        // Nanoseconds become seconds, so a frame 1.5e9 ns after start with a 3-second duration
        // leaves 1.5.
        val elapsed = (frameTimeNanos - startTime) / 1_000_000_000f
        remainingTime.floatValue = (duration - elapsed).coerceAtLeast(0f)
        if (remainingTime.floatValue == 0f) {
            onFinished()
        }
    }
}
