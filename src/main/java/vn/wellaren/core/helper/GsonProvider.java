/*
 * Holds one lazily built Gson shared by all callers, created on first request with double-checked
 * locking. The static getInstance and Companion.getInstance both return the same volatile field.
 */
package vn.wellaren.core.helper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class GsonProvider{

    public static volatile Gson instance;

    public static final Companion Companion = new Companion();

    /** The shared Gson, for Kotlin callers that reach it as GsonProvider.getInstance(). */
    public static Gson getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {

        /**
         * The unlocked read serves every call after the first, and volatile makes a Gson published
         * inside the lock fully visible to it. The lock is the single Companion object, so two
         * simultaneous first calls still build only one Gson.
         */
        public final Gson getInstance() {
            Gson gson = GsonProvider.instance;
            if (gson != null) {
                return gson;
            }
            synchronized (this) {
                Gson created = GsonProvider.instance;
                if (created == null) {
                    // Dates use dd/MM/yyyy HH:mm:ss and only @Expose fields are read or written.
                    // Output is indented, and lenient parsing accepts loosely formed JSON that
                    // strict mode rejects.
                    Gson built = new GsonBuilder()
                            .setDateFormat("dd/MM/yyyy HH:mm:ss")
                            .excludeFieldsWithoutExposeAnnotation()
                            .setPrettyPrinting()
                            .setLenient()
                            .create();
                    GsonProvider.instance = built;
                    gson = built;
                    Intrinsics.checkExpressionValueIsNotNull(gson, "created");
                } else {
                    gson = created;
                }
                return gson;
            }
        }
    }
}
