/*
 * Gson serializer and deserializer for enums, shared through instance. PassengerType and
 * PassengerTitle are written as objects carrying "value" (toString) and "text" (getText), and read
 * back from the "value" field. Any other enum is written as a plain string and read by its
 * upper-cased name. All deserialization failures are printed and yield null rather than an
 * exception.
 */
package com.valmetec.view.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valmetec.data.model.PassengerTitle;
import com.valmetec.data.model.PassengerType;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class EnumTypeAdapter implements JsonDeserializer<Enum>, JsonSerializer<Enum> {

    public static final EnumTypeAdapter instance = new EnumTypeAdapter();

    @Override
    public Enum deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // If the target type is not an enum class, nothing matches and null is returned.
            if (typeOfT instanceof Class && ((Class) typeOfT).isEnum()) {
                if (typeOfT == PassengerType.class) {
                    try {
                        // The Gson element is reparsed through its JSON text into an org.json
                        // object so that "value" can be read. A missing key throws JSONException,
                        // which is printed before falling through to null.
                        JSONObject jsonObject = new JSONObject(json.toString());
                        // Upper-casing makes the lookup case-insensitive on the input side, so "x"
                        // resolves the constant named "X".
                        return Enum.valueOf(PassengerType.class, jsonObject.getString("value").toUpperCase());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (typeOfT == PassengerTitle.class) {
                    try {
                        JSONObject jsonObject = new JSONObject(json.toString());
                        return Enum.valueOf(PassengerTitle.class, jsonObject.getString("value").toUpperCase());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Enum.valueOf throws IllegalArgumentException for an unknown name, and the
                    // outer catch turns it into a null result.
                    return Enum.valueOf((Class) typeOfT, json.getAsString().toUpperCase());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JsonElement serialize(Enum src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return null;
        }

        // serialize
        JsonObject jsonObject = new JsonObject();
        // If the declared type is not an enum class, an empty JSON object is returned.
        if (typeOfSrc instanceof Class && ((Class) typeOfSrc).isEnum()) {
            if (typeOfSrc == PassengerType.class) {
                jsonObject.addProperty("value", src.toString());
                jsonObject.addProperty("text", ((PassengerType) src).getText());
            } else if (typeOfSrc == PassengerTitle.class) {
                jsonObject.addProperty("value", src.toString());
                jsonObject.addProperty("text", ((PassengerTitle) src).getText());
            } else {
                // Delegating the name string to the context yields a JSON string primitive rather
                // than an object.
                JsonElement jsonElement = context.serialize(src.toString());
                return jsonElement;
            }
        }
        return jsonObject;
    }
}
