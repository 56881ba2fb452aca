/*
 * Models the outcome of checking a quantity against a maximum as a closed set of four variants:
 * allowed, exceeding the maximum, empty and too low. Each variant carries the maximum, and all but
 * EmptyQuadaTia carry a caller-supplied quantity, while EmptyQuadaTia's quantity is fixed by its
 * constructor. The constructors accept any ints without comparing them, so the meaning lies in
 * which subclass the caller builds. Equality and hashing are value-based within one variant, and
 * instances of different variants never compare equal.
 */
package app.printer4;

public abstract class QuadaTia {

    private final int quantity;
    private final int maximumQuantity;

    /**
     * Private, so only the four nested classes can extend QuadaTia, and the set of variants stays
     * closed.
     */
    private QuadaTia(int quantity, int maximumQuantity) {
        this.quantity = quantity;
        this.maximumQuantity = maximumQuantity;
    }

    /**
     * Each subclass keeps its own copies of both values and overrides the getters, so the base
     * fields are only read through EmptyQuadaTia.
     */
    public static final class AllowedQuadaTia extends QuadaTia {

        private final int quantity;
        private final int maximumQuantity;

        /**
         * No check compares quantity with maximumQuantity, so AllowedQuadaTia(20, 10) is accepted
         * as given.
         */
        public AllowedQuadaTia(int quantity, int maximumQuantity) {
            super(quantity, maximumQuantity);
            this.quantity = quantity;
            this.maximumQuantity = maximumQuantity;
        }

        @Override
        public int getQuantity() {
            return this.quantity;
        }

        @Override
        public int getMaximumQuantity() {
            return this.maximumQuantity;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Equality needs the exact same subclass, so AllowedQuadaTia(5, 10) never equals
            // TooLowQuadaTia(5, 10), and both share the hash 165.
            if (!(other instanceof AllowedQuadaTia)) {
                return false;
            }
            AllowedQuadaTia that = (AllowedQuadaTia) other;
            if (this.quantity != that.quantity) {
                return false;
            }
            return this.maximumQuantity == that.maximumQuantity;
        }

        @Override
        public int hashCode() {
            // The same formula is used in three subclasses: quantity*31 + maximumQuantity, so (3,
            // 4) hashes to 97, and large values wrap on int overflow.
            return (Integer.hashCode(this.quantity) * 31) + Integer.hashCode(this.maximumQuantity);
        }

        @Override
        public String toString() {
            return "AllowedQuadaTia(quantity=" + this.quantity + ", maximumQuantity=" + this.maximumQuantity + ')';
        }
    }

    /**
     * Built the same way as AllowedQuadaTia, but its equals needs an ExceedsMaximumQuadaTia on the
     * other side.
     */
    public static final class ExceedsMaximumQuadaTia extends QuadaTia {

        private final int quantity;
        private final int maximumQuantity;

        /**
         * Nothing checks that quantity is above maximumQuantity; ExceedsMaximumQuadaTia(5, 10) is
         * accepted.
         */
        public ExceedsMaximumQuadaTia(int quantity, int maximumQuantity) {
            super(quantity, maximumQuantity);
            this.quantity = quantity;
            this.maximumQuantity = maximumQuantity;
        }

        @Override
        public int getQuantity() {
            return this.quantity;
        }

        @Override
        public int getMaximumQuantity() {
            return this.maximumQuantity;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ExceedsMaximumQuadaTia)) {
                return false;
            }
            ExceedsMaximumQuadaTia that = (ExceedsMaximumQuadaTia) other;
            if (this.quantity != that.quantity) {
                return false;
            }
            return this.maximumQuantity == that.maximumQuantity;
        }

        @Override
        public int hashCode() {
            return (Integer.hashCode(this.quantity) * 31) + Integer.hashCode(this.maximumQuantity);
        }

        @Override
        public String toString() {
            return "ExceedsMaximumQuadaTia(quantity=" + this.quantity + ", maximumQuantity=" + this.maximumQuantity + ')';
        }
    }

    /**
     * Holds only a maximum of its own, and getQuantity is inherited, so it returns the 1 passed to
     * the base constructor.
     */
    public static final class EmptyQuadaTia extends QuadaTia {

        private final int maximumQuantity;

        public EmptyQuadaTia(int maximumQuantity) {
            // An empty quantity reports a quantity of one.
            super(1, maximumQuantity);
            this.maximumQuantity = maximumQuantity;
        }

        @Override
        public int getMaximumQuantity() {
            return this.maximumQuantity;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EmptyQuadaTia)) {
                return false;
            }
            EmptyQuadaTia that = (EmptyQuadaTia) other;
            // Only the maximum is compared because the quantity is always 1 here, so
            // EmptyQuadaTia(10) equals any other EmptyQuadaTia(10).
            return this.maximumQuantity == that.maximumQuantity;
        }

        @Override
        public int hashCode() {
            // The hash is the maximum itself, so EmptyQuadaTia(10) hashes to 10.
            return Integer.hashCode(this.maximumQuantity);
        }

        @Override
        public String toString() {
            // The quantity is left out because it is always 1 for this variant.
            return "EmptyQuadaTia(maximumQuantity=" + this.maximumQuantity + ')';
        }
    }

    /**
     * Built the same way as AllowedQuadaTia; its equals needs a TooLowQuadaTia on the other side.
     */
    public static final class TooLowQuadaTia extends QuadaTia {

        private final int quantity;
        private final int maximumQuantity;

        /**
         * The quantity is not compared to anything, so TooLowQuadaTia(0, 10) and
         * TooLowQuadaTia(50, 10) are both accepted.
         */
        public TooLowQuadaTia(int quantity, int maximumQuantity) {
            super(quantity, maximumQuantity);
            this.quantity = quantity;
            this.maximumQuantity = maximumQuantity;
        }

        @Override
        public int getQuantity() {
            return this.quantity;
        }

        @Override
        public int getMaximumQuantity() {
            return this.maximumQuantity;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TooLowQuadaTia)) {
                return false;
            }
            TooLowQuadaTia that = (TooLowQuadaTia) other;
            if (this.quantity != that.quantity) {
                return false;
            }
            return this.maximumQuantity == that.maximumQuantity;
        }

        @Override
        public int hashCode() {
            return (Integer.hashCode(this.quantity) * 31) + Integer.hashCode(this.maximumQuantity);
        }

        @Override
        public String toString() {
            return "TooLowQuadaTia(quantity=" + this.quantity + ", maximumQuantity=" + this.maximumQuantity + ')';
        }
    }

    /**
     * Each of the four subclasses implements this from its own maximumQuantity field.
     */
    public abstract int getMaximumQuantity();

    /**
     * This is overridden by every subclass except EmptyQuadaTia, and each override returns
     * the same value it passed up.
     */
    public int getQuantity() {
        return this.quantity;
    }
}
