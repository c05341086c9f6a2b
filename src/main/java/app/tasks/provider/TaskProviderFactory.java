package app.tasks.provider;

import com.google.firebase.FirebaseApp;

/**
 * Creates a {@link TaskProvider} for a component container.
 */
public interface TaskProviderFactory {
  /**
   * Returns a task provider for the given container.
   *
   * @param container The container the provider is created for.
   * @return The task provider.
   */
  TaskProvider getProvider(FirebaseApp container);
}
