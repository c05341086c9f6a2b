/*
 * Base for a named SharedPreferences store that tells subclasses which key changed, plus Kotlin
 * property delegates that read and write single keys. The store opens lazily through a Lazy whose
 * loader uses the context and getPreferenceName(). The constructor forces that load at once by
 * registering the change listener. Strings, ints and booleans are stored natively, while
 * AnyPreference stores any type as JSON through a given Gson. Every write uses apply, so memory
 * updates at once and disk later.
 */
package vn.wellaren.core.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public abstract class WellarenPreference {
    /**
     * Must be assigned before getPreference is first called, because the loader reads it.
     */
    public final Context context;

    /**
     * The first call runs PreferenceLoader. Kotlin's default lazy is synchronized, so every later
     * call, from any thread, gets the same object.
     */
    public final SharedPreferences getPreference() {
        Lazy delegate = this.preference$delegate;
        return (SharedPreferences) delegate.getValue();
    }

    public final Lazy preference$delegate = LazyKt.lazy(new PreferenceLoader());

    // Opens the shared preferences named by getPreferenceName() on first access.
    private final class PreferenceLoader extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
        PreferenceLoader() {
            super(0);
        }

        @Override
        public final SharedPreferences invoke() {
            // Mode 0 is Context.MODE_PRIVATE.
            return context.getSharedPreferences(getPreferenceName(), 0);
        }
    }

    /**
     * Called from the base constructor before subclass fields are assigned, so it should return a
     * constant rather than read a subclass field.
     */
    public abstract String getPreferenceName();

    /**
     * Receives the key of each change the store reports.
     */
    public abstract void onPreferenceChanged(String key);

    /**
     * Field initializers, including the delegate and the listener, run before this body, so both
     * are ready here. Registering the listener opens the store immediately.
     */
    public WellarenPreference(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;

        registerOnPreferenceChangeListener(listener);
    }

    private void registerOnPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        SharedPreferences preferences = this.getPreference();
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Held in a field because SharedPreferences keeps registered listeners only weakly; it stays
     * registered while this object is reachable.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public final void onSharedPreferenceChanged(SharedPreferences pref, String key) {
            Intrinsics.checkExpressionValueIsNotNull(key, "key");
            WellarenPreference.this.onPreferenceChanged(key);
        }
    };

    /**
     * Delegate that stores one value of any type as a JSON string under name.
     */
    public static final class AnyPreference<T> {
        public final SharedPreferences preferences;
        public final String name;
        public final Type type;
        public final Gson gson;

        /**
         * thisRef and property come from Kotlin's delegation call and are only checked for null.
         * The key read is name, not the property's own name.
         */
        public final T getValue(Object thisRef, KProperty<?> property) {
            Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
            Intrinsics.checkParameterIsNotNull(property, "property");
            // A missing key yields an empty string, which Gson.fromJson turns into null, so an
            // unset value reads as null.
            String json = this.preferences.getString(this.name, "");
            return this.gson.fromJson(json, this.type);
        }

        public final void setValue(Object thisRef, KProperty<?> property, T value) {
            Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
            Intrinsics.checkParameterIsNotNull(property, "property");
            SharedPreferences.Editor editor = this.preferences.edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            // A null value is written as the text null and reads back as null. Fields the given
            // Gson skips, such as non-@Expose fields under an excluding instance, are lost on a
            // round trip.
            editor.putString(this.name, this.gson.toJson(value));
            editor.apply();
        }

        public AnyPreference(SharedPreferences preferences, String name, Gson gson, Type type) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            Intrinsics.checkParameterIsNotNull(name, "name");
            Intrinsics.checkParameterIsNotNull(gson, "gson");
            Intrinsics.checkParameterIsNotNull(type, "type");
            this.preferences = preferences;
            this.name = name;
            this.gson = gson;
            this.type = type;
        }
    }

    /**
     * Delegate for a non-null string key with a default.
     */
    public static final class StringPreference {
        public final SharedPreferences preferences;
        public final String name;
        public final String defaultValue;

        public final String getValue(Object thisRef, KProperty<?> property) {
            Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
            Intrinsics.checkParameterIsNotNull(property, "property");
            // The constructor checks that the default is non-null, so a missing key returns it;
            // for example, defaultValue "" is returned when name was never written.
            String value = this.preferences.getString(this.name, this.defaultValue);
            if (value == null) {
                Intrinsics.throwNpe();
            }

            return value;
        }

        public final void setValue(Object thisRef, KProperty<?> property, String value) {
            Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
            Intrinsics.checkParameterIsNotNull(property, "property");
            Intrinsics.checkParameterIsNotNull(value, "value");
            SharedPreferences.Editor editor = this.preferences.edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            editor.putString(this.name, value);
            editor.apply();
        }

        public StringPreference(SharedPreferences preferences, String name, String defaultValue) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            Intrinsics.checkParameterIsNotNull(name, "name");
            Intrinsics.checkParameterIsNotNull(defaultValue, "defaultValue");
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
         * Boxed to Integer for the Kotlin side. If the key holds another type, getInt throws
         * ClassCastException.
         */
        public final Integer getValue(Object thisRef, KProperty<?> property) {
            Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
            Intrinsics.checkParameterIsNotNull(property, "property");
            return this.preferences.getInt(this.name, this.defaultValue);
        }

        public final void setValue(Object thisRef, KProperty<?> property, int value) {
            Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
            Intrinsics.checkParameterIsNotNull(property, "property");
            SharedPreferences.Editor editor = this.preferences.edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            editor.putInt(this.name, value);
            editor.apply();
        }

        public IntPreference(SharedPreferences preferences, String name, int defaultValue) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            Intrinsics.checkParameterIsNotNull(name, "name");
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
         * A missing key returns defaultValue. If the key holds a non-boolean, getBoolean throws
         * ClassCastException.
         */
        public final Boolean getValue(Object thisRef, KProperty<?> property) {
            Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
            Intrinsics.checkParameterIsNotNull(property, "property");
            return this.preferences.getBoolean(this.name, this.defaultValue);
        }

        public final void setValue(Object thisRef, KProperty<?> property, boolean value) {
            Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
            Intrinsics.checkParameterIsNotNull(property, "property");
            SharedPreferences.Editor editor = this.preferences.edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            editor.putBoolean(this.name, value);
            editor.apply();
        }

        public BooleanPreference(SharedPreferences preferences, String name, boolean defaultValue) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            Intrinsics.checkParameterIsNotNull(name, "name");
            this.preferences = preferences;
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }
}
