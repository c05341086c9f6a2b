/*
 * Callbacks for a connection that connects with a hint bundle, suspends with a cause code, or
 * fails with a ConnectionResult.
 */
package app.logging;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);

    void onConnectionFailed(ConnectionResult connectionResult);
}
