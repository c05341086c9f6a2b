package com.facebook.internal;

/**
 * Stand-in for the Facebook SDK's internal utilities (see com.facebook.FacebookSdk): only the
 * data-processing check the app's report uploader makes before sending anything.
 */
public final class Utility {
    private Utility() {
    }

    /**
     * Whether the app limited the data it lets the SDK send. The app sets no data-processing
     * options anywhere, so nothing is limited.
     */
    public static boolean isDataProcessingRestricted() {
        return false;
    }
}
