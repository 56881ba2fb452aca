package tracing;

import android.os.Trace;

/**
 * Nested trace sections of the Android system trace; each push must be matched by a pop on the
 * same thread.
 */
final class TraceStack {

    private TraceStack() {
    }

    static void push(String name) {
        Trace.beginSection(name);
    }

    static void pop() {
        Trace.endSection();
    }
}
