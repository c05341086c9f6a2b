package platform;

/**
 * What app.tasks.provider.Registry provides to the other components of its container. The app
 * calls nothing through this type itself.
 */
public interface ComponentProvider {
}
