/*
 * Provides a Describable built from every ComponentKey the Firebase container gathers into its
 * set. The keys are joined once at construction as name/type entries separated by single spaces.
 * describe reads ComponentSettings values again on each call and appends them after one more space
 * when that set is non-empty. For example, keys (a, 1) and (b, 2) give "a/1 b/2".
 */
package app.registry;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class ComponentRegistry implements Describable {
    public final String keyString;
    public final ComponentSettings extraSource;
    public static Component<Describable> componentDefinition() {
        return Component.builder(Describable.class).add(Dependency.setOf(ComponentKey.class)).factory(ComponentRegistry::create).build();
    }

    public static Describable create(ComponentContainer dew) {
        Set<ComponentKey> set = dew.setOf(ComponentKey.class);
        return new ComponentRegistry(set, ComponentSettings.get());
    }

    public ComponentRegistry(Set<ComponentKey> set, ComponentSettings extraSource) {
        this.keyString = joinKeys(set);
        this.extraSource = extraSource;
    }

    @Override public String describe() {
        Set<ComponentKey> set = extraSource.getValues();
        if (set.isEmpty()) {
            return keyString;
        }
        return keyString + " " + joinKeys(extraSource.getValues());
    }

    /**
     * An empty set gives the empty string, and entry order follows the set's iterator.
     */
    public static String joinKeys(Set<ComponentKey> set) {
        StringBuilder builder = new StringBuilder();
        Iterator<ComponentKey> iterator = set.iterator();
        while (iterator.hasNext()) {
            ComponentKey next = iterator.next();
            builder.append(next.getName());
            builder.append('/');
            builder.append(next.getType());
            if (iterator.hasNext()) builder.append(' ');
        }
        return builder.toString();
    }
}
