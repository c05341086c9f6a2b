package app.registry;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The process-wide keys that ComponentRegistry appends to the keys of its own container.
 */
public final class ComponentSettings {
    private static final ComponentSettings INSTANCE = new ComponentSettings();
    private final Set<ComponentKey> values = new LinkedHashSet<>();

    private ComponentSettings() {
    }

    public static ComponentSettings get() {
        return INSTANCE;
    }

    /** A copy, so a describe call reads the keys as they are at that moment. */
    public synchronized Set<ComponentKey> getValues() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(values));
    }
}
