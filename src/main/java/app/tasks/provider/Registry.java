package app.tasks.provider;

import com.google.firebase.FirebaseApp;

import platform.ComponentProvider;

/**
 * Registry of task provider factories, obtained from an {@link FirebaseApp}.
 */
public abstract class Registry implements ComponentProvider {
  /** Receives token results. */
  public interface Listener {

    /**
     * Provides a token result.
     */
    void onResult(Token token);
  }

  /**
   * Returns the instance from the default container.
   */
  public static Registry getInstance() {
    // Shorthand for getInstanceFor with the default container.
    return getInstanceFor(FirebaseApp.getInstance());
  }

  /**
   * Returns the instance from the given container.
   *
   * @param app The container.
   */
  public static Registry getInstanceFor(FirebaseApp app) {
    // The Registry is looked up by its class in the given container, so each container answers
    // with its own registered component.
    return app.get(Registry.class);
  }

  /**
   * Registers a task provider factory.
   *
   * @param provider task provider factory
   */
  public abstract void register(TaskProviderFactory provider);
}
