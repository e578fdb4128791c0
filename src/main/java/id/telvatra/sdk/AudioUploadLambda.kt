/*
 * Packs raw audio bytes into a multipart form upload and passes it to
 * Telvatra.audioCallbackHandler, which reports back through the owner view model's uploadError and
 * uploadResult.
 */
package id.telvatra.sdk

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal fun AudioUploadLambda(
    audioBytes: ByteArray,
    owner: CaptureViewModel
) {

    // The whole array, from offset 0 to audioBytes.size, becomes one part named audio_file,
    // labelled audio.mp3 and typed audio/mpeg.
    val requestBody: MultipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart(
            "audio_file",
            "audio.mp3",
            audioBytes.toRequestBody(
                "audio/mpeg".toMediaTypeOrNull(),
                0,
                audioBytes.size
            )
        )
        .build()
    Telvatra.audioCallbackHandler(
        requestBody,
        AudioResCallback(owner.uploadError, owner.uploadResult)
    )

}
