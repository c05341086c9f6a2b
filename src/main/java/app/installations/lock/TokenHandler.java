/*
 * Completes an installation-ID task with the ID of an entry that is unregistered, registered or
 * errored, and ignores failures.
 */
package app.installations.lock;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * The {@link StateHandler} that completes the installation ID task.
 */
public class TokenHandler implements StateHandler {
  public final TaskCompletionSource<String> completer;

  public TokenHandler(TaskCompletionSource<String> completer) {
    this.completer = completer;
  }

  @Override
  public boolean onFailure(Exception error) {
    // An error leaves the ID task pending.
    return false;
  }

  @Override
  public boolean onStateReceived(PersistedInstallationEntry entry) {
    if (entry.isUnregistered() || entry.isRegistered() || entry.isErrored()) {
      // trySetResult ignores the call if the task has already completed, so a repeated state does
      // not throw.
      completer.trySetResult(entry.getFirebaseInstallationId());
      return true;
    }
    return false;
  }
}
