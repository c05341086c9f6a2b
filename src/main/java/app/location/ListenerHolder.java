package app.location;

import com.google.android.gms.common.api.internal.k_2;

/**
 * Holds the current k_2 instance for a callback wrapper.
 */
public interface ListenerHolder {

    void setHolder(k_2 holder);

    k_2 getHolder();

    void clearHolder();
}
