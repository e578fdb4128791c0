/*
 * Converts objects to JSON strings and back through one shared Gson instance that is configured
 * once, when the object is first used. Both fromJson and toJson go through that instance. Its
 * registered adapters write byte arrays as Base64 text and write kotlinx LocalDateTime values as
 * ISO strings that carry the system zone's offset. Parse failures are logged and returned as null
 * instead of being thrown. An enum adapter factory is also declared here; it writes enums as
 * ordinals and reads them either by ordinal or by case-insensitive name.
 */
package pt.sibs.xplatform.framework.utils

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.lang.reflect.Type
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

import kotlin.reflect.KClass

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

import pt.sibs.xplatform.framework.helper.DefaultError
import pt.sibs.xplatform.framework.utils.helpers.ByteHelper

object JsonBuilder {
    private val gsonBuilder = GsonBuilder()

    /**
     * Nullable only because it is assigned in init; the calls below rely on init having run, which
     * Kotlin ensures before any member of the object is used.
     */
    private var gson: Gson? = null

    init {
        // Extra tolerant/lenient parsing:
        gsonBuilder.setLenient()
        // Leaves characters such as < and & unescaped in the output strings.
        gsonBuilder.disableHtmlEscaping()
        // Prevent camel-case fields from being lowercased and separated by underscores
        gsonBuilder.setFieldNamingStrategy(FieldNamingPolicy.IDENTITY)
        // Registering on the type hierarchy applies the adapter to the declared type and to its
        // subclasses.
        gsonBuilder.registerTypeHierarchyAdapter(ByteArray::class.java, ByteArrayToBase64TypeAdapter())
        gsonBuilder.registerTypeHierarchyAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())

