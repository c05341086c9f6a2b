/*
 * Bridges org.json JSONArray and Gson. Deserializing reparses the Gson element's JSON text into a
 * JSONArray. Serializing builds a Gson JsonArray by passing each element to the context under its
 * runtime class, so nested values use whatever adapters are registered for their own types.
 */
package com.valmetec.view.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;

public class JSONArrayAdapter implements JsonSerializer<JSONArray>, JsonDeserializer<JSONArray> {
    public static final JSONArrayAdapter sInstance = new JSONArrayAdapter();

    @Override
    public JSONArray deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null) {
            return null;
        }
        try {
            // Text that is not a JSON array raises JSONException, which is rethrown as
            // JsonParseException so that Gson reports the failure.
            JSONArray jsonObject = new JSONArray(json.toString());
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new JsonParseException(e);
        }
    }

    @Override
    public JsonElement serialize(JSONArray src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return null;
        }
        com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
        for (int i=0; i<src.length(); i++) {
            Object element = src.opt(i);
            // A Java null becomes JSON null. Any other element is serialized by its runtime class,
            // so a nested JSONObject or JSONArray goes through its registered adapter.
            JsonElement jsonElement = element == null ? JsonNull.INSTANCE : context.serialize(element, element.getClass()); // element expected to be of same type
            jsonArray.add(jsonElement);
        }
        return jsonArray;
    }
}
