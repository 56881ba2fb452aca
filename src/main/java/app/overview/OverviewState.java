/*
 * Models the overview screen's state as a closed set. Idle, Empty and Failure are stateless
 * singletons compared by identity. Success carries the list of OverviewListItem rows and compares
 * by that list. The base constructor is private, so only the nested states extend it, each passing
 * null to the marker constructor.
 */
package app.overview;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class OverviewState {
    private OverviewState() {
    }

    public OverviewState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Empty extends OverviewState {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
            super(null);
        }
    }

    public static final class Failure extends OverviewState {
        public static final Failure INSTANCE = new Failure();

        private Failure() {
            super(null);
        }
    }

    public static final class Idle extends OverviewState {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super(null);
        }
    }

    public static final class Success extends OverviewState {
        private final List<OverviewListItem> overviewList;

        /**
         * An empty list is accepted here, so Success with no rows and Empty are distinct states.
         */
        public Success(List<OverviewListItem> overviewList) {
            super(null);
            Intrinsics.checkNotNullParameter(overviewList, "overviewList");
            this.overviewList = overviewList;
        }

        public final List<OverviewListItem> getOverviewList() {
            return this.overviewList;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            // List equality compares elements in order using OverviewListItem.equals, so two
            // Success states built from equal rows are equal.
            return Intrinsics.areEqual(this.overviewList, success.overviewList);
        }

        @Override
        public int hashCode() {
            return this.overviewList.hashCode();
        }

        public String toString() {
            return "Success(overviewList=" + this.overviewList + ')';
        }
    }
}
