/*
 * Defines one entry in the sync log list. Implementations must supply events, settings, a status
 * LiveData and the enabled and active flags. The other members have defaults that delegate to
 * static helpers. Those helpers do nothing or return a new LiveData holding no value, so an entry
 * that overrides none of them is hidden, disabled and reports no progress or messages.
 */
package app.sync.tasks;

import app.task2.TaskType;
import app.task2.TransferType;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public interface SyncLogState {
    default void clear() { SyncLogStateDefaults.onSyncLogCleared(this); }

    default SyncLogAvailability getSyncLogAvailability() { return SyncLogStateDefaults.createDefaultAvailability(this); }

    TransferType getSyncLogEvents();

    /**
     * Every call returns a fresh LiveData with no value, so observers of separate calls never
     * receive anything.
     */
    default LiveData getSyncLogProgress() { return SyncLogStateDefaults.createEmptyProgress(this); }

    default LiveData getSyncLogMessages() { return SyncLogStateDefaults.createEmptyEvents(this); }

    TaskType getSyncLogSettings();

    LiveData getSyncLogStatus();

    boolean isSyncLogEnabled();

    boolean isSyncLogActive();

    /**
     * The default does nothing; it delegates to onSyncLogStopped, which has an empty body.
     */
    default void onSyncStarted() { SyncLogStateDefaults.onSyncLogStopped(this); }

    public abstract class SyncLogStateDefaults {
        public static void onSyncLogCleared(SyncLogState syncLogState) {
        }

        public static LiveData createEmptyProgress(SyncLogState syncLogState) {
            return new MutableLiveData();
        }

        public static LiveData createEmptyEvents(SyncLogState syncLogState) {
            return new MutableLiveData();
        }

        public static SyncLogAvailability createDefaultAvailability(SyncLogState syncLogState) {
            // Hidden, with an enabled LiveData that already holds FALSE, so observers get false at
            // once.
            return new SyncLogAvailability(false, new MutableLiveData(Boolean.FALSE));
        }

        public static void onSyncLogStopped(SyncLogState syncLogState) {
        }
    }

    /**
     * Pairs a fixed visibility flag with an observable enabled state.
     */
    public final class SyncLogAvailability {
        private final boolean isVisible;
        private final LiveData isEnabled;

        public SyncLogAvailability(boolean isVisible, LiveData isEnabled) {
            Intrinsics.checkNotNullParameter(isEnabled, "isEnabled");
            this.isVisible = isVisible;
            this.isEnabled = isEnabled;
        }

        public final LiveData getIsEnabled() {
            return this.isEnabled;
        }

        public final boolean getIsVisible() {
            return this.isVisible;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SyncLogAvailability)) {
                return false;
            }
            SyncLogAvailability syncLogAvailability = (SyncLogAvailability) obj;
            if (this.isVisible != syncLogAvailability.isVisible) {
                return false;
            }
            // The LiveData is compared with equals, so both fields must match for two
            // availabilities to be equal.
            return Intrinsics.areEqual(this.isEnabled, syncLogAvailability.isEnabled);
        }

        public int hashCode() {
            // Built from the same two fields as equals, keeping equal objects' hashes equal.
            return (Boolean.hashCode(this.isVisible) * 31) + this.isEnabled.hashCode();
        }

        public String toString() {
            return "SyncLogAvailability(isVisible=" + this.isVisible + ", isEnabled=" + this.isEnabled + ")";
        }
    }
}
