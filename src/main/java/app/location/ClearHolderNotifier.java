package app.location;

import com.google.android.gms.common.api.internal.k_2;

/**
 * When delivered, clears the owner's holder; the listener argument itself is not used.
 */
public final class ClearHolderNotifier implements k_2.b_2 {
    public final LocationCallbackWrapper owner;

    public ClearHolderNotifier(LocationCallbackWrapper locationCallbackWrapper) {
        this.owner = locationCallbackWrapper;
    }

    @Override // com.google.android.gms.common.api.internal.k_2.b_2
    public final void a(Object listener) {
        LocationCallbackWrapper.holderOf(this.owner).clearHolder();
    }

    @Override // com.google.android.gms.common.api.internal.k_2.b_2
    public final void b() {
    }
}
