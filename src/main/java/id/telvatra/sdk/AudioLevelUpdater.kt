/*
 * Writes each audio level it receives into the voice check view model's levelFlow, replacing the
 * previous value.
 */
package id.telvatra.sdk

import id.telvatra.sdk.view.voice.VoiceCheckActivity

internal class AudioLevelUpdater(private val activity: VoiceCheckActivity) : Function1<Float, Unit> {

   override operator fun invoke(floatValue: Float) {
      val viewModel = activity.viewModel.value
      viewModel.levelFlow.value = floatValue
   }
}
