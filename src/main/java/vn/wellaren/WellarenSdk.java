/*
 * Reads the merchant ID and secret key that the host app declares as meta-data in its manifest,
 * and returns a merchant builder prefilled with both. Any failure while reading becomes a
 * ConfigurationException whose message names the two meta-data entries to add.
 */
package vn.wellaren;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import vn.wellaren.model.WellarenMerchant;

@Keep
public final class WellarenSdk {

    @Keep
    public static final class Companion {}

    /**
     * Manifest meta-data key for the merchant ID. It also appears spelled out in the exception
     * message below, so both must change together.
     */
    public static final String MERCHANT_ID_PROPERTY = "vn.wellaren.sdk.MerchantId";

    public static final String SECRET_KEY_PROPERTY = "vn.wellaren.sdk.SecretKey";

    public static final Companion Companion = new Companion();

    /**
     * Uses the application context, so the package name and its metadata belong to the app as a
     * whole. Calling toString on each bundle value lets a numeric manifest value, which Android
     * stores in the bundle as a number, still come out as text.
     */
    public final WellarenMerchant.Builder loadMerchantFromMetaData(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        try {
            Context ctx = context.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(ctx, "ctx");
            ApplicationInfo applicationInfo = ctx
                    .getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Intrinsics.checkExpressionValueIsNotNull(applicationInfo, "ctx.packageManager.getAp\u2026T_META_DATA\n            )");
            Bundle metaData = applicationInfo.metaData;
            // A missing key or a missing metaData bundle throws here and is reported below.
            String merchantId = metaData.get(MERCHANT_ID_PROPERTY).toString();
            String secretKey = metaData.get(SECRET_KEY_PROPERTY).toString();
            return WellarenMerchant
                    .Companion
                    .newBuilder()
                    .merchantId(merchantId)
                    .secretKey(secretKey);
        } catch (Exception e) {
            // Every exception in the try lands here, including NameNotFoundException from the
            // package lookup. The original exception is not attached as a cause, so only this
            // message reaches the caller.
            throw new ConfigurationException("Dear developers. Don't forget to configure <meta-data android:name=\"vn.wellaren.sdk.MerchantId\" android:value=\"{your_merchant_id}\"/>\" +\n" +
                    "\"and <meta-data android:name=\"vn.wellaren.sdk.SecretKey\" android:value=\"{your_secret_key}\"/> in your AndroidManifest.xml file.\"");
        }
    }

   public final static class ConfigurationException extends RuntimeException {

        /**
         * Kept in its own field and returned by getMessage, which therefore reports exactly the
         * text passed to the constructor.
         */
        public final String message;

        public ConfigurationException(String message) {
            super(message);
            this.message = message;
        }
        @Override
        public String getMessage() {
            return message;
        }
    }
}
