/*
 * Callbacks for installation state and failures, each returning whether the handler acted.
 */
package app.installations.lock;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface StateHandler {
  boolean onFailure(Exception error);
  boolean onStateReceived(PersistedInstallationEntry entry);
}
