/*
 * Single-method contract returning a raw Flow, plus NoOpHolder, a stateless class whose only
 * instance is its static field.
 */
package app.navigation2;

import kotlinx.coroutines.flow.Flow;

public interface ScreenOpener {
    Flow open();

    final class NoOpHolder {
        public static final NoOpHolder instance = new NoOpHolder();

        private NoOpHolder() {
        }
    }
}
