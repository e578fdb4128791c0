/*
 * Updates the voice-check screen for each VoiceCheckStatus change. Each change sets the record
 * button's icon and animation, shows or hides the continue button and the upload progress, and
 * posts new title, subtitle and counter texts to the activity's view model. The binding calls are
 * made directly, so invoke must run on the main thread. The text values go through postValue and
 * reach observers on a later main-thread pass. Any field that a branch does not set keeps the
 * value an earlier status gave it.
 */
package id.telvatra.sdk

import android.view.View
import id.telvatra.sdk.view.voice.VoiceCheckActivity

internal class VoiceStateHandler(private val activity: VoiceCheckActivity) : (VoiceCheckStatus?) -> Unit {
    /**
     * A null status, or one without a branch, leaves the screen unchanged.
     */
    override fun invoke(status: VoiceCheckStatus?) {
        when (status) {
            // Returns the recorder to idle and zeroes the duration and amplitude texts; upload
            // progress visibility is left as it was.
            VoiceCheckStatus.RECORDABLE -> {
                activity.binding.voiceRecordButton.setIcon(R.drawable.ic_mic)
                activity.binding.voiceRecordButton.pauseAnimation()
                activity.binding.continueButton.visibility = View.INVISIBLE
                activity.viewModel.value.durationText.postValue("0.0")
                activity.viewModel.value.amplitudeText.postValue("0.0")
                activity.viewModel.value.titleText.postValue(activity.getString(R.string.tap_to_record))
                activity.viewModel.value.subtitleText.postValue(activity.getString(R.string.press_to_record))
            }
            // Continue button visibility and the counter texts are not touched here, so they keep
            // the values the previous status set.
            VoiceCheckStatus.RECORDING -> {
                activity.binding.voiceRecordButton.setIcon(R.drawable.ic_stop)
                activity.binding.voiceRecordButton.startAnimation()
                activity.viewModel.value.titleText.postValue(activity.getString(R.string.say_something))
                activity.viewModel.value.subtitleText.postValue(activity.getString(R.string.press_to_stop))
            }
            VoiceCheckStatus.RECORDED -> {
                activity.binding.voiceRecordButton.setIcon(R.drawable.ic_play)
                activity.binding.voiceRecordButton.pauseAnimation()
                activity.binding.continueButton.visibility = View.VISIBLE
                activity.viewModel.value.titleText.postValue(activity.getString(R.string.listen_or_delete))
            }
            // Only the button changes here; the titles and the continue button keep their earlier
            // values.
            VoiceCheckStatus.PLAYING -> {
                activity.binding.voiceRecordButton.setIcon(R.drawable.ic_stop)
                activity.binding.voiceRecordButton.startAnimation()
            }
            // Shows the upload progress and hides continue while verification runs.
            VoiceCheckStatus.LOADING -> {
                activity.binding.voiceRecordButton.setIcon(R.drawable.ic_cloud_fill)
                activity.binding.voiceRecordButton.uploadProgress.visibility = View.VISIBLE
                activity.binding.voiceRecordButton.pauseAnimation()
                activity.binding.continueButton.visibility = View.INVISIBLE
                activity.viewModel.value.titleText.postValue(activity.getString(R.string.verifying_your_voice))
                activity.viewModel.value.subtitleText.postValue(activity.getString(R.string.loading))
            }
            VoiceCheckStatus.SUCCESS -> {
                activity.binding.voiceRecordButton.setIcon(R.drawable.ic_checkmark_seal_fill)
                activity.binding.voiceRecordButton.uploadProgress.visibility = View.GONE
                activity.binding.voiceRecordButton.pauseAnimation()
                activity.binding.continueButton.visibility = View.VISIBLE
                activity.viewModel.value.titleText.postValue(activity.getString(R.string.voice_verification_successful))
                activity.viewModel.value.subtitleText.postValue(activity.getString(R.string.press_to_continue))
            }
            // Same steps as SUCCESS, with the failure icon and texts; continue stays visible.
            VoiceCheckStatus.FAILED -> {
                activity.binding.voiceRecordButton.setIcon(R.drawable.ic_xmark_seal_fill)
                activity.binding.voiceRecordButton.uploadProgress.visibility = View.GONE
                activity.binding.voiceRecordButton.pauseAnimation()
                activity.binding.continueButton.visibility = View.VISIBLE
                activity.viewModel.value.titleText.postValue(activity.getString(R.string.voice_verification_unsuccessful))
                activity.viewModel.value.subtitleText.postValue(activity.getString(R.string.press_to_continue))
            }
            else -> {}
        }
    }
}