        gson = gsonBuilder.create()
    }

    /**
     * Any exception from Gson, including a JsonParseException from the Base64 adapter, is logged
     * and turned into null, so callers cannot tell malformed JSON apart from a failed field
     * conversion.
     */
    fun <T : Any> fromJson(json: String, type: KClass<T>): T? {
        return try {
            gson!!.fromJson(json, type.java)
        } catch (e: Exception) {
            Logger.loge("JsonBuilder", DefaultError.platformError(DefaultError.Device.customError(e.message.toString())).toString(), e)
            null
        }
    }

    /**
     * Unlike fromJson, this does not catch exceptions.
     */
    fun <T : Any> toJson(json: T): String {
        return gson!!.toJson(json)
    }

    class LocalDateTimeAdapter : JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {

        /**
         * Builds the date and time through java.time so the text is in ISO-8601 form, then appends
         * the system zone's offset valid at that local time; 10:00 plus one nanosecond in a +01:00
         * zone gives T10:00:00.000000001+01:00.
         */
        private fun formatWithOffset(localDateTime: LocalDateTime): String {
            val zoneId = ZoneId.of(TimeZone.currentSystemDefault().id)
            val offset = zoneId.rules.getOffset(localDateTime.toJavaLocalDateTime())
            val localDate = LocalDate.of(localDateTime.year, localDateTime.monthNumber, localDateTime.dayOfMonth)
            val localTime = LocalTime.of(localDateTime.hour, localDateTime.minute, localDateTime.second, localDateTime.nanosecond)
            // The UTC offset prints as Z, so it is rewritten as an explicit +00:00.
            val areOffsetZeroes = offset.id == "Z"

            val finalOffset = if (areOffsetZeroes) "+00:00" else offset.toString()
            return "${localDate}T${localTime}$finalOffset"
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LocalDateTime? {
            val defaultTimeZone = TimeZone.currentSystemDefault()
            // Text that has an offset or Z is read as an instant and shown in the system zone;
            // text without one fails that parse and is read as a plain local date-time.
            var dateTime = try { json?.asString?.toInstant()?.toLocalDateTime(defaultTimeZone) } catch (e: Exception) { json?.asString?.toLocalDateTime() }

            if (dateTime == null) return null
            // With a zero fraction, LocalTime prints no fractional digits, and drops the seconds
            // too when they are zero, so adding one nanosecond forces the full HH:mm:ss.nnnnnnnnn
            // form in formatWithOffset.
            if (dateTime.nanosecond == 0) {
                dateTime = dateTime.toInstant(defaultTimeZone).plus(1, DateTimeUnit.NANOSECOND).toLocalDateTime(defaultTimeZone)
            }

            val formattedDate = formatWithOffset(dateTime)

            // Parsing the formatted string again gives the same local time in the system zone, now
            // carrying the extra nanosecond.
            return try { formattedDate.toInstant().toLocalDateTime(defaultTimeZone) } catch (e: Exception) { formattedDate.toLocalDateTime() }
        }

        override fun serialize(src: LocalDateTime?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
            val defaultTimeZone = TimeZone.currentSystemDefault()

            // The round trip through an instant in the system zone normalises the value; if it
            // throws, the original value is used, and a null source gives a null element.
            val localDateTime = try { src?.toInstant(defaultTimeZone)?.toLocalDateTime(defaultTimeZone) } catch (e: Exception) { src } ?: return null
            val dateTime = if (localDateTime.nanosecond == 0) {
                localDateTime.toInstant(defaultTimeZone).plus(1, DateTimeUnit.NANOSECOND).toLocalDateTime(defaultTimeZone)
            } else {
                localDateTime
            }

            return JsonPrimitive(formatWithOffset(dateTime))
        }
    }

    /**
     * Stores byte arrays as Base64 text instead of Gson's default array of numbers.
     */
    class ByteArrayToBase64TypeAdapter : JsonSerializer<ByteArray>, JsonDeserializer<ByteArray> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): ByteArray {
            // A null from the decoder becomes a JsonParseException, which fromJson catches and
            // turns into a null result.
            return ByteHelper.fromBase64(json.getAsString()) ?: throw JsonParseException("Not Base64: $json")
        }

        override fun serialize(src: ByteArray?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            return JsonPrimitive(ByteHelper.toBase64(src))
        }
    }


    /**
     * Pairs one enum constant with the toString text used to match it.
     */
    class EnumObject {
        var enumKey: String? = null
        var enumObject: Enum<*>? = null
    }

    /**
     * Returns null for types that are not enums, so Gson falls back to its other adapters.
     */
    class EnumTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val rawType = type.rawType as Class<*>
            if (rawType.isEnum()) {
                val eObjects: MutableList<EnumObject> = ArrayList()
                // The list keeps declaration order, so each element's index equals its constant's
                // ordinal, which read relies on for numeric input.
                for (i in rawType.getEnumConstants().indices) {
                    val obj = EnumObject()
                    obj.enumKey = rawType.getEnumConstants()[i].toString()
                    obj.enumObject = rawType.getEnumConstants()[i] as Enum<*>
                    eObjects.add(obj)
                }
                return object : TypeAdapter<T>() {
                    override fun read(reader: JsonReader): T? {
                        val t = reader.peek()
                        if (t == JsonToken.NULL) {
                            reader.nextNull()
                        } else if (t == JsonToken.STRING) {
                            // Matching ignores case against toString, so "red" and "RED" both
                            // select a constant whose toString is RED; an unknown string gives
                            // null.
                            val eCasted = reader.nextString()
                            for (`object` in eObjects) {
                                if (`object`.enumKey.equals(eCasted, ignoreCase = true)) {
                                    return `object`.enumObject as T?
                                }
                            }
                            return null
                        } else if (t == JsonToken.NUMBER) {
                            // A number outside 0 until the constant count throws
                            // IndexOutOfBoundsException from the list.
                            val integer = reader.nextInt()
                            return eObjects[integer].enumObject as T?
                        }
                        return null
                    }

                    /**
                     * Writes the ordinal, which read maps back by index, so reordering the
                     * constants changes what stored numbers mean.
                     */
                    override fun write(out: JsonWriter, value: T?) {
                        if (value == null) {
                            out.nullValue()
                        } else {
                            out.value((value as Enum<*>).ordinal)
                        }
                    }
                }
            }
            return null
        }
    }
}
