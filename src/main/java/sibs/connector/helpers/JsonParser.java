/*
 * Converts objects to and from JSON with Gson, building a new Gson on each call. Every call
 * registers the nested adapter, so byte[] fields travel as one-line Base64 strings. toJson and
 * fromJson name fields in upper camel case and so pair with each other. toJsonLower keeps the
 * field names as declared.
 */
package sibs.connector.helpers;

import android.util.Base64;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class JsonParser {

    public static String toJsonLower(Object o) {
        GsonBuilder gson = new GsonBuilder();
        JsonParser.ByteArrayToBase64TypeAdapter serializer =
            new JsonParser.ByteArrayToBase64TypeAdapter();
        gson.registerTypeAdapter(byte[].class, serializer);
        Gson jsonObject = gson.create();
        return jsonObject.toJson(o);
    }

    public static String toJson(Object o) {
        GsonBuilder gson = new GsonBuilder();
        // A field named "amount" is written as "Amount", and fromJson expects the same spelling.
        gson.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
        JsonParser.ByteArrayToBase64TypeAdapter serializer =
            new JsonParser.ByteArrayToBase64TypeAdapter();
        gson.registerTypeAdapter(byte[].class, serializer);
        Gson jsonObject = gson.create();
        return jsonObject.toJson(o);
    }

    /**
     * Returns Object, so callers must cast the result to defineClass.
     */
    public static Object fromJson(String o, Class defineClass) {
        GsonBuilder gson = new GsonBuilder();
        gson.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
        JsonParser.ByteArrayToBase64TypeAdapter serializer =
            new JsonParser.ByteArrayToBase64TypeAdapter();
        gson.registerTypeAdapter(byte[].class, serializer);
        Gson jsonObject = gson.create();
        return jsonObject.fromJson(o, defineClass);
    }

    public static class ByteArrayToBase64TypeAdapter implements
        JsonSerializer<byte[]>, JsonDeserializer<byte[]> {

        /**
         * Private, so only code inside JsonParser can create the adapter.
         */
        private ByteArrayToBase64TypeAdapter() {
        }

        @Override
        public byte[] deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context)
            throws JsonParseException {
            // NO_WRAP matches serialize, which emits no line breaks. Text that is not valid Base64
            // makes Base64.decode throw IllegalArgumentException.
            return Base64.decode(json.getAsString(), Base64.NO_WRAP);
        }

        @Override
        public JsonElement serialize(byte[] src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            return new JsonPrimitive(Base64.encodeToString(src, Base64.NO_WRAP));
        }
    }

}
