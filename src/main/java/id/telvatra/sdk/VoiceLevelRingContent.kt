/*
 * Draws VoiceLevelIndicator.Content from the activity's view model, passing the same
 * indicatorState for both parameters; each recomposition reads the view model again.
 */
package id.telvatra.sdk

import androidx.compose.runtime.Composable
import id.telvatra.sdk.view.voice.VoiceCheckActivity

// Content of the voice check screen
internal class VoiceLevelRingContent(private val activity: VoiceCheckActivity) {
   @Composable
   operator fun invoke() {
      val viewModel: CaptureViewModel = this.activity.viewModel.value
      VoiceLevelIndicator.Content(viewModel.indicatorState, viewModel.indicatorState)
   }
}
