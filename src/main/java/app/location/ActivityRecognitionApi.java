package app.location;

import android.app.Activity;

public final class ActivityRecognitionApi extends com.google.android.gms.common.api.c_2 {
    public static final com.google.android.gms.common.api.a_2.g_2 CLIENT_KEY;
    public static final com.google.android.gms.common.api.a_2 API;

    static {
        com.google.android.gms.common.api.a_2.g_2 clientKey = new com.google.android.gms.common.api.a_2.g_2<>();
        CLIENT_KEY = clientKey;
        ActivityRecognitionClientFactory activityRecognitionClientFactory = new ActivityRecognitionClientFactory();
        API = new com.google.android.gms.common.api.a_2<>("ActivityRecognition.API", activityRecognitionClientFactory, clientKey);
    }

    protected ActivityRecognitionApi() {
        super((Activity) null, (com.google.android.gms.common.api.a_2) null,
                (com.google.android.gms.common.api.a_2.d_2) null, (com.google.android.gms.common.api.c_2.a_2) null);
    }
}
