// Stand-in for the native library biometricsdk_android_lib (absent): its execute/executeRaw entry points, answered by the identity server stand-in.
package biometricsdk.nativelib

import biometricsdk.server.IdentityServer
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * Same contract as the JNI functions: the request is a JSON NativeRequest whose content is the
 * Base64 of the service body; the reply is a JSON NativeResponse with a status and the Base64 of
 * the server's answer.
 */
object BiometricNativeLibrary {

    fun execute(uri: String, req: String): String {
        val body = try {
            val content = (Json.parseToJsonElement(req).jsonObject["content"] as? JsonPrimitive)?.contentOrNull
            content?.let { String(Base64.getMimeDecoder().decode(it)) }
        } catch (e: Exception) {
            null
        } ?: return reply(400, null)
        return reply(200, IdentityServer.handle(uri, body))
    }

    fun executeRaw(uri: String, req: String): String = execute(uri, req)

    private fun reply(status: Int, answer: String?): String = buildJsonObject {
        put("status", status)
        if (answer != null) put("content", Base64.getEncoder().encodeToString(answer.toByteArray()))
    }.toString()
}
