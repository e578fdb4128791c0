/*
 * Handles the face detection API response. When the first result has a non-empty template, it
 * copies quality metrics into the activity's variables and updates liveness flags on
 * variables.eventHandler. It then either saves the template, or shows a failure instruction and
 * counts the attempt. The template reaches processTemplate only once faceInFrame,
 * activeLivenessEnabled and videoInjectionEnabled are all true. A null or empty response is
 * reported as an API error, and a background wait for the camera always follows.
 */
package id.telvatra.sdk

import android.content.Context
import id.telvatra.sdk.api.response.ProcessRes
import id.telvatra.sdk.data.enum_.ConfidenceLevel
import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ProcessResHandler(private val activity: CaptureSession, private val context: Context) : (ProcessRes?) -> Unit {

   override operator fun invoke(res: ProcessRes?) {
      // Detection API callback
      if (res != null && res.size > 0 && res.get(0).template.isNotEmpty()) {
         val processRes = res[0]
         // The cast and the later face and eventHandler !! reads throw unless the session is a
         // FaceDetectionWithProcessActivity whose variables already hold both.
         val act = activity as FaceDetectionWithProcessActivity
         val variables = act.variables
         variables.results = processRes.qualityMetrics
         val livenessDetails = processRes.qualityMetrics.find { it.name == "liveness" }
         livenessDetails?.let {
            variables.scaleRatio = it.value
            val confidenceConfig = variables.confidenceLevel
            val confidenceApi = it.confidenceLevel
            val face = variables.face!!
            // Active liveness
            variables.eventHandler!!.apply {
               // A new face is being tracked, so the liveness checks start over
               val trackingId = face.trackingId
               if (trackingId != null) {
                  val faceId = trackingId.toString()
                  // message holds the last tracking id seen. A new id, for example 7 after 3,
                  // clears faceInFrame and, when those checks are on, both liveness flags.
                  if (faceId != message) {
                     faceInFrame = false
                     if (Telvatra.activeLivenessCheck) activeLivenessEnabled = false
                     if (Telvatra.videoInjectionCheck) videoInjectionEnabled = false
                     message = faceId
                  }
               }
               // Accept the API confidence when it reaches the configured level
               if (!faceInFrame) {
                  // Lists the API levels each configured level accepts, so the API level must be
                  // at least the configured one. With Medium configured, a Low result leaves
                  // faceInFrame false, and a level missing from the map accepts nothing.
                  val acceptedLevels = mapOf(
                     ConfidenceLevel.Disabled to setOf(
                        ConfidenceLevel.Disabled,
                        ConfidenceLevel.Low,
                        ConfidenceLevel.Medium,
                        ConfidenceLevel.High
                     ),
                     ConfidenceLevel.Low to setOf(ConfidenceLevel.Low, ConfidenceLevel.Medium, ConfidenceLevel.High),
                     ConfidenceLevel.Medium to setOf(ConfidenceLevel.Medium, ConfidenceLevel.High),
                     ConfidenceLevel.High to setOf(ConfidenceLevel.High)
                  )[confidenceConfig]
                  if (acceptedLevels != null && acceptedLevels.contains(confidenceApi)) faceInFrame = true
               }
            }
         }
         // Global quality
         processRes.qualityMetrics.find { it.name == "global_quality" }?.let {
            variables.offsetRatio = it.value
         }
         processRes.jwt?.let { variables.errorText = it }
         when {
            // Save successful liveness result
            variables.eventHandler!!.faceInFrame -> {
               variables.message = processRes.template
            }

            // Now convert it to string based on the key
            else -> livenessDetails?.`enum`
               .let { // Reason of liveness check failure
                  // Runs even when the liveness metric is absent. Unknown enums show no
                  // instruction, but the attempt is still counted.
                  when (it) {
                     "SHARPNESS_ERROR" -> R.string.msgLivenessSharpnessFailed
                     "ILLUMINATION_ERROR" -> R.string.msgLivenessIlluminationFailed
                     else -> null
                  }?.let {
                     val str = context.resources.getString(it)
                     (activity as FaceDetectionBaseActivity).showInstruction(str, true)
                  }
                  // Count the failed attempt
                  variables.eventHandler!!.attemptCount++
               }
         }
         // Process the template once all liveness checks have passed
         val eventHandler = variables.eventHandler!!
         // This handler only ever clears the last two flags, so after a tracking id change the
         // template waits until they are set true again.
         if (eventHandler.faceInFrame && eventHandler.activeLivenessEnabled && eventHandler.videoInjectionEnabled) {
            variables.faceDetected = true
            act.processTemplate(processRes.template)
         }
      } else {
         // Empty response
         FaceCaptureHelper.reportApiError(
            activity,
            context.getString(R.string.noDataFound)
         )
      }
      // Uses a new scope on each call and launches without waiting, whichever branch ran.
      CoroutineScope(Dispatchers.Default).launch {
         FaceCaptureHelper.awaitCameraReady(activity)
      }
   }
}
