/*
 * Turns the voice-liveness API reply into the verification activity's result. It posts the
 * probability and score as five-decimal text to the view model, then chooses success or failure by
 * the probability. In both cases it sets the activity result with an Intent carrying the message
 * and both numbers. A null reply ends the activity through finishWithError with an API error
 * instead.
 */
package id.telvatra.sdk

import android.app.Activity
import android.content.Intent
import android.util.Log
import id.telvatra.sdk.api.response.AudioRes
import id.telvatra.sdk.view.voice.VoiceCheckActivity

class AudioResultHandler(private val activity: VoiceCheckActivity) : (AudioRes?) -> Unit {
    override fun invoke(it: AudioRes?) {
        if (it != null) {
            // durationText receives the probability and amplitudeText the score, each formatted to
            // five decimals, for example 0.83215.
            activity.viewModel.value.durationText.postValue(
                String.format(
                    "%.5f", it.probability
                )
            )
            activity.viewModel.value.amplitudeText.postValue(String.format("%.5f", it.score))
            Log.d(
                activity.tag,
                "Audio upload successful: Probability ${it.probability}, Score ${it.score}"
            )

            // The threshold is strict: a probability of exactly 0.7 takes the failure branch,
            // while 0.7001 succeeds.
            if (it.probability > 0.7) {
                val intent = Intent()
                intent.putExtra("message", activity.getString(R.string.voice_verification_successful))
                intent.putExtra("livenessProbability", it.probability)
                intent.putExtra("livenessScore", it.score)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.viewModel.value.recordingState.postValue(VoiceCheckStatus.COMPLETED)
            } else {
                val intent = Intent()
                intent.putExtra("message", activity.getString(R.string.voice_verification_unsuccessful))
                intent.putExtra("livenessProbability", it.probability)
                intent.putExtra("livenessScore", it.score)
                intent.putExtra("errorType", Telvatra.ErrorResultType.VOICE_LIVENESS_FAILED.name)
                // result code for a failed check
                activity.setResult(2, intent)
                activity.viewModel.value.recordingState.postValue(VoiceCheckStatus.ERROR)
            }
        }else{
            // A null reply sets no text field or recording state before finishing.
            VoiceCheckActivity.finishWithError(
                activity,
                "API error: " + activity.getString(R.string.noDataFound),
                Telvatra.ErrorResultType.ERROR_ON_CALLING_API
            )
        }
    }
}
