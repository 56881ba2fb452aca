/*
 * Models a tag's state as a fixed set of variants, since the private constructor keeps subclasses
 * to the nested classes: Unknown and Unassigned are stateless singletons, while Selected,
 * Assignable and Releasable are value classes whose equals, hashCode and toString are derived from
 * their fields.
 */
package app.rfid.tagstate;

import app.disposition.DisplayStatus;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents the state of a specific tag.
 */
public abstract class TagState {

    private TagState() {
    }

    public static final class Unknown extends TagState {
        public static final Unknown INSTANCE = new Unknown();

        private Unknown() {
        }
    }

    public static final class Unassigned extends TagState {
        public static final Unassigned INSTANCE = new Unassigned();

        private Unassigned() {
        }
    }

    public static final class Selected extends TagState {
        private final DisplayStatus selectedStatus;

        public Selected(DisplayStatus selectedStatus) {
            this.selectedStatus = selectedStatus;
        }
        public DisplayStatus getSelectedStatus() {
            return selectedStatus;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Selected)) {
                return false;
            }
            Selected selected = (Selected) other;
            // Statuses compare by reference with ==, so two Selected states are equal only when
            // they hold the same DisplayStatus instance.
            return selectedStatus == selected.selectedStatus;
        }

        @Override
        public int hashCode() {
            // Requires a non-null status; a Selected built with null fails here even though equals
            // accepts it.
            return selectedStatus.hashCode();
        }

        @Override
        public String toString() {
            return "Selected(selectedStatus=" + selectedStatus + ")";
        }
    }

    public static final class Assignable extends TagState {
        private final String epcUri;

        /**
         * No null check is made on the URI; equals tolerates null but hashCode below does not.
         */
        public Assignable(String epcUri) {
            this.epcUri = epcUri;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Assignable)) {
                return false;
            }
            Assignable assignable = (Assignable) other;
            // Null-safe equality: two null URIs count as equal.
            return Intrinsics.areEqual(epcUri, assignable.epcUri);
        }

        @Override
        public int hashCode() {
            return epcUri.hashCode();
        }

        @Override
        public String toString() {
            return "Assignable(epcUri=" + epcUri + ")";
        }
    }

    public static final class Releasable extends TagState {
        private final String epcUri;
        private final DisplayStatus currentStatus;

        public Releasable(String epcUri, DisplayStatus currentStatus) {
            this.epcUri = epcUri;
            this.currentStatus = currentStatus;
        }

        public DisplayStatus getCurrentStatus() {
            return currentStatus;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Releasable)) {
                return false;
            }
            Releasable releasable = (Releasable) other;
            // Both fields must match: the URI by value, the status by reference.
            if (!Intrinsics.areEqual(epcUri, releasable.epcUri)) {
                return false;
            }
            return currentStatus == releasable.currentStatus;
        }

        @Override
        public int hashCode() {
            // Combines the two hashes with the usual 31 multiplier, e.g. a URI hash of 10 and a
            // status hash of 3 give 10*31+3 = 313.
            return epcUri.hashCode() * 31 + currentStatus.hashCode();
        }

        @Override
        public String toString() {
            return "Releasable(epcUri=" + epcUri + ", currentStatus=" + currentStatus + ")";
        }
    }
}
