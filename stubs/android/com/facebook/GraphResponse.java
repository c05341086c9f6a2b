package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's Graph answer (see FacebookSdk): the JSON object the endpoint
 * answered with, or the error that kept it from answering.
 */
public final class GraphResponse {
    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    public GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    /** Null when the call failed or the answer was not a JSON object. */
    public JSONObject getJSONObject() {
        return jsonObject;
    }

    /** Null when the endpoint answered with a success status. */
    public FacebookRequestError getError() {
        return error;
    }
}
