package app.registry;

import android.content.Context;

import dc.r_2;

public class ComponentFactory {
    public static dc.c_2<?> componentOf(String name, String version) {
        // Name and version are fixed here, whereas lazyComponent takes the version from its
        // resolver.
        return dc.c_2.l(ComponentKey.of(name, version), ComponentKey.class);
    }

    public static dc.c_2<?> lazyComponent(String name, ValueResolver<Context> resolver) {
        return dc.c_2.m(ComponentKey.class).b(r_2.k(Context.class)).f(dew -> resolveComponent(name, resolver, dew)).d();
    }

    /**
     * The resolver is applied to the Context fetched from dew, and its result becomes the key's
     * version. The raw ValueResolver makes this call unchecked.
     */
    public static ComponentKey resolveComponent(String name, ValueResolver resolver, dc.e_2 dew) {
        Context context = (Context) dew.a(Context.class);
        return ComponentKey.of(name, resolver.resolve(context));
    }

    public interface ValueResolver<T> {
        String resolve(T thiz);
    }
}
