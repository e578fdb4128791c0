/*
 * Shows the voice check screen's level bars, recomposing each time the view model's level flow
 * gives a new value.
 */
package id.telvatra.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import id.telvatra.sdk.view.voice.VoiceCheckActivity

class VoiceLevelBarsContent(private val activity: VoiceCheckActivity) {
    @Composable
    operator fun invoke() {
        // Only the last bytesPerFrame levels are kept as bars.
        ComposeSection(
            bytesPerFrame = activity.viewModel.value.bytesPerFrame,
            averageAmplitude = activity.viewModel.value.level.collectAsState().value
        )
    }
}
