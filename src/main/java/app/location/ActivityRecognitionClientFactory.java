package app.location;

import android.content.Context;
import android.os.Looper;

import app.location.x0_2;

public final class ActivityRecognitionClientFactory extends com.google.android.gms.common.api.a_2.a_3 {

    @Override
    public final com.google.android.gms.common.api.a_2.f_2 d(Context context, Looper looper, l8.d_2 settings, Object options,
            com.google.android.gms.common.api.internal.f_2 connectionCallbacks,
            com.google.android.gms.common.api.internal.n_2 connectionFailedListener) {
        // The options argument is not forwarded. Only context, looper, settings and the two
        // listeners reach x0_2.
        return new x0_2(context, looper, settings, connectionCallbacks, connectionFailedListener);
    }
}
