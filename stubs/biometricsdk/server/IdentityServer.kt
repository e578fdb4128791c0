// Stand-in for the identity server behind the midbiometrics/sdk/* services (it can't be had): each answer is computed from the request and the state it keeps.
package biometricsdk.server

import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * One flow per contextBlob: registration asks for identification data, then a liveness template,
 * then a PIN; validation and identify ask for liveness, then the PIN of a registered user;
 * attributes asks for identification data and answers the attributes read from it.
 */
object IdentityServer {

    private const val MIN_PIN = 4
    private const val MAX_PIN = 6

    private class Flow(val kind: String, val user: String, var attributes: List<Pair<String, String>> = emptyList(),
                       var source: String? = null, var template: String? = null)

    private class User(val template: String, var pin: String? = null)

    private val flows = HashMap<String, Flow>()
    private val users = HashMap<String, User>()

    @Synchronized
    fun handle(path: String, body: String): String {
        val request = try {
            Json.parseToJsonElement(body).jsonObject
        } catch (e: Exception) {
            return error("ERR:MID:BIO.INVALID_REQUEST", "The request could not be read.").toString()
        }
        val answer = when (path.lowercase().trimEnd('/')) {
            "midbiometrics/sdk/registration" -> start("registration", request)
            "midbiometrics/sdk/validation" -> start("validation", request)
            "midbiometrics/sdk/identify" -> start("identify", request)
            "midbiometrics/sdk/attributes/start" -> start("attributes", request)
            "midbiometrics/sdk/liveness/process" -> process(request)
            "midbiometrics/sdk/registration/identification",
            "midbiometrics/sdk/attributes/get" -> identification(request)
            "midbiometrics/sdk/registration/liveness",
            "midbiometrics/sdk/validation/liveness",
            "midbiometrics/sdk/identify/liveness" -> liveness(request)
            "midbiometrics/sdk/registration/liveness/pin",
            "midbiometrics/sdk/validation/liveness/pin",
            "midbiometrics/sdk/identify/liveness/pin" -> pin(request)
            else -> error("ERR:MID:BIO.UNKNOWN_SERVICE", "Unknown service $path.")
        }
        return answer.toString()
    }

    //region steps
    private fun start(kind: String, request: JsonObject): JsonObject {
        val user = userOf(request.string("requestToken"))
            ?: return error("ERR:MID:BIO.INVALID_TOKEN", "The request token is not valid.")
        val registered = users[user]
        return when (kind) {
            "registration", "attributes" -> partial(newFlow(kind, user), "WAIT_IDENTIFICATION_DATA") {
                putJsonObject("identificationConfig") {
                    put("availableSources", buildJsonArray {
                        listOf("CC_NFC", "CC_OCR", "PP_NFC", "PP_OCR", "TR_NFC", "TR_OCR", "CMD").forEach { add(JsonPrimitive(it)) }
                    })
                    put("requiredAttributes", buildJsonArray {
                        listOf("CC_NFC", "PP_NFC", "TR_NFC").forEach { source ->
                            add(buildJsonObject {
                                put("source", source)
                                put("attrs", buildJsonArray { add(JsonPrimitive("documentNumber")) })
                            })
                        }
                    })
                    putJsonObject("nfcConfig") { put("requireDocImages", false) }
                }
            }.let { if (kind == "registration") it.with("userConsentURL", "http://localhost:8080/consent/$user") else it }
            "validation" -> if (registered?.pin == null) notRegistered()
            else partial(newFlow(kind, user), "WAIT_LIVENESS_DATA") { putLiveness(user, registered.template) }
            else -> if (users.isEmpty()) error("ERR:MID:BIO.IDENTIFY_FAILED", "No registered user to identify.", "IdentifyFailed")
            else partial(newFlow(kind, user), "WAIT_LIVENESS_IDENTIFY") { putLiveness(user, null) }
        }
    }

