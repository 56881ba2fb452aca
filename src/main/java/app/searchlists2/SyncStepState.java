/*
 * Describes the state of a search-list sync step, with optional progress and total counts kept in
 * mutable fields on the base class. Five states are single INSTANCE objects, so counts set on one
 * of them are shared by everyone holding that state. RetryStep is created per use and records
 * whether the sync was the initial one.
 */
package app.searchlists2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SyncStepState {
   /**
    * Both counts stay null until a setter is called, and neither is checked, so progress may
    * exceed total.
    */
   @Nullable
   private Integer progressCount;
   @Nullable
   private Integer totalCount;

   private SyncStepState() {
   }

   public SyncStepState(final DefaultConstructorMarker marker) {
      this();
   }

   @Nullable
   public final Integer getProgressCount() {
      return this.progressCount;
   }

   @Nullable
   public final Integer getTotalCount() {
      return this.totalCount;
   }

   /**
    * The setters change the state object in place rather than creating a new one.
    */
   public final void setProgressCount(@Nullable Integer progressCount) {
      this.progressCount = progressCount;
   }

   public final void setTotalCount(@Nullable Integer totalCount) {
      this.totalCount = totalCount;
   }

   public static final class IdleStep extends SyncStepState {
      @NotNull
      public static final SyncStepState.IdleStep INSTANCE = new SyncStepState.IdleStep();

      private IdleStep() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class RunningStep extends SyncStepState {
      @NotNull
      public static final SyncStepState.RunningStep INSTANCE = new SyncStepState.RunningStep();

      private RunningStep() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class FinishedStep extends SyncStepState {
      @NotNull
      public static final SyncStepState.FinishedStep INSTANCE = new SyncStepState.FinishedStep();

      private FinishedStep() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class RetryStep extends SyncStepState {
      private final boolean isInitialSync;

      public RetryStep(boolean isInitialSync) {
         super((DefaultConstructorMarker)null);
         this.isInitialSync = isInitialSync;
      }

      public final boolean isInitialSync() {
         return this.isInitialSync;
      }

      /**
       * Compares only isInitialSync and ignores the progress and total counts, so two
       * RetryStep(true) objects with different counts are equal and hash alike.
       */
      @Override
      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SyncStepState.RetryStep)) {
            return false;
         } else {
            SyncStepState.RetryStep that = (SyncStepState.RetryStep)other;
            return this.isInitialSync == that.isInitialSync;
         }
      }

      @Override
      public int hashCode() {
         return Boolean.hashCode(this.isInitialSync);
      }

      @Override
      @NotNull
      public String toString() {
         // Prints, for example, Retry(isInitialSync=true); the counts are not included.
         return "Retry(isInitialSync=" + this.isInitialSync + ')';
      }
   }

   public static final class FailedStep extends SyncStepState {
      @NotNull
      public static final SyncStepState.FailedStep INSTANCE = new SyncStepState.FailedStep();

      private FailedStep() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class CancelledStep extends SyncStepState {
      @NotNull
      public static final SyncStepState.CancelledStep INSTANCE = new SyncStepState.CancelledStep();

      private CancelledStep() {
         super((DefaultConstructorMarker)null);
      }
   }
}
