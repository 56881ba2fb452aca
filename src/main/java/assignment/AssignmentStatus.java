/*
 * Models the assignment state of an item as a closed set of variants, each carrying a showChevron
 * flag that the base class stores and returns from isShowChevron. Every subclass passes its flag
 * up through the public two-argument constructor, which forwards to the private one and ignores
 * the marker argument. InitialStatus and BlankStatus are singletons fixed to false and keep
 * reference equality. The other variants compare by value and by exact type. AssignedStatus and
 * DefaultStatus also carry an int dispositionName, so two of them are equal only when both that
 * int and the flag match.
 */
package assignment;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AssignmentStatus {
    /**
     * Set once at construction and never changed. Subclasses that keep their own copy hold the
     * same value, because they pass the same argument up.
     */
    private final boolean showChevron;

    private AssignmentStatus(boolean showChevron) {
        this.showChevron = showChevron;
    }

    /**
     * Its constructor is private, so INSTANCE is the only instance. The inherited identity
     * equality is therefore enough, and its flag is always false.
     */
    public static final class InitialStatus extends AssignmentStatus {
        public static final InitialStatus INSTANCE = new InitialStatus();

        private InitialStatus() {
            super(false, null);
        }
    }

    /**
     * A variant that carries only the flag. Its own copy of the flag is what equals, hashCode and
     * toString read.
     */
    public static final class CanBeAssigned extends AssignmentStatus {
        private final boolean showChevron;

        public CanBeAssigned(boolean showChevron) {
            super(showChevron, null);
            this.showChevron = showChevron;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CanBeAssigned)) {
                return false;
            }
            // Only the flag decides equality here, so CanBeAssigned(true) equals any other
            // CanBeAssigned(true) but never equals an instance of another variant.
            return this.showChevron == ((CanBeAssigned) other).showChevron;
        }

        public int hashCode() {
            return Boolean.hashCode(this.showChevron);
        }

        public String toString() {
            return "CanBeAssigned(showChevron=" + this.showChevron + ")";
        }
    }

    /**
     * Carries an int dispositionName beside the flag. This class does not interpret the number; it
     * only stores it and compares it.
     */
    public static final class AssignedStatus extends AssignmentStatus {
        private final int dispositionName;
        private final boolean showChevron;

        public AssignedStatus(int dispositionName, boolean showChevron) {
            super(showChevron, null);
            this.dispositionName = dispositionName;
            this.showChevron = showChevron;
        }

        public final int getDispositionName() {
            return this.dispositionName;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AssignedStatus)) {
                return false;
            }
            AssignedStatus o = (AssignedStatus) other;
            // The int is checked before the flag, but both must match for equality.
            if (this.dispositionName != o.dispositionName) {
                return false;
            }
            return this.showChevron == o.showChevron;
        }

        public int hashCode() {
            // Uses 31 * hash(dispositionName) + hash(showChevron). For example, dispositionName 2
            // with false gives 2*31 + 1237 = 1299.
            return (Integer.hashCode(this.dispositionName) * 31) + Boolean.hashCode(this.showChevron);
        }

        public String toString() {
            return "AssignedStatus(dispositionName=" + this.dispositionName + ", showChevron=" + this.showChevron + ")";
        }
    }

    /**
     * Has the same fields and rules as AssignedStatus. The instanceof check still keeps a
     * DefaultStatus unequal to an AssignedStatus that holds identical values.
     */
    public static final class DefaultStatus extends AssignmentStatus {
        private final int dispositionName;
        private final boolean showChevron;

        public DefaultStatus(int dispositionName, boolean showChevron) {
            super(showChevron, null);
            this.dispositionName = dispositionName;
            this.showChevron = showChevron;
        }

        public final int getDispositionName() {
            return this.dispositionName;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DefaultStatus)) {
                return false;
            }
            DefaultStatus o = (DefaultStatus) other;
            if (this.dispositionName != o.dispositionName) {
                return false;
            }
            return this.showChevron == o.showChevron;
        }

        public int hashCode() {
            return (Integer.hashCode(this.dispositionName) * 31) + Boolean.hashCode(this.showChevron);
        }

        public String toString() {
            return "DefaultStatus(dispositionName=" + this.dispositionName + ", showChevron=" + this.showChevron + ")";
        }
    }

    /**
     * Flag-only variant. Its equals accepts only Unknown, so Unknown(true) and OtherError(true)
     * differ even though their fields match.
     */
    public static final class Unknown extends AssignmentStatus {
        private final boolean showChevron;

        public Unknown(boolean showChevron) {
            super(showChevron, null);
            this.showChevron = showChevron;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Unknown)) {
                return false;
            }
            return this.showChevron == ((Unknown) other).showChevron;
        }

        public int hashCode() {
            return Boolean.hashCode(this.showChevron);
        }

        public String toString() {
            return "Unknown(showChevron=" + this.showChevron + ")";
        }
    }

    /**
     * Flag-only variant with type-exact equality, like Unknown.
     */
    public static final class NotAssignableForNonEpc extends AssignmentStatus {
        private final boolean showChevron;

        public NotAssignableForNonEpc(boolean showChevron) {
            super(showChevron, null);
            this.showChevron = showChevron;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NotAssignableForNonEpc)) {
                return false;
            }
            return this.showChevron == ((NotAssignableForNonEpc) other).showChevron;
        }

        public int hashCode() {
            return Boolean.hashCode(this.showChevron);
        }

        public String toString() {
            return "NotAssignableForNonEpc(showChevron=" + this.showChevron + ")";
        }
    }

    /**
     * Flag-only variant with type-exact equality. Its hash is just Boolean.hashCode of the flag,
     * so it collides with the other flag-only variants that hold the same flag.
     */
    public static final class NotRetrievable extends AssignmentStatus {
        private final boolean showChevron;

        public NotRetrievable(boolean showChevron) {
            super(showChevron, null);
            this.showChevron = showChevron;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NotRetrievable)) {
                return false;
            }
            return this.showChevron == ((NotRetrievable) other).showChevron;
        }

        public int hashCode() {
            return Boolean.hashCode(this.showChevron);
        }

        public String toString() {
            return "NotRetrievable(showChevron=" + this.showChevron + ")";
        }
    }

    /**
     * Flag-only variant with type-exact equality, like the others above.
     */
    public static final class OtherError extends AssignmentStatus {
        private final boolean showChevron;

        public OtherError(boolean showChevron) {
            super(showChevron, null);
            this.showChevron = showChevron;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OtherError)) {
                return false;
            }
            return this.showChevron == ((OtherError) other).showChevron;
        }

        public int hashCode() {
            return Boolean.hashCode(this.showChevron);
        }

        public String toString() {
            return "OtherError(showChevron=" + this.showChevron + ")";
        }
    }

    /**
     * Second singleton fixed to showChevron false. It is distinct from InitialStatus because the
     * two use reference equality.
     */
    public static final class BlankStatus extends AssignmentStatus {
        public static final BlankStatus INSTANCE = new BlankStatus();

        private BlankStatus() {
            super(false, null);
        }
    }

    public final boolean isShowChevron() {
        return this.showChevron;
    }

    /**
     * Subclasses call this constructor because the other one is private. The marker parameter is
     * never read; it only gives this signature a distinct shape.
     */
    public AssignmentStatus(boolean showChevron, DefaultConstructorMarker defaultConstructorMarker) {
        this(showChevron);
    }
}
