package app.registry;

/**
 * What ComponentRegistry publishes: one line describing the registered keys.
 */
public interface Describable {
    String describe();
}
