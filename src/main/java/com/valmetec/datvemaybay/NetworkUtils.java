/*
 * Two static helpers: a connectivity test, and a fire-and-forget upload of device settings that
 * runs only when the test passes. sendAppSetting gathers identifiers held in AppUtils and a cached
 * referrer into one JSON body, posts it to "AirLines/AppSetting" through ApiRequester, and ignores
 * the reply.
 */
package com.valmetec.datvemaybay;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.VolleyError;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import aircraft.svg.ApiRequester;
import aircraft.svg.PrefsCache;

public final class NetworkUtils {

    public static final Random random = new Random();

    /**
     * True only when an active network exists and its type is Wi-Fi, mobile, Ethernet or VPN; any
     * other type, such as Bluetooth, counts as offline.
     */
    public static boolean isNetworkAvailable(Context c){
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null
                && (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI
                || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE
                || activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET
                || activeNetwork.getType() == ConnectivityManager.TYPE_VPN
        );
    }

    public static void sendAppSetting(final Context context,String logFrom){
        try {
            if (isNetworkAvailable(context)) {
                // JSONObject.put with a null value removes the key, so any AppUtils field that is
                // still null is left out of the body rather than sent as null.
                JSONObject param = new JSONObject();
                param.put("device_type", "ANDROID");
                param.put("uid",AppUtils.userId);
                param.put("gcm", AppUtils.fcmToken);
                param.put("device_id",AppUtils.instanceId);
                param.put("key",AppUtils.buildDailyKey());
                param.put("ver", "243");
                param.put("logFrom",logFrom);
                param.put("device_name",AppUtils.deviceInfo);
                param.put("referral",PrefsCache.getInstance().get("ReferrerString",JSONObject.class));
                new ApiRequester(context).post(false, "AirLines/AppSetting", param, new ApiRequester.ResponseListener() {
                    @Override
                    public void onResponse(JSONObject response, boolean isCache) {

                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Failures are only printed; nothing retries the upload.
                        error.printStackTrace();
                    }
                });
            }
        }catch (JSONException e){
            aircraft.svg.AppUtils.reportError(e);
            e.printStackTrace();
        }
    }
}
