/*
 * Closed set of expected-stock sync states: Idle, Loading, Success, Failure and Cancelled as
 * singletons, plus Retry, which records whether the retry belongs to the initial sync. Only Retry
 * has value equality, so consumers can match the singleton states with == or instanceof and must
 * read Retry's flag to tell its two cases apart.
 */
package app.expectedstock4;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SyncStatus
{
    /**
     * Subclasses reach this private constructor only through the public marker constructor below,
     * which each nested state calls with a null marker.
     */
    private SyncStatus()
    {
    }

    public SyncStatus(DefaultConstructorMarker $constructor_marker)
    {
        this();
    }

    /**
     * Two Retry objects are equal exactly when their isInitialSync flags match, so there are at
     * most two distinct Retry values.
     */
    public static final class Retry extends SyncStatus {
        private final boolean isInitialSync;

        public Retry(boolean isInitialSync) {
            super((DefaultConstructorMarker)null);
            this.isInitialSync = isInitialSync;
        }

        public final boolean isInitialSync() {
            return this.isInitialSync;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Retry)) {
                return false;
            } else {
                Retry retry = (Retry)other;
                return this.isInitialSync == retry.isInitialSync;
            }
        }

        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false.
            return Boolean.hashCode(this.isInitialSync);
        }

        public String toString() {
            return "Retry(isInitialSync=" + this.isInitialSync + ")";
        }
    }

    /**
     * No equals override, so a Failure matches only its INSTANCE; the same holds for Idle,
     * Loading, Cancelled and Success.
     */
    public static final class Failure extends SyncStatus {
        public static final Failure INSTANCE = new Failure();

        private Failure() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Idle extends SyncStatus {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Loading extends SyncStatus {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Cancelled extends SyncStatus {
        public static final Cancelled INSTANCE = new Cancelled();

        private Cancelled() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Success extends SyncStatus {
        public static final Success INSTANCE = new Success();

        private Success() {
            super((DefaultConstructorMarker)null);
        }
    }

}
