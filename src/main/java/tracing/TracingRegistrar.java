package tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrarProcessor;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the factory of every named component so that the component is created inside a trace
 * section carrying the component's name. Components without a name are passed through unchanged.
 */
public class TracingRegistrar implements ComponentRegistrarProcessor {
    /**
     * The pop sits in finally so the section is closed even when creation throws; otherwise later
     * sections would stay nested under this name.
     */
    private static Object traceComponent(
            String name, Component original, ComponentContainer container) {
        try {
            TraceStack.push(name);
            return original.getFactory().create(container);
        } finally {
            TraceStack.pop();
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> wrapped = new ArrayList<>();
        for (Component component : registrar.getComponents()) {
            String name = component.getName();
            // Unnamed components are kept as they are, and the returned list keeps the registrar's
            // order.
            if (name == null) {
                wrapped.add(component);
                continue;
            }
            wrapped.add(
                    component.withFactory(container -> traceComponent(name, component, container)));
        }
        return wrapped;
    }
}
