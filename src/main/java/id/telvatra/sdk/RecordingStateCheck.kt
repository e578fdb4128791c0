/*
 * Asks the voice check to stop by setting stopRequested, but only while recordingState is
 * RECORDING; in any other state the call does nothing.
 */
package id.telvatra.sdk

import id.telvatra.sdk.view.voice.VoiceCheckActivity

internal class RecordingStateCheck(private val activity: VoiceCheckActivity) : Function0<Unit> {

   override operator fun invoke() {
      val viewModel = activity.viewModel.value
      if (viewModel.recordingState.value == VoiceCheckStatus.RECORDING) {
         viewModel.stopRequested = true
      }
   }
}
