/*
 * Models the state of the article list screen with four cases: singletons for loading, failure and
 * no articles, and SuccessState, which carries the list of QuadaTiaListItem rows. Each singleton
 * counts as equal to any instance of its own class and returns a fixed hash code and a short name
 * from toString. SuccessState equality and hashing delegate to its list. Every subclass reaches
 * the private constructor through the marker constructor.
 */
package quadatia;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class QuadaTiaState {

    /**
     * Singleton; the private constructor leaves INSTANCE as the way to obtain it.
     */
    public static final class FailedState extends QuadaTiaState {
        public static final FailedState INSTANCE = new FailedState();

        private FailedState() {
            super((DefaultConstructorMarker) null);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof FailedState) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // Fixed constant, so every FailedState hashes alike, matching equals, which accepts
            // any FailedState.
            return 999433471;
        }

        public String toString() {
            return "Failed";
        }
    }

    public static final class LoadingState extends QuadaTiaState {
        public static final LoadingState INSTANCE = new LoadingState();

        private LoadingState() {
            super((DefaultConstructorMarker) null);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof LoadingState) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // Fixed constant, consistent with equals accepting any LoadingState.
            return -1954060102;
        }

        public String toString() {
            return "Loading";
        }
    }

    public static final class NoArticlesState extends QuadaTiaState {
        public static final NoArticlesState INSTANCE = new NoArticlesState();

        private NoArticlesState() {
            super((DefaultConstructorMarker) null);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof NoArticlesState) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // Fixed constant, consistent with equals accepting any NoArticlesState.
            return 104288992;
        }

        public String toString() {
            return "NoArticles";
        }
    }

    public static final class SuccessState extends QuadaTiaState {
        private final List<QuadaTiaListItem> items;

        /**
         * Stores the passed list itself, so later changes to that list show through getItems,
         * equals and hashCode; a null list throws here.
         */
        public SuccessState(List<QuadaTiaListItem> quadaTiaModelList) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(quadaTiaModelList, "quadaTiaModelList");
            this.items = quadaTiaModelList;
        }

        public final List<QuadaTiaListItem> getItems() {
            return this.items;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SuccessState)) {
                return false;
            }
            // Delegates to List equality, so two states holding element-wise equal lists are equal
            // even when they are different list objects.
            if (!Intrinsics.areEqual(this.items, ((SuccessState) obj).items)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.items.hashCode();
        }

        public String toString() {
            return "Success(quadaTiaModelList=" + this.items + ")";
        }
    }

    private QuadaTiaState() {
    }

    /**
     * Called by each nested subclass; the marker argument is not read and only selects this
     * overload.
     */
    public QuadaTiaState(DefaultConstructorMarker marker) {
        this();
    }
}
