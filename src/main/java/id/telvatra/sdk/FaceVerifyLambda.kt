/*
 * Sends a template verification request, with the view model's status and result LiveData and
 * Telvatra's verify callback.
 */
package id.telvatra.sdk

internal suspend fun FaceVerifyLambda(
    subId: String,
    m: FaceDetectionViewModel,
    formatStr: String,
    clientId: String?,
    reference: String?
) {
    // Call the LivenessVerifier to verify the template
    LivenessVerifier.verifyTemplate(
        subId,
        m.statusLiveData,
        m.resultLiveData,
        formatStr,
        Telvatra.verifyCallbackHandler,
        clientId,
        reference
    )
}
