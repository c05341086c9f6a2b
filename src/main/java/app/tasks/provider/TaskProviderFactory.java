package app.tasks.provider;

import appcore.AppComponentContainer;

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
  TaskProvider getProvider(AppComponentContainer container);
}
