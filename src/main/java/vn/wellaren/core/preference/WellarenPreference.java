package vn.wellaren.core.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import app.functions.ThunkFunction;

import lazy.LazyValue;
import lazy.LazyValues;

import reflection.PropertyReference;

import runtime.BaseLambda;
import runtime.NullChecks;

/**
 * Base for a named SharedPreferences file. Subclasses supply the file name and react to changed
 * keys.
 */
public abstract class WellarenPreference {
    public final Context context;

    public final SharedPreferences getPreference() {
        LazyValue delegate = this.preference$delegate;
        return (SharedPreferences) delegate.getValue();
    }

    /**
     * Opened lazily, so getPreferenceName() is first called when getPreference() first runs.
     */
    public final LazyValue preference$delegate = LazyValues.create(new PreferenceLoader());

    // Opens the shared preferences named by getPreferenceName() on first access.
    private final class PreferenceLoader extends BaseLambda<SharedPreferences> implements ThunkFunction<SharedPreferences> {
        PreferenceLoader() {
            super(0);
        }

        @Override
        public final SharedPreferences invoke() {
            // Mode 0 is Context.MODE_PRIVATE.
            return context.getSharedPreferences(getPreferenceName(), 0);
        }
    }

    public abstract String getPreferenceName();

    public abstract void onPreferenceChanged(String key);

    public WellarenPreference(Context context) {
        NullChecks.checkParameterNotNull(context, "context");
        this.context = context;

        // Field initializers run before this body, so the listener is already set even though it
        // is declared below. Opening the preferences here calls getPreferenceName() before
        // subclass fields are assigned, so it must not depend on them.
        registerOnPreferenceChangeListener(listener);
    }

    private void registerOnPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        SharedPreferences preferences = this.getPreference();
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Kept in a field because SharedPreferences holds listeners weakly, so a listener referenced
     * only locally could be collected and stop firing.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public final void onSharedPreferenceChanged(SharedPreferences pref, String key) {
            // A null key fails here and never reaches onPreferenceChanged.
            NullChecks.checkValueNotNull(key, "key");
            WellarenPreference.this.onPreferenceChanged(key);
        }
    };

    /**
     * Stores a value of any type as JSON text under name, using gson and type to read it back.
     */
    public static final class AnyPreference<T> {
        public final SharedPreferences preferences;
        public final String name;
        public final Type type;
        public final Gson gson;

        /**
         * thisRef and property must be non-null but are otherwise unused. This shape matches a
         * property delegate.
         */
        public final T getValue(Object thisRef, PropertyReference<?> property) {
            NullChecks.checkParameterNotNull(thisRef, "thisRef");
            NullChecks.checkParameterNotNull(property, "property");
            // An unset key is parsed from the empty string.
            String json = this.preferences.getString(this.name, "");
            return this.gson.fromJson(json, this.type);
        }

        public final void setValue(Object thisRef, PropertyReference<?> property, T value) {
            NullChecks.checkParameterNotNull(thisRef, "thisRef");
            NullChecks.checkParameterNotNull(property, "property");
            SharedPreferences.Editor editor = this.preferences.edit();
            NullChecks.checkValueNotNull(editor, "editor");
            editor.putString(this.name, this.gson.r(value));
            // apply() writes to disk asynchronously, but getValue sees the new value at once.
            editor.apply();
        }

        public AnyPreference(SharedPreferences preferences, String name, Gson gson, Type type) {
            NullChecks.checkParameterNotNull(preferences, "preferences");
            NullChecks.checkParameterNotNull(name, "name");
            NullChecks.checkParameterNotNull(gson, "gson");
            NullChecks.checkParameterNotNull(type, "type");
            this.preferences = preferences;
            this.name = name;
            this.gson = gson;
            this.type = type;
        }
    }

    public static final class StringPreference {
        public final SharedPreferences preferences;
        public final String name;
        public final String defaultValue;

        public final String getValue(Object thisRef, PropertyReference<?> property) {
            NullChecks.checkParameterNotNull(thisRef, "thisRef");
            NullChecks.checkParameterNotNull(property, "property");
            // The default is non-null, so null is not expected here. If it occurs, it is thrown as
            // a NullPointerException.
            String value = this.preferences.getString(this.name, this.defaultValue);
            if (value == null) {
                NullChecks.throwNullPointer();
            }

            return value;
        }

        public final void setValue(Object thisRef, PropertyReference<?> property, String value) {
            NullChecks.checkParameterNotNull(thisRef, "thisRef");
            NullChecks.checkParameterNotNull(property, "property");
            // Null is rejected, so a stored entry always holds text.
            NullChecks.checkParameterNotNull(value, "value");
            SharedPreferences.Editor editor = this.preferences.edit();
            NullChecks.checkValueNotNull(editor, "editor");
            editor.putString(this.name, value);
            editor.apply();
        }

        public StringPreference(SharedPreferences preferences, String name, String defaultValue) {
            NullChecks.checkParameterNotNull(preferences, "preferences");
            NullChecks.checkParameterNotNull(name, "name");
            NullChecks.checkParameterNotNull(defaultValue, "defaultValue");
            this.preferences = preferences;
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }

    public static final class IntPreference {
        public final SharedPreferences preferences;
        public final String name;
        public final int defaultValue;

        /**
         * The result is boxed but never null. A key stored as another type throws
         * ClassCastException.
         */
        public final Integer getValue(Object thisRef, PropertyReference<?> property) {
            NullChecks.checkParameterNotNull(thisRef, "thisRef");
            NullChecks.checkParameterNotNull(property, "property");
            return this.preferences.getInt(this.name, this.defaultValue);
        }

        /**
         * The value is a primitive, so no null check is needed.
         */
        public final void setValue(Object thisRef, PropertyReference<?> property, int value) {
            NullChecks.checkParameterNotNull(thisRef, "thisRef");
            NullChecks.checkParameterNotNull(property, "property");
            SharedPreferences.Editor editor = this.preferences.edit();
            NullChecks.checkValueNotNull(editor, "editor");
            editor.putInt(this.name, value);
            editor.apply();
        }

        public IntPreference(SharedPreferences preferences, String name, int defaultValue) {
            NullChecks.checkParameterNotNull(preferences, "preferences");
            NullChecks.checkParameterNotNull(name, "name");
            this.preferences = preferences;
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }

    public static final class BooleanPreference {
        public final SharedPreferences preferences;
        public final String name;
        public final boolean defaultValue;

        /**
         * The result is never null. A key stored as another type throws ClassCastException.
         */
        public final Boolean getValue(Object thisRef, PropertyReference<?> property) {
            NullChecks.checkParameterNotNull(thisRef, "thisRef");
            NullChecks.checkParameterNotNull(property, "property");
            return this.preferences.getBoolean(this.name, this.defaultValue);
        }

        public final void setValue(Object thisRef, PropertyReference<?> property, boolean value) {
            NullChecks.checkParameterNotNull(thisRef, "thisRef");
            NullChecks.checkParameterNotNull(property, "property");
            SharedPreferences.Editor editor = this.preferences.edit();
            NullChecks.checkValueNotNull(editor, "editor");
            editor.putBoolean(this.name, value);
            editor.apply();
        }

        public BooleanPreference(SharedPreferences preferences, String name, boolean defaultValue) {
            NullChecks.checkParameterNotNull(preferences, "preferences");
            NullChecks.checkParameterNotNull(name, "name");
            this.preferences = preferences;
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }
}
