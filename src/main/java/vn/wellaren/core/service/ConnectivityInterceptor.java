/*
 * Stops each request before it reaches the network when the device has no active cellular, wifi or
 * VPN connection, and throws the shared NetworkUnavailableException. Otherwise the request goes on
 * unchanged. On API 23 and later the active network's NetworkCapabilities are read; older devices
 * use the deprecated NetworkInfo type. A missing ConnectivityManager or no active network counts
 * as offline.
 */
package vn.wellaren.core.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import vn.wellaren.model.NetworkUnavailableException;

public final class ConnectivityInterceptor implements Interceptor {
    public final Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    // 0: no connection, 1: cellular, 2: wifi, 3: vpn
    @SuppressWarnings("deprecation")
    private int getConnectionType(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        int result = 0;
        // Transports are tested in the order cellular, wifi, VPN. A VPN running over cellular
        // reports both transports and returns 1, not 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (connectivityManager == null) {
                return result;
            }
            NetworkCapabilities networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities == null) {
                return result;
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return 1;
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return 2;
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return 3;
            }
            // Any other transport, such as ethernet, falls through to 0 and is treated as offline.
            return result;
        } else {
            if (connectivityManager == null) {
                return result;
            }
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork == null) {
                return result;
            }
            // The legacy API reports one type per network, so order does not matter here. Any type
            // other than these three gives 0.
            switch (activeNetwork.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    return 1;
                case ConnectivityManager.TYPE_WIFI:
                    return 2;
                case ConnectivityManager.TYPE_VPN:
                    return 3;
                default:
                    return result;
            }
        }
    }

    private boolean isOnline() {
        // Any of the codes 1, 2 or 3 counts as online.
        return getConnectionType(context) != 0;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (!isOnline()) {
            // Throwing here means chain.proceed is never called, so no socket is opened. The same
            // exception object is thrown every time.
            throw NetworkUnavailableException.INSTANCE;
        }
        return chain.proceed(chain.request());
    }
}
