/*
 * Hands out a Logger chosen by a debug flag. NoOpLogger discards every call. DebugLogger, at each
 * level, takes the name of a method further up the stack as a tag and formats the message with its
 * arguments.
 */
package app.logging;

public class LoggerFactory {
    /**
     * Returns a new instance on each call: true gives DebugLogger and false gives NoOpLogger.
     */
    public static Logger create(boolean debug) {
        return debug ? new DebugLogger() : new NoOpLogger();
    }

    public static class NoOpLogger implements Logger {
        @Override
        public void logVerbose(String message, Object... args) {
        }

        @Override
        public void logDebug(String message, Object... args) {
        }

        @Override
        public void logInfo(String message, Object... args) {
        }

        @Override
        public void logWarning(String message, Object... args) {
        }

        @Override
        public void logError(Throwable throwable, String message, Object... args) {
        }
    }

    public static class DebugLogger implements Logger {
        @Override
        public void logVerbose(String message, Object... args) {
            String tag = callerMethodName();
            message = format(message, args);
        }

        @Override
        public void logDebug(String message, Object... args) {
            String tag = callerMethodName();
            message = format(message, args);
        }

        @Override
        public void logInfo(String message, Object... args) {
            String tag = callerMethodName();
            message = format(message, args);
        }

        @Override
        public void logWarning(String message, Object... args) {
            String tag = callerMethodName();
            message = format(message, args);

        }

        @Override
        public void logError(Throwable throwable, String message, Object... args) {
            String tag = callerMethodName();
            message = format(message, args);
        }

        /**
         * With no arguments the message comes back untouched, so a lone '%' needs no escaping.
         * Otherwise String.format applies; for example, format("id=%d", 5) gives "id=5".
         */
        public final String format(String message, Object... args) {
            return args.length != 0 ? String.format(message, args) : message;
        }

        /**
         * Reads frame 3 of a fresh stack trace. Frame 0 is this method and frame 1 is the log
         * method that called it, so frame 3 is the caller of the method that made the log call.
         */
        public final String callerMethodName() {
            return new Exception().getStackTrace()[3].getMethodName();
        }
    }
}
