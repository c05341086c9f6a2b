package app.location;

import com.google.android.gms.common.api.internal.k_2;

public final class ListenerHolderImpl implements ListenerHolder {
    public k_2 holder;

    public ListenerHolderImpl(k_2 holder) {
        this.holder = holder;
    }

    /**
     * Synchronized with getHolder, so readers see the swap whole. The old holder has a() called
     * only when it differs from the new one.
     */
    @Override
    public final synchronized void setHolder(k_2 holder) {
        k_2 current = this.holder;
        if (current != holder) {
            current.a();
            this.holder = holder;
        }
    }

    @Override
    public final synchronized k_2 getHolder() {
        return this.holder;
    }

    @Override
    public final void clearHolder() {
    }
}
