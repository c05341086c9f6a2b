package app.installations.lock;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

/**
 * Both calls are asynchronous; results and failures arrive through the returned Tasks.
 */
public interface FirebaseInstallationsApi {

  /** Returns the installation ID. */
  public Task<String> getId();

  /** Returns a Task that contains the installation token result. */
  public Task<InstallationTokenResult> getToken(boolean forceRefresh);
}
