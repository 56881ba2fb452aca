package tracing;

import K4.c_2;
import K4.d_2;
import K4.i_2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the factory of every named component so that the component is created inside a trace
 * section carrying the component's name. Components without a name are passed through unchanged.
 */
public class TracingRegistrar implements i_2 {
    /**
     * The pop sits in finally so the section is closed even when creation throws; otherwise later
     * sections would stay nested under this name.
     */
    private static Object traceComponent(
            String name, c_2 original, d_2 container) {
        try {
            TraceStack.push(name);
            return original.h().a(container);
        } finally {
            TraceStack.pop();
        }
    }

    @Override
    public List a(ComponentRegistrar registrar) {
        List<c_2> wrapped = new ArrayList<>();
        for (c_2 component : registrar.getComponents()) {
            String name = component.i();
            // Unnamed components are kept as they are, and the returned list keeps the registrar's
            // order.
            if (name == null) {
                wrapped.add(component);
                continue;
            }
            wrapped.add(
                    component.t(container -> traceComponent(name, component, container)));
        }
        return wrapped;
    }
}
