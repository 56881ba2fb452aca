/*
 * Two-valued state whose private constructor limits subclasses to the nested Active and Inactive,
 * each a singleton reached through its INSTANCE field.
 */
package app.proximity;

public abstract class SelectionState {
    private SelectionState() {
    }

    public static final class Active extends SelectionState {
        public static final Active INSTANCE = new Active();


        private Active() {
        }
    }

    public static final class Inactive extends SelectionState {
        public static final Inactive INSTANCE = new Inactive();

        private Inactive() {
        }
    }
}
