/*
 * Wraps component factories so that creating each component with a non-null name runs inside a
 * trace section named after it. processComponents rebuilds the registrar's list in the same order,
 * and unnamed components pass through unchanged.
 */
package app.components.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * This Component preprocessor enables adding tracing sections to Component creation.
 */
public class ComponentTracer implements ComponentRegistrarProcessor {
  public static Object invokeTraced(
          String tag, Component<?> component, ComponentContainer container) {
    //noinspection TryFinallyCanBeTryWithResources
    try {
      TraceSection.begin(tag);
      return component.getFactory().create(container);
    } finally {
      // The finally block ends the section even when the factory throws, which keeps each begin
      // paired with an end.
      TraceSection.end();
    }
  }

  @Override
  public List<Component<?>> processComponents(ComponentRegistrar registrar) {
    List<Component<?>> components = new ArrayList<>();
    for (Component<?> component : registrar.getComponents()) {

      String tag = component.getName();
      if (tag != null) {
        Component original = component;
        // The lambda captures original, because component is reassigned here and so is not
        // effectively final.
        component = original.withFactory(
            container -> invokeTraced(tag, original, container));
      }
      components.add(component);
    }
    return components;
  }
}
