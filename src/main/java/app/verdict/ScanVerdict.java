/*
 * A closed set of scan verdicts. Denied carries an int and compares by that value, while Granted
 * and Pending have no fields and each exposes one shared instance. Subclasses reach the private
 * constructor through the public one, passing null for its ignored DefaultConstructorMarker.
 */
package app.verdict;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ScanVerdict {


    public static final class Denied extends ScanVerdict {
        /**
         * Used as is in equals, hashCode and toString.
         */
        private final int text;

        public Denied(int text) {
            super(null);
            this.text = text;
        }

        public final int getText() {
            return this.text;
        }

        public int hashCode() {
            // Integer.hashCode returns the value itself, so Denied(5) hashes to 5.
            return Integer.hashCode(this.text);
        }

        public String toString() {
            int text = this.text;
            return "Denied(text=" + text + ')';
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ScanVerdict.Denied)) {
                    return false;
                }
                // Two Denied instances are equal exactly when their int values match.
                if (this.text != ((ScanVerdict.Denied) obj).text) {
                    return false;
                }
            }
            return true;
        }
    }

    public static final class Granted extends ScanVerdict {
        /**
         * Granted does not override equals, so checks must compare against this instance created
         * when the class is initialised.
         */
        public static final Granted instance;

        private Granted() {
            super(null);
        }

        static {
            Granted granted = new Granted();
            instance = granted;
        }
    }

    public static final class Pending extends ScanVerdict {
        /**
         * Like Granted, Pending has one shared instance and is compared by reference.
         */
        public static final Pending instance;

        private Pending() {
            super(null);
        }

        static {
            Pending pending = new Pending();
            instance = pending;
        }
    }

    private ScanVerdict() {
    }

    public ScanVerdict(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
