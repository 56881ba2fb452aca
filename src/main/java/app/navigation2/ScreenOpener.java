package app.navigation2;

import app.flow.Flow2;

/**
 * Implementations start a screen and return the flow it produces.
 */
public interface ScreenOpener {
    Flow2 open();

    final class NoOpHolder {
        public static final NoOpHolder instance = new NoOpHolder();

        private NoOpHolder() {
        }
    }
}
