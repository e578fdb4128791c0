/*
 * Passes an API failure message to VoiceCheckActivity.finishWithError with the
 * ERROR_ON_CALLING_API result type, prefixed with "API error: "; a null message shows as "null".
 */
package id.telvatra.sdk

import id.telvatra.sdk.view.voice.VoiceCheckActivity

/**
 * Error handler for API calls
 */
internal class ApiErrorHandler(private val activity: VoiceCheckActivity) : (String?) -> Unit {
    override fun invoke(message: String?) {
        VoiceCheckActivity.finishWithError(
            activity,
            "API error: $message",
            Telvatra.ErrorResultType.ERROR_ON_CALLING_API
        )
    }
}
