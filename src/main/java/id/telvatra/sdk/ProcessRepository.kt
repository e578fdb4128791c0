/*
 * Provides two suspend requests that build a body and run it through an injected ApiCaller, then
 * cast the result to BaseResult. A caller-supplied body always takes precedence. Without one, a
 * body is assembled from the other arguments, or stays null if they are missing.
 */
package id.telvatra.sdk

import id.telvatra.sdk.api.ApiInterface
import id.telvatra.sdk.api.result.BaseResult

import org.koin.java.KoinJavaComponent.inject

object ProcessRepository {
    suspend fun fetchLiveness(
        data: String?,
        body: HashMap<String, Any>?,
        autoDetect: Boolean,
    ): BaseResult {
        val apiCaller by inject<ApiCaller>(ApiCaller::class.java)
        // Without by, api remains the Lazy returned by inject, and the request object receives
        // that holder.
        val api = inject<ApiInterface>(ApiInterface::class.java)
        // With data "abc" and autoDetect true, the body is {configuration: [{name:
        // liveness_method, value: merged}, {name: selection_criteria, value: CLOSEST_TO_CAMERA}],
        // image: "abc"}. With data null, the body is null.
        val finalBody =
            body ?: if (data != null) {
                val livenessMethod = HashMap<String, String>()
                livenessMethod["name"] = "liveness_method"
                livenessMethod["value"] = "merged"
                val configuration = ArrayList<HashMap<String, String>>()
                configuration.add(livenessMethod)
                if (autoDetect) {
                    val selectionCriteria = HashMap<String, String>()
                    selectionCriteria["name"] = "selection_criteria"
                    selectionCriteria["value"] = "CLOSEST_TO_CAMERA"
                    configuration.add(selectionCriteria)
                }
                val livenessBody = HashMap<String, Any>()
                livenessBody["configuration"] = configuration
                livenessBody["image"] = data
                livenessBody
            } else null
        // If execute returns anything other than a BaseResult, this cast throws.
        return apiCaller.execute(ProcessRequestCoroutine(api, finalBody, null), false) as BaseResult
    }

    suspend fun fetchTemplateMatch(
        referralId: String?,
        currentTemplate: String?,
        body: HashMap<String, Any>?,
    ): BaseResult {
        val apiCaller by inject<ApiCaller>(ApiCaller::class.java)
        val api = inject<ApiInterface>(ApiInterface::class.java)
        // Both templates are required. If either is null and no body was passed, the request is
        // sent with a null body.
        val finalBody = body ?: if (referralId != null && currentTemplate != null) {
            val templateBody = HashMap<String, Any>()
            templateBody["first_template"] = referralId
            templateBody["second_template"] = currentTemplate
            templateBody
        } else null
        return apiCaller.execute(TemplateRequestBody(api, finalBody, null), false) as BaseResult
    }
}
