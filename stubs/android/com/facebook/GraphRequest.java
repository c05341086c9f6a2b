package com.facebook;

/**
 * Stand-in for the Facebook SDK's Graph request (part of the stand-in described in FacebookSdk):
 * only the callback through which a Graph answer reaches the app. The one Graph call the app makes,
 * InstrumentUtility.sendReports, posts through plain HTTP to the endpoint a setting names.
 */
public final class GraphRequest {
    private GraphRequest() {
    }

    /** Receives the answer to a Graph call, on the main thread. */
    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
