/*
 * Sends a face image for liveness analysis and a face template for matching, by one of two routes.
 * When a shouldSignRequest callback is given, each method builds a JSON body with Gson and signs
 * its UTF-8 bytes with HMAC-SHA256, keyed by Telvatra.customerId. It then passes the bytes, the
 * signature and a response handler to the callback. Otherwise it calls ProcessRepository directly,
 * posting the parsed body to liveData on code "200" or the message to errorLiveData.
 */
package id.telvatra.sdk

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import id.telvatra.sdk.api.response.ProcessRes
import id.telvatra.sdk.api.response.VerifyRes
import id.telvatra.sdk.api.result.BaseResult

/**
 * LivenessVerifier - Handles liveness detection and template verification
 */
internal object LivenessVerifier {

    /**
     * Perform liveness analysis on a base64 image
     */
    suspend fun processLiveness(
        base64: String,
        liveData: MutableLiveData<ProcessRes?>,
        errorLiveData: MutableLiveData<String?>,
        shouldSignRequest: ((ByteArray, String, (ByteArray) -> Unit) -> Unit)?,
        shouldSignRequestClosestToCamera: Boolean
    ) {
        // The configuration list always holds the liveness_method entry, and holds a
        // selection_criteria entry only when shouldSignRequestClosestToCamera is true.
        if (null != shouldSignRequest) {
            val data: MutableList<MutableMap<String, String>> = ArrayList()
            val mergedInfo = HashMap<String, String>()
            mergedInfo["name"] = "liveness_method"
            mergedInfo["value"] = "merged"
            data.add(mergedInfo)

            if (shouldSignRequestClosestToCamera) {
                val camSelec = HashMap<String, String>()
                camSelec["name"] = "selection_criteria"
                camSelec["value"] = "CLOSEST_TO_CAMERA"
                data.add(camSelec)
            }

            val body = HashMap<String, Any>()
            body["configuration"] = data
            body["image"] = base64

            val jsonString = Gson().toJson(body)
            // The same byte array is both signed and handed to the callback, so the signature
            // covers exactly the bytes the callback receives.
            val jsonStringBytes = jsonString.encodeToByteArray()
            val sign: String = HmacSigner.signHmacSha256(jsonStringBytes, Telvatra.customerId)
            shouldSignRequest(jsonStringBytes, sign, ProcessResCallback(liveData))
        } else {
            // Direct API call
            val response = ProcessRepository.fetchLiveness(base64, null, false)

            // A null response fails this check, so a null error message is posted.
            if ("200" == response?.code) {
                liveData.postValue(Gson().fromJson(response.message, ProcessRes::class.java))
            } else {
                errorLiveData.postValue(response?.message)
            }
        }
    }

    /**
     * Perform template verification/duplication check
     */
    suspend fun verifyTemplate(
        template: String,
        liveData: MutableLiveData<VerifyRes?>,
        errorLiveData: MutableLiveData<String?>,
        image2: String,
        shouldSignRequest: ((ByteArray, String, (ByteArray) -> Unit) -> Unit)?,
        templateId: String?,
        galleryId: String?
    ) {
        if (null != shouldSignRequest) {
            // A non-empty image2 is sent as a second template for a one-to-one comparison; an
            // empty one switches to a search keyed by template_id and gallery_id.
            val body = if (image2.isNotEmpty()) {
                // Template-to-template comparison
                val bodyMap = mutableMapOf<String, Any>()
                bodyMap["first_template"] = template
                bodyMap["second_template"] = image2
                HashMap(bodyMap)
            } else {
                // Template search/duplication check
                val effectiveTemplateId = templateId ?: Telvatra.deviceId
                val effectiveGalleryId = galleryId ?: Telvatra.customerId

                HashMap<String, String>().apply {
                    put("template", template)
                    put("template_id", effectiveTemplateId)
                    put("gallery_id", effectiveGalleryId)
                }
            }

            val jsonString = Gson().toJson(body)
            val jsonStringBytes = jsonString.encodeToByteArray()
            val sign = HmacSigner.signHmacSha256(jsonStringBytes, Telvatra.customerId)
            shouldSignRequest(jsonStringBytes, sign, VerifyResponseHandler(liveData))
        } else {
            // Direct API call
            val response = ProcessRepository.fetchTemplateMatch(template, image2, null)

            // As with liveness, on success the response message string itself is parsed as
            // VerifyRes JSON.
            if ("200" == response?.code) {
                liveData.postValue(Gson().fromJson(response.message, VerifyRes::class.java))
            } else {
                errorLiveData.postValue(response?.message)
            }
        }
    }
}
