/*
 * Notifier that LocationCallbackWrapper.zze sends through a ListenerHolder; when it is delivered,
 * it asks the owner wrapper's holder to clear itself.
 */
package app.location;


public final class ClearHolderNotifier implements com.google.android.gms.common.api.internal.ListenerHolder.Notifier {
    public final LocationCallbackWrapper owner;

    public ClearHolderNotifier(LocationCallbackWrapper locationCallbackWrapper) {
        this.owner = locationCallbackWrapper;
    }

    @Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void notifyListener(Object listener) {
        // Goes through holderOf on the stored owner and ignores the listener argument, so the
        // listener type does not matter here.
        LocationCallbackWrapper.holderOf(this.owner).clearHolder();
    }

    @Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void onNotifyListenerFailed() {
    }
}