    /**
     * Liveness pre-processing, as the face engine answers the capture screen: the face of the sent image, its template
     * (a digest of the image, tied to nothing else, so the same face gives the same template) and its quality metrics.
     */
    private fun process(request: JsonObject): JsonObject {
        val image = request.string("processData")?.let { runCatching { Json.parseToJsonElement(it).jsonObject.string("image") }.getOrNull() }
        if (image.isNullOrEmpty()) return error("ERR:MID:BIO.LIVENESS_ERROR", "No liveness data to process.", "InvalidBiometrics")
        val template = digest(image).take(32)
        return success {
            put("resultData", buildJsonArray {
                add(buildJsonObject {
                    put("biometric_points", JsonArray(emptyList()))
                    put("biometric_type", "face")
                    put("jwt", "jwt-${digest("${request.string("tag")}:$template").take(16)}")
                    put("matching_image", "")
                    put("matching_score", 0)
                    put("quality_metrics", buildJsonArray {
                        listOf("liveness" to 0.97, "global_quality" to 0.9).forEach { (name, value) ->
                            add(buildJsonObject {
                                put("name", name); put("enum", "OK"); put("test", true); put("value", value)
                                put("bottom_threshold", 0.5); put("top_threshold", 1); put("confidence_level", "High")
                            })
                        }
                    })
                    put("template", template)
                    put("template_id", "")
                    put("template_version", "1")
                    put("tracking_id", 1)
                    put("x", 0); put("y", 0); put("width", 0); put("height", 0); put("Z", 0)
                })
            }.toString())
        }
    }

    private fun identification(request: JsonObject): JsonObject {
        val blob = request.string("contextBlob") ?: ""
        val flow = flows[blob] ?: return invalidContext()
        val data = request["identificationData"] as? JsonObject
            ?: return error("ERR:MID:BIO.INVALID_DOCUMENT", "No identification data.", "InvalidDocument")
        val source = data.string("source") ?: return error("ERR:MID:BIO.INVALID_DOCUMENT", "No source.", "InvalidDocument")
        val card = data["idCardData"] as? JsonObject
        val ocr = data["ocrData"] as? JsonObject
        val cmd = data["cmdData"] as? JsonObject
        val attributes = when {
            source == "CMD" && cmd == null -> return partial(flow.also { flows.remove(blob) }.let { newFlow(it.kind, it.user) },
                "WAIT_IDENTIFICATION_DATA") {
                putJsonObject("identificationConfig") {
                    put("source", "CMD")
                    putJsonObject("cmdConfig") {
                        put("url", "http://localhost:8080/cmd/authorize")
                        put("redirectURL", "http://localhost:8080/cmd/done")
                        put("cancelParam", "cancelled")
                    }
                }
            }
            source == "CMD" -> cmdAttributes(cmd?.string("redirectURL"))
            source.endsWith("_NFC") -> cardAttributes(source, card?.string("mrz"), card?.string("can"))
            else -> ocrAttributes(source, ocr?.string("photoFront"), ocr?.string("photoBack"))
        } ?: return error("ERR:MID:BIO.INVALID_DOCUMENT", "The document data could not be read.", "InvalidDocument")
        flows.remove(blob)
        val result = identificationResult(source, attributes)
        if (flow.kind == "attributes")
            return success {
                put("resultProof", proof(flow.user, source, attributes.joinToString { "${it.first}=${it.second}" }))
                put("identificationResult", result)
            }
        val next = newFlow(flow.kind, flow.user).also { it.attributes = attributes; it.source = source }
        return partial(next, "WAIT_LIVENESS_REGISTRATION") { putLiveness(flow.user, null) }.with("identificationResult", result)
    }

