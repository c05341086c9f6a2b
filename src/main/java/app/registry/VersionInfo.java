package app.registry;

public final class VersionInfo {
    // Returns null when the class is missing at runtime.
    public static String getVersionString() {
        try {
            // Only NoClassDefFoundError is caught; any other failure still propagates.
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError ignored) {
            return null;
        }
    }
}
