/*
 * Models a scan outcome as one of three states. Done carries the scanned GTINs and an optional
 * image URL and compares by value. Loading and Failed have no fields, and each exposes one shared
 * instance through its instance field.
 */
package app.result2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public abstract class ScanResult2 {
    private ScanResult2() {
    }

    /**
     * The DefaultConstructorMarker argument is ignored; the nested subclasses pass null to reach
     * the private constructor.
     */
    public ScanResult2(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Done extends ScanResult2 {

        private final Set gtins;

        /**
         * May be null; the constructor checks only gtins.
         */
        private final String imageUrl;

        public Done(Set gtins, String imageUrl) {
            super(null);
            Intrinsics.checkNotNullParameter(gtins, "gtins");
            this.gtins = gtins;
            this.imageUrl = imageUrl;
        }

        public final Set getGtins() {
            return this.gtins;
        }

        public final String getImageUrl() {
            return this.imageUrl;
        }

        public int hashCode() {
            // The hash is the gtins hash times 31 plus the URL's hash, or plus 0 when the URL is
            // null; for example, a set hash of 2 with a null URL gives 62.
            int gtinsHash = this.gtins.hashCode() * 31;
            String imageUrl = this.imageUrl;
            return gtinsHash + (imageUrl == null ? 0 : imageUrl.hashCode());
        }

        public String toString() {
            return "Done(gtins=" + this.gtins + ", imageUrl=" + this.imageUrl + ')';
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ScanResult2.Done) {
                    ScanResult2.Done done = (ScanResult2.Done) obj;
                    // Set equality ignores order, and the URLs match when both are null or when
                    // they are equal strings.
                    return Intrinsics.areEqual(this.gtins, done.gtins) && Intrinsics.areEqual(this.imageUrl, done.imageUrl);
                }
                return false;
            }
            return true;
        }
    }

    public static final class Loading extends ScanResult2 {
        /**
         * Loading does not override equals, so checks must compare against this one instance
         * created when the class is initialised.
         */
        public static final Loading instance;

        private Loading() {
            super(null);
        }

        static {
            Loading loading = new Loading();
            instance = loading;
        }
    }

    public static final class Failed extends ScanResult2 {
        public static final Failed instance;

        private Failed() {
            super(null);
        }

        static {
            Failed failed = new Failed();
            instance = failed;
        }
    }
}
