/*
 * Declares a Google API named "ActivityRecognition.API" whose clients are built by
 * ActivityRecognitionClientFactory and identified by CLIENT_KEY. Both static fields are assigned
 * once in the static initializer, at class initialization.
 */
package app.location;

import android.app.Activity;

public final class ActivityRecognitionApi extends com.google.android.gms.common.api.GoogleApi {
    public static final com.google.android.gms.common.api.Api.ClientKey CLIENT_KEY;
    public static final com.google.android.gms.common.api.Api API;

    static {
        // One key instance is both published as CLIENT_KEY and handed to the Api, so a client
        // looked up by CLIENT_KEY is the one this API builds.
        com.google.android.gms.common.api.Api.ClientKey clientKey = new com.google.android.gms.common.api.Api.ClientKey<>();
        CLIENT_KEY = clientKey;
        ActivityRecognitionClientFactory activityRecognitionClientFactory = new ActivityRecognitionClientFactory();
        API = new com.google.android.gms.common.api.Api<>("ActivityRecognition.API", activityRecognitionClientFactory, clientKey);
    }

    protected ActivityRecognitionApi() {
        super((Activity) null, (com.google.android.gms.common.api.Api) null,
                (com.google.android.gms.common.api.Api.ApiOptions) null, (com.google.android.gms.common.api.GoogleApi.Settings) null);
    }
}
