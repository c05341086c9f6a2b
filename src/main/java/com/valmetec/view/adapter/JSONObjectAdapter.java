/*
 * Bridges org.json JSONObject and Gson. Deserializing reparses the element's JSON text into a
 * JSONObject and wraps any parse error in JsonParseException. Serializing walks the keys and adds
 * each value to a Gson JsonObject after passing it to the context under its runtime class.
 */
package com.valmetec.view.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectAdapter implements JsonSerializer<JSONObject>, JsonDeserializer<JSONObject>
{
    public static JSONObjectAdapter sInstance = new JSONObjectAdapter();

    @Override
    public JSONObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        if (json == null) {
            return null;
        }
        try {
            // Text that is not a JSON object throws JSONException, which is rethrown below as
            // JsonParseException.
            JSONObject jsonObject = new JSONObject(json.toString());
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new JsonParseException(e);
        }
    }

    @Override
    public JsonElement serialize(JSONObject src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return null;
        }

        JsonObject jsonObject = new JsonObject();
        // Entries are copied in the order the JSONObject's key iterator returns them.
        Iterator<String> keys = src.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object element = src.opt(key);
            // Each value goes through the context with its own runtime class, so nested JSONObject
            // values recurse through this adapter when it is registered.
            JsonElement jsonElement = context.serialize(element, element.getClass()); // element expected to be of same type
            jsonObject.add(key, jsonElement);
        }
        return jsonObject;
    }
}
