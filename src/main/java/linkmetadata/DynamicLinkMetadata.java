package linkmetadata;

import android.os.Bundle;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

/**
 * The extra values a received Dynamic Link carries beside its deep link, read once when the
 * PendingDynamicLink is built.
 */
public class DynamicLinkMetadata {
    public final Bundle values;

    public DynamicLinkMetadata(DynamicLinkData dynamicLinkData) {
        Bundle extensions = dynamicLinkData.zzf();
        this.values = extensions != null ? new Bundle(extensions) : new Bundle();
    }
}
