package app.registry;

/**
 * A library name and its version (or type), as the components of ComponentFactory publish them
 * into a set and ComponentRegistry joins them as "name/type".
 */
public final class ComponentKey {
    private final String name;
    private final String type;

    private ComponentKey(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public static ComponentKey of(String name, String type) {
        return new ComponentKey(name, type);
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
