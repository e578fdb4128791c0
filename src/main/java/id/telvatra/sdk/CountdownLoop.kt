/*
 * Runs a Compose countdown by waiting for one frame at a time, with each frame's callback updating
 * remainingTime, until that value hits zero or the coroutine is cancelled.
 */
package id.telvatra.sdk

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.countdownLoop(
    remainingTime: MutableFloatState,
    duration: Float,
    onFinished: () -> Unit
) {
    val startTime = System.nanoTime()
    // If remainingTime starts at or below zero, the loop never runs and onFinished is not called.
    while (remainingTime.floatValue > 0 && isActive) {
        withFrameNanos(CountdownFrameCallback(startTime, duration, onFinished, remainingTime))
    }
}
