package com.elreno.biometrics.xUtils.helpers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.KClass

/**
 * JSON of the service requests and responses. Unknown keys are ignored; a reply that does not
 * decode gives null.
 */
object JsonHelper {

    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        coerceInputValues = true
    }

    inline fun <reified T> serialize(value: T): String = json.encodeToString(value)

    @OptIn(InternalSerializationApi::class)
    fun <T : Any> deserialize(text: String, type: KClass<T>): T? =
        try {
            json.decodeFromString(type.serializer(), text)
        } catch (e: Exception) {
            LogHelper.logError("JsonHelper", "Could not decode ${type.simpleName}: ${e.message}", e)
            null
        }
}
