/*
 * Keeps the current Play services ListenerHolder behind synchronized access, so swapping holders
 * and reading the current one do not interleave.
 */
package app.location;


public final class ListenerHolderImpl implements ListenerHolder {
    public com.google.android.gms.common.api.internal.ListenerHolder holder;

    public ListenerHolderImpl(com.google.android.gms.common.api.internal.ListenerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final synchronized void setHolder(com.google.android.gms.common.api.internal.ListenerHolder holder) {
        com.google.android.gms.common.api.internal.ListenerHolder current = this.holder;
        // Setting the instance already held does nothing. A different instance clears the old
        // holder before replacing it; for example, moving from holder A to holder B clears A once.
        if (current != holder) {
            current.clear();
            this.holder = holder;
        }
    }

    @Override
    public final synchronized com.google.android.gms.common.api.internal.ListenerHolder getHolder() {
        return this.holder;
    }

    @Override
    public final void clearHolder() {
    }
}
