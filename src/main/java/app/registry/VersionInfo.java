package app.registry;

public final class VersionInfo {
    // Returns null when the class is missing at runtime.
    public static String getVersionString() {
        try {
            // Only NoClassDefFoundError is caught; any other failure still propagates.
            return yj.d_2.f.toString();
        } catch (NoClassDefFoundError ignored) {
            return null;
        }
    }
}
