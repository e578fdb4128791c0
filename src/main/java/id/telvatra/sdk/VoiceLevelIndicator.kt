package id.telvatra.sdk

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlinx.coroutines.flow.StateFlow

/** Longest voice recording, after which the timer asks the recording to stop. */
private const val RECORDING_TIME_MS = 10_000

private val indicatorColors = listOf(Color(0xFF624498), Color(0xFF9C7BD3), Color(0xFF624498))

/**
 * Recording timer ring: runs from progress to full over what is left of the recording time,
 * reporting each step, then calls onFinish.
 */
@Composable
fun VoiceLevelIndicator(
    progress: Float,
    onFinish: () -> Unit,
    onProgressChanged: (Float) -> Unit,
    colors: List<Color> = indicatorColors,
) {
    val animated = remember { Animatable(progress) }
    LaunchedEffect(Unit) {
        animated.animateTo(1f, tween(((1f - progress) * RECORDING_TIME_MS).toInt(), easing = LinearEasing)) {
            onProgressChanged(value)
        }
        onFinish()
    }
    Ring(animated.value, colors)
}

object VoiceLevelIndicator {
    /**
     * The ring drawn from the recorded progress while no timer runs (after a recording).
     */
    @Composable
    fun Content(progress: StateFlow<Float>, level: StateFlow<Float>) {
        val value by progress.collectAsState()
        val shown by level.collectAsState()
        Ring(maxOf(value, shown), indicatorColors)
    }
}

@Composable
private fun Ring(progress: Float, colors: List<Color>) {
    Canvas(Modifier.fillMaxSize()) {
        val width = size.minDimension / 12
        drawArc(
            Brush.sweepGradient(colors), -90f, 360f * progress.coerceIn(0f, 1f), false,
            style = Stroke(width, cap = StrokeCap.Round)
        )
    }
}

/**
 * The timer of a recording that starts at timerState.
 */
@Composable
fun Content(timerState: StateFlow<Float>, onFinish: () -> Unit, onProgressChanged: (Float) -> Unit) {
    VoiceLevelIndicator(timerState.value, onFinish, onProgressChanged)
}

/**
 * Level bars: keeps the last bytesPerFrame levels and draws them.
 */
@Composable
fun ComposeSection(bytesPerFrame: Int, averageAmplitude: Float) {
    val history = remember { mutableStateListOf<Float>() }
    LaunchedEffect(averageAmplitude) {
        history.add(averageAmplitude)
        while (history.size > bytesPerFrame) history.removeAt(0)
    }
    ComposeSection(6f, 4f, history)
}

/**
 * One vertical bar per value (0..1), brushWidth wide and spacing apart, centred on the middle line.
 */
@Composable
fun ComposeSection(brushWidth: Float, spacing: Float, voiceList: List<Float>) {
    Canvas(Modifier.fillMaxSize()) {
        val middle = size.height / 2
        voiceList.forEachIndexed { index, value ->
            val x = index * (brushWidth + spacing) + brushWidth / 2
            val half = maxOf(brushWidth / 2, value.coerceIn(0f, 1f) * middle)
            drawLine(Color(0xFF624498), Offset(x, middle - half), Offset(x, middle + half), brushWidth, StrokeCap.Round)
        }
    }
}
