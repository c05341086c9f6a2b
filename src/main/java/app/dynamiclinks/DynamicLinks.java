package app.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import com.google.firebase.FirebaseApp;

/**
 * Retrieves Dynamic Links that were sent to this device.
 */
public abstract class DynamicLinks {
  /**
   * Gets the {@code DynamicLinks} instance from the default {@code FirebaseApp}.
   */
  public static synchronized DynamicLinks getInstance() {
    // Both static methods are synchronized on the DynamicLinks class; this nested call re-enters
    // the monitor it already holds.
    return getInstanceFor(FirebaseApp.getInstance());
  }

  /**
   * Gets instance of {@code DynamicLinks} from the {@code FirebaseApp}.
   *
   * @param app The FirebaseApp instance to be used to get the instance.
   */
  public static synchronized DynamicLinks getInstanceFor(
      FirebaseApp app) {
    // Lookup is by class in the given container, so this returns whatever DynamicLinks component
    // that container holds.
    return app.get(DynamicLinks.class);
  }

  /**
   * Retrieves a Dynamic Link from the intent.
   *
   * @param intent The intent that started this activity.
   * @return A {@link Task} resolving to a {@link PendingDynamicLink}.
   */
  public abstract Task<PendingDynamicLink> getDynamicLink(Intent intent);
}
