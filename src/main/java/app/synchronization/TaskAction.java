/*
 * Two stateless task actions, Dismiss and Refresh, each a final subclass used only through its
 * shared INSTANCE. Neither overrides equals, so they compare by identity, and each subclass passes
 * null as the constructor marker.
 */
package app.synchronization;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TaskAction {
    private TaskAction() {
    }

    public TaskAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Dismiss
    extends TaskAction {
        public static final Dismiss INSTANCE = new Dismiss();

        private Dismiss() {
            super(null);
        }
    }

    public static final class Refresh
    extends TaskAction {
        public static final Refresh INSTANCE = new Refresh();

        private Refresh() {
            super(null);
        }
    }
}
