package app.util;

public interface Clock {
    /** Return the current time in milliseconds since January 1, 1970. */
    long now();

    /**
     * Reads the wall clock, so values can jump when the device time is changed.
     */
    public static class SystemClock2 implements Clock {
        /** @return system time */
        @Override
        public long now() {
            return System.currentTimeMillis();
        }
    }
}
