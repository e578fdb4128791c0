/*
 * Composable that forwards the progress, the finish and change callbacks, and the colors straight
 * to VoiceLevelIndicator.
 */
package id.telvatra.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
private fun ProgressIndicatorLambda(progress: Float, onFinish: () -> Unit, onProgressChanged: (Float) -> Unit, colors: List<Color>, flags: Int) {
    VoiceLevelIndicator(progress = progress, onFinish = onFinish, onProgressChanged = onProgressChanged, colors = colors)
}
