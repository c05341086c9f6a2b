/*
 * Completes a token task from installation state: a failure fails the task, and a registered entry
 * with an unexpired token fills it with that token and its timestamps. Each callback returns true
 * once it has acted on the task, and false while it leaves the task pending.
 */
package app.installations.lock;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.installations.Utils;
import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * The {@link StateHandler} that completes the token task.
 */
public class InstallationHandler implements StateHandler {
  public final Utils validator;
  public final TaskCompletionSource<InstallationTokenResult> completer;

  public InstallationHandler(Utils validator,
      TaskCompletionSource<InstallationTokenResult> completer) {
    this.validator = validator;
    this.completer = completer;
  }

  @Override
  public boolean onFailure(Exception error) {
    // trySetException does nothing if the task has already finished, so a late failure cannot
    // throw.
    completer.trySetException(error);
    return true;
  }

  @Override
  public boolean onStateReceived(PersistedInstallationEntry entry) {
    // Completes only for a registered entry whose token has not expired.
    if (entry.isRegistered() && !validator.isAuthTokenExpired(entry)) {
      // Unlike the try variants, setResult throws if the task is already complete.
      completer.setResult(
          InstallationTokenResult.builder()
              .setToken(entry.getAuthToken())
              .setTokenExpirationTimestamp(entry.getExpiresInSecs())
              .setTokenCreationTimestamp(entry.getTokenCreationEpochInSecs())
              .build());
      return true;
    }
    // Entries that are unregistered, errored or expired leave the task pending.
    return false;
  }
}
