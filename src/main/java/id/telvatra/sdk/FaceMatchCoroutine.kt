/*
 * Turns a face match score into the authentication result on the decentralized path. It releases
 * the capture, checks the score against a threshold, reports the frame and then either sets an OK
 * result or finishes with a match failure.
 */
package id.telvatra.sdk

import android.app.Activity
import android.content.Intent
import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity

internal suspend fun FaceDetectionWithProcessActivity.faceMatchCoroutine(
    calculatedScore: Double?,
    currentEmbedding: FloatArray,
) {
    if(isDecentralized) {

        releaseCaptureOnUiThread()

        // Local biometric models use a lower match threshold
        val success = if (SdkSettings.useLocalBiometricModels) {
            (calculatedScore?:.0) > 0.45
        } else {
            (calculatedScore?:.0) > 0.5
        }
        // A null score counts as 0.0, so it is reported as zero and always fails. A score of 0.47
        // passes with local models (above 0.45) but fails otherwise (not above 0.5).
        sendFrame(calculatedScore?:.0, success)

        if (success) {
            viewModel.isFaceMatched.set(true)
            if (isDecentralized) {
                val authSuccessfulString = getString(R.string.authSuccessful)
                val data = Intent()
                data.putExtra("message", authSuccessfulString)
                setResult(Activity.RESULT_OK, data)

                // When the result fragment is shown, finish is not called here. Otherwise the
                // activity closes at once with the OK result already set.
                if (Telvatra.showResultFragment) {
                    FaceResultFragment(ResultType.FR_VERIFY, true, variables.frameBitmap).show(
                        supportFragmentManager, "FaceDetectionResultFragment"
                    )
                } else {
                    finish()
                }
            } else {
                finishWithLivenessResult(variables.faceMatchScore, variables.livenessScore, variables.resultMessage, variables.frameBitmap)
            }

        } else {
            // A failed match finishes with both scores at zero, an empty message and the
            // FACE_MATCH_FAILED error type.
            finishWithError(getString(R.string.authUnsuccessful), .0, .0,"", ResultType.AUTHENTICATION_RESULT, Telvatra.ErrorResultType.FACE_MATCH_FAILED)
        }

    } else {
        TODO()
    }
}
