package aircraft.svg;

import android.content.SharedPreferences;

import com.valmetec.util.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Values kept between runs, in the "12BAY-APP-CONFIG" preferences that AppUtils.loadSavedUserInfo
 * also reads. Each value is stored as text: a String as it is, a JSONObject or JSONArray as its
 * JSON, anything else through the app's Gson. A missing key reads as null, or false for Boolean.
 */
public final class PrefsCache {
    private static final PrefsCache instance = new PrefsCache();

    public static PrefsCache getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return AppController.getController().getSharedPreferences(AppUtils.PREFS_NAME, 0);
    }

    public void put(String key, Object value) {
        String text;
        if (value instanceof String || value instanceof JSONObject || value instanceof JSONArray) {
            text = value.toString();
        } else {
            text = AppController.getController().getGson().toJson(value);
        }
        prefs().edit().putString(key, text).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> type) {
        String text = prefs().getString(key, null);
        if (text == null) {
            return type == Boolean.class ? (T) Boolean.FALSE : null;
        }
        try {
            if (type == String.class) return (T) text;
            if (type == JSONObject.class) return (T) new JSONObject(text);
            if (type == JSONArray.class) return (T) new JSONArray(text);
        } catch (JSONException e) {
            AppUtils.reportError(e);
            return null;
        }
        return AppController.getController().getGson().fromJson(text, type);
    }

    public <T> T getWithDefault(String key, Class<T> type, T defaultValue) {
        return prefs().contains(key) ? get(key, type) : defaultValue;
    }

    /** A stored list, read back as listType, e.g. ArrayList of itemType. */
    public <T> List<T> getList(String key, Type listType, Class<T> itemType) {
        String text = prefs().getString(key, null);
        return text == null ? null : AppController.getController().getGson().<List<T>>fromJson(text, listType);
    }
}
