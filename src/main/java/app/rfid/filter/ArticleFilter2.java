/*
 * Declares the contract for a per-tag filter: evaluate decides for one EPC string whether the tag
 * passes, and getState reports whether the filter is loading, ready or failed. The state is always
 * one of three singleton objects nested in FilterState, whose private constructor keeps any other
 * subclass from being declared outside it. Filters also inherit stop from Stoppable, so callers
 * can shut them down when done.
 */
package app.rfid.filter;

import kotlin.coroutines.Continuation;

import lifecycle.Stoppable;

public interface ArticleFilter2 extends Stoppable {
    /**
     * This is a Kotlin suspend check seen from Java. The Continuation carries the caller's
     * coroutine, and the returned Object is either a boxed Boolean verdict or the coroutine
     * suspension marker.
     */
    Object evaluate(String epc, Continuation continuation);

    FilterState getState();

    public abstract static class FilterState {
        private FilterState() {
        }

        public static final class ErrorState extends FilterState {
            public static final ErrorState INSTANCE = new ErrorState();

            private ErrorState() {
                super();
            }

            @Override
            public String toString() {
                return "Error";
            }

            @Override
            public int hashCode() {
                return 513072948;
            }

            @Override
            public boolean equals(Object other) {
                // Equality is by type rather than identity, and the constant hashCode keeps equal
                // values consistent with it.
                if (this == other) {
                    return true;
                } else {
                    return !(other instanceof ErrorState) ? false : true;
                }
            }
        }

        public static final class LoadedState extends FilterState {
            public static final LoadedState INSTANCE = new LoadedState();

            private LoadedState() {
                super();
            }

            @Override
            public String toString() {
                return "Loaded";
            }

            @Override
            public int hashCode() {
                return -1077491623;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else {
                    return !(other instanceof LoadedState) ? false : true;
                }
            }
        }

        public static final class LoadingState extends FilterState {
            public static final LoadingState INSTANCE = new LoadingState();

            private LoadingState() {
                super();
            }

            @Override
            public String toString() {
                return "Loading";
            }

            @Override
            public int hashCode() {
                return 957502312;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else {
                    return !(other instanceof LoadingState) ? false : true;
                }
            }
        }
    }
}