    private fun liveness(request: JsonObject): JsonObject {
        val blob = request.string("contextBlob") ?: ""
        val flow = flows[blob] ?: return invalidContext()
        val telvatra = (request["livenessData"] as? JsonObject)?.get("telvatraData") as? JsonObject
        flows.remove(blob)
        val template = telvatra?.string("biometricTemplate")
        val data = telvatra?.string("data")
        val failed = error("ERR:MID:BIO.LIVENESS_ERROR", "The liveness check failed.", "InvalidBiometrics")
        return when (flow.kind) {
            "registration" -> {
                if (template.isNullOrEmpty()) return failed
                val next = newFlow(flow.kind, flow.user).also { it.template = template; it.attributes = flow.attributes; it.source = flow.source }
                partial(next, "WAIT_LIVENESS_PIN_REGISTRATION") { putPin() }.with("livenessResult", livenessResult(template))
            }
            "validation" -> {
                val user = users[flow.user]
                if (data.isNullOrEmpty() || user == null || telvatra?.string("tag").isNullOrEmpty()) return failed
                partial(newFlow(flow.kind, flow.user), "WAIT_LIVENESS_PIN_VALIDATION") { putPin() }
                    .with("livenessResult", livenessResult(data))
            }
            else -> {
                // Identify: the user is the one whose registered template was sent.
                val match = users.entries.firstOrNull { it.value.template == template }
                    ?: return error("ERR:MID:BIO.IDENTIFY_FAILED", "No user matches this face.", "IdentifyFailed")
                partial(newFlow(flow.kind, match.key), "WAIT_LIVENESS_PIN_VALIDATION") { putPin() }
                    .with("livenessResult", livenessResult(template ?: ""))
            }
        }
    }

    private fun pin(request: JsonObject): JsonObject {
        val blob = request.string("contextBlob") ?: ""
        val flow = flows[blob] ?: return invalidContext()
        val pin = request.string("pin") ?: ""
        val wellFormed = pin.length in MIN_PIN..MAX_PIN && pin.all { it.isDigit() }
        if (flow.kind == "registration") {
            if (!wellFormed) return error("ERR:MID:BIO.INVALID_PIN", "The PIN must have $MIN_PIN to $MAX_PIN digits.", "InvalidPIN")
            flows.remove(blob)
            users[flow.user] = User(flow.template ?: "", pin)
            val result = identificationResult(flow.source ?: "CMD", flow.attributes)
            return success {
                put("resultProof", proof(flow.user, "registration", flow.template ?: ""))
                put("identificationResult", result)
            }
        }
        if (users[flow.user]?.pin != pin) return error("ERR:MID:BIO.INVALID_PIN", "The PIN is wrong.", "InvalidPIN")
        flows.remove(blob)
        return success { put("resultProof", proof(flow.user, flow.kind, pin.length.toString())) }
    }
    //endregion

    //region document data
    private fun cardAttributes(source: String, mrz: String?, can: String?): List<Pair<String, String>>? {
        val lines = mrz?.trim()?.split('\n', '\r')?.filter { it.isNotBlank() }.orEmpty()
        if (lines.isEmpty()) return if (can.isNullOrEmpty()) null else listOf("can" to can)
        // TD3 (passport): number is the first 9 characters of line 2; TD1 (cards): characters 6-14 of line 1.
        val number = if (lines.size == 2) lines[1].take(9) else lines[0].drop(5).take(9)
        val names = lines.last().takeIf { lines.size >= 2 }?.let { if (lines.size == 2) lines[0].drop(5) else it }
            ?.split("<<")?.map { it.replace('<', ' ').trim() }?.filter { it.isNotEmpty() }.orEmpty()
        return listOfNotNull("documentNumber" to number.trimEnd('<'), "documentType" to source.substringBefore('_'),
            names.getOrNull(0)?.let { "surname" to it }, names.getOrNull(1)?.let { "givenNames" to it })
    }

    private fun ocrAttributes(source: String, front: String?, back: String?): List<Pair<String, String>>? {
        if (front.isNullOrEmpty() || (!source.startsWith("PP") && back.isNullOrEmpty())) return null
        return listOf("documentType" to source.substringBefore('_'), "documentImage" to digest(front + (back ?: "")))
    }

