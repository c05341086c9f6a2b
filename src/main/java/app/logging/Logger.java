/*
 * A leveled logging contract that takes a format string and its arguments; the error level also
 * takes the Throwable being reported.
 */
package app.logging;

public interface Logger {
    void logVerbose(String message, Object... args);

    void logDebug(String message, Object... args);

    void logInfo(String message, Object... args);

    void logWarning(String message, Object... args);

    void logError(Throwable throwable, String message, Object... args);
}
