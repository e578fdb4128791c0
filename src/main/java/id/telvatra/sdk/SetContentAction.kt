/*
 * Puts Content into the voice check activity's timer view. It passes the timer state from the view
 * model and two callbacks bound to the activity.
 */
package id.telvatra.sdk

import id.telvatra.sdk.view.voice.VoiceCheckActivity

class SetContentAction(private val activity: VoiceCheckActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.timerView.setContent {
            Content(
                activity.viewModel.value.timerState,
                RecordingStateCheck(activity),
                AudioLevelUpdater(activity)
            )
        }
    }
}
