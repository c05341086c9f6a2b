/*
 * Builds the client object for ActivityRecognitionApi.API when the Play services framework asks
 * for one, handing the context, looper, settings and connection listeners to x0_2.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import app.location.x0_2;

public final class ActivityRecognitionClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {

    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, Object options,
            com.google.android.gms.common.api.internal.ConnectionCallbacks connectionCallbacks,
            com.google.android.gms.common.api.internal.OnConnectionFailedListener connectionFailedListener) {
        // The options argument is not forwarded to x0_2.
        return new x0_2(context, looper, settings, connectionCallbacks, connectionFailedListener);
    }
}
