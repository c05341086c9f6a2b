/*
 * Builds Firebase components that contribute a ComponentKey to the set of ComponentKey values.
 * componentOf uses a fixed name and version, while lazyComponent computes the second value from
 * the app Context when the container runs the factory.
 */
package app.registry;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class ComponentFactory {
    public static Component<?> componentOf(String name, String version) {
        return Component.intoSet(ComponentKey.of(name, version), ComponentKey.class);
    }

    public static Component<?> lazyComponent(String name, ValueResolver<Context> resolver) {
        return Component.intoSetBuilder(ComponentKey.class).add(Dependency.required(Context.class)).factory(dew -> resolveComponent(name, resolver, dew)).build();
    }

    /**
     * Takes the required Context from the container and hands it to the resolver.
     */
    public static ComponentKey resolveComponent(String name, ValueResolver resolver, ComponentContainer dew) {
        Context context = (Context) dew.get(Context.class);
        return ComponentKey.of(name, resolver.resolve(context));
    }

    public interface ValueResolver<T> {
        String resolve(T thiz);
    }
}
