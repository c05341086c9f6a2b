package app.dynamiclinks;

import android.net.Uri;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import linkmetadata.DynamicLinkMetadata;
import com.google.android.gms.common.util.DefaultClock;

/**
 * Holds the data of a received Dynamic Link.
 */
public class PendingDynamicLink {
    public final DynamicLinkData data;
    public final DynamicLinkMetadata metadata;

    public PendingDynamicLink(DynamicLinkData dynamicLinkData) {
        // With no link data, both fields stay null and getLink returns null.
        if (dynamicLinkData == null) {
            this.data = null;
            this.metadata = null;
            return;
        }

        long timestamp = dynamicLinkData.getClickTimestamp();
        // A zero click timestamp is replaced by the current clock time before the metadata is built, so the
        // metadata sees the stamped value.
        if (timestamp == 0L) {
            dynamicLinkData.zza(DefaultClock.getInstance().currentTimeMillis());
        }

        this.data = dynamicLinkData;
        this.metadata = new DynamicLinkMetadata(dynamicLinkData);
    }

    public Uri getLink() {
        if (data == null) {
            return null;
        }
        // Returns null when the deep link is null.
        String deepLink = data.zzd();
        return (deepLink != null) ? Uri.parse(deepLink) : null;
    }

}
