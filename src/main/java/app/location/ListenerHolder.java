package app.location;


/**
 * Holds the current ListenerHolder instance for a callback wrapper.
 */
public interface ListenerHolder {

    void setHolder(com.google.android.gms.common.api.internal.ListenerHolder holder);

    com.google.android.gms.common.api.internal.ListenerHolder getHolder();

    void clearHolder();
}
