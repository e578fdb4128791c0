/*
 * Handles the face verification API response. A non-empty score is parsed and compared with a
 * threshold, and the capture is released and the frame sent with the pass flag. The activity then
 * finishes with a liveness result built from variables, or with a FACE_MATCH_FAILED error. A null
 * response or empty score is reported as an API error.
 */
package id.telvatra.sdk

import android.content.Context
import id.telvatra.sdk.api.response.VerifyRes
import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity

internal class VerifyResultHandler(private val activity: CaptureSession, private val context: Context) : (VerifyRes?) -> Unit {

   override operator fun invoke(res: VerifyRes?) {
      if (res != null && res.score.isNotEmpty()) {
         val vModel = (activity as FaceDetectionBaseActivity).viewModel as FaceDetectionViewModel?
         vModel?.isProcessing?.set(true)
         val score = res.score.toDouble()
         val act = activity as FaceDetectionWithProcessActivity
         act.releaseCaptureOnUiThread()
         // The comparison is strict, so without local models a score of exactly 0.5 fails.
         val threshold = if (SdkSettings.useLocalBiometricModels) 0.45 else 0.5
         act.sendFrame(score, score > threshold)
         when {
            score > threshold -> {
               (act.viewModel as FaceDetectionViewModel).isProcessing.set(true)
               act.variables.let { data ->
                  act.finishWithLivenessResult(
                     data.scaleRatio,
                     data.offsetRatio,
                     data.errorText,
                     data.frameBitmap
                  )
               }
            }
            // Return negative result for the face
            else -> {
               act.finishWithError(
                  act.getString(R.string.strVerificationFailed),
                  0.0,
                  0.0,
                  "",
                  ResultType.AUTHENTICATION_RESULT,
                  Telvatra.ErrorResultType.FACE_MATCH_FAILED
               )
            }
         }
      } else {
         // Empty response
         FaceCaptureHelper.reportApiError(
            activity,
            context.getString(R.string.noDataFound)
         )
      }
   }
}