    private fun cmdAttributes(redirect: String?): List<Pair<String, String>>? =
        redirect?.takeIf { it.isNotEmpty() }?.let { listOf("documentType" to "CMD", "authorization" to digest(it)) }
    //endregion

    //region answers
    private fun newFlow(kind: String, user: String): Flow = Flow(kind, user).also {
        flows["$kind:${UUID.randomUUID()}"] = it
    }

    private fun blobOf(flow: Flow) = flows.entries.first { it.value === flow }.key

    private fun partial(flow: Flow, action: String, config: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
        buildJsonObject {
            putJsonObject("result") { put("status", "Partial") }
            putJsonObject("actionRequired") {
                put("action", action)
                put("contextBlob", blobOf(flow))
                config()
            }
        }

    private fun success(content: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) = buildJsonObject {
        putJsonObject("result") { put("status", "Success") }
        content()
    }

    private fun error(code: String, message: String, detail: String? = null) = buildJsonObject {
        putJsonObject("result") {
            put("status", "Error")
            putJsonObject("errorCode") {
                put("code", code)
                put("message", message)
                put("type", "User")
                put("recovery", "TryAgain")
                if (detail != null) putJsonObject("errorDetail") {
                    put("type", detail)
                    put("defaultInfo", message)
                    put("defaultDetail", message)
                }
            }
        }
    }

    private fun notRegistered() = error("ERR:MID:BIO.NOT_REGISTERED", "The user has no biometric registration.", "IdentifyFailed")

    private fun invalidContext() = error("ERR:MID:BIO.INVALID_CONTEXT", "The context of this step is unknown or finished.")

    private fun kotlinx.serialization.json.JsonObjectBuilder.putLiveness(user: String, template: String?) =
        putJsonObject("livenessConfig") {
            put("provider", "TELVATRA")
            putJsonObject("telvatraInfo") {
                put("tag", "tag-${digest(user).take(12)}")
                put("customerId", user)
                put("galleryId", "gallery-${digest(user).take(8)}")
                if (template != null) put("templateId", digest(template).take(16))
            }
        }

    private fun kotlinx.serialization.json.JsonObjectBuilder.putPin() = putJsonObject("livenessPINConfig") {
        put("minDigits", MIN_PIN)
        put("maxDigits", MAX_PIN)
    }

    private fun identificationResult(source: String, attributes: List<Pair<String, String>>) = buildJsonObject {
        put("source", source)
        putJsonObject("dataResult") {
            put("country", "PRT")
            put("attributes", JsonArray(attributes.map { (key, value) ->
                buildJsonObject { put("key", key); put("value", value) }
            }))
        }
    }

    private fun livenessResult(data: String) = buildJsonObject {
        put("provider", "TELVATRA")
        put("result", digest(data).take(16))
    }

    private fun JsonObject.with(key: String, value: String) = JsonObject(this + (key to JsonPrimitive(value)))

    private fun JsonObject.with(key: String, value: JsonElement) = JsonObject(this + (key to value))

    private fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

    /** The user named by the token: the JWT subject, or the token itself when it is not a JWT. */
    private fun userOf(token: String?): String? {
        if (token.isNullOrBlank()) return null
        val parts = token.split('.')
        if (parts.size != 3) return token
        return try {
            val payload = String(Base64.getUrlDecoder().decode(parts[1].trimEnd('=')))
            (Json.parseToJsonElement(payload).jsonObject["sub"])?.jsonPrimitive?.contentOrNull ?: token
        } catch (e: Exception) {
            null
        }
    }

    private fun proof(user: String, step: String, data: String) =
        Base64.getUrlEncoder().withoutPadding().encodeToString("$user|$step|${digest(data)}".toByteArray())

    private fun digest(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    //endregion
}
