/*
 * Models the stages of stock syncing as nested subclasses of one abstract type. Seven states carry
 * no data and exist as single INSTANCE objects, so they compare by identity.
 * ProcessingExpectedStock and RetrievingCountDeltas carry a progress fraction and compare by
 * value.
 */
package app.expectedstock5;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses reach the private constructor through the marker overload, passing null.
 */
public abstract class StockSyncState {
   private StockSyncState() {
   }

   public StockSyncState(final DefaultConstructorMarker marker) {
      this();
   }

   /**
    * Like the other data-less states below, it has a private constructor and one INSTANCE. With no
    * equals override, comparison is by reference, which holds because INSTANCE is the only object.
    */
   public static final class IdleState extends StockSyncState {
      @NotNull
      public static final StockSyncState.IdleState INSTANCE = new StockSyncState.IdleState();

      private IdleState() {
         super(null);
      }
   }

   public static final class StartedState extends StockSyncState {
      @NotNull
      public static final StockSyncState.StartedState INSTANCE = new StockSyncState.StartedState();

      private StartedState() {
         super(null);
      }
   }

   public static final class CompletedState extends StockSyncState {
      @NotNull
      public static final StockSyncState.CompletedState INSTANCE = new StockSyncState.CompletedState();

      private CompletedState() {
         super(null);
      }
   }

   public static final class FailedState extends StockSyncState {
      @NotNull
      public static final StockSyncState.FailedState INSTANCE = new StockSyncState.FailedState();

      private FailedState() {
         super(null);
      }
   }

   public static final class CancelledState extends StockSyncState {
      @NotNull
      public static final StockSyncState.CancelledState INSTANCE = new StockSyncState.CancelledState();

      private CancelledState() {
         super(null);
      }
   }

   public static final class PausedState extends StockSyncState {
      @NotNull
      public static final StockSyncState.PausedState INSTANCE = new StockSyncState.PausedState();

      private PausedState() {
         super(null);
      }
   }

   public static final class StoppedState extends StockSyncState {
      @NotNull
      public static final StockSyncState.StoppedState INSTANCE = new StockSyncState.StoppedState();

      private StoppedState() {
         super(null);
      }
   }

   public static final class ProcessingExpectedStock extends StockSyncState {
      /**
       * No range is enforced: any double, including values outside 0..1 or NaN, is stored as
       * given.
       */
      private final double progressFraction;

      public ProcessingExpectedStock(double progressFraction) {
         super(null);
         this.progressFraction = progressFraction;
      }

      public final double getProgressFraction() {
         return this.progressFraction;
      }

      @Override
      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof StockSyncState.ProcessingExpectedStock)) {
            return false;
         } else {
            StockSyncState.ProcessingExpectedStock that = (StockSyncState.ProcessingExpectedStock)other;
            // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
            // This matches Double.hashCode, so equal states hash alike.
            return Double.compare(this.progressFraction, that.progressFraction) == 0;
         }
      }

      @Override
      public int hashCode() {
         return Double.hashCode(this.progressFraction);
      }

      @Override
      @NotNull
      public String toString() {
         // Prints, for example, ProcessingExpectedStock(progressFraction=0.25).
         return "ProcessingExpectedStock(progressFraction=" + this.progressFraction + ')';
      }
   }

   /**
    * Same value rules as ProcessingExpectedStock, but a separate class: because of the instanceof
    * check, it never equals a ProcessingExpectedStock with the same fraction.
    */
   public static final class RetrievingCountDeltas extends StockSyncState {
      private final double progressFraction;

      public RetrievingCountDeltas(double progressFraction) {
         super(null);
         this.progressFraction = progressFraction;
      }

      public final double getProgressFraction() {
         return this.progressFraction;
      }

      @Override
      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof StockSyncState.RetrievingCountDeltas)) {
            return false;
         } else {
            StockSyncState.RetrievingCountDeltas that = (StockSyncState.RetrievingCountDeltas)other;
            return Double.compare(this.progressFraction, that.progressFraction) == 0;
         }
      }

      @Override
      public int hashCode() {
         return Double.hashCode(this.progressFraction);
      }

      @Override
      @NotNull
      public String toString() {
         return "RetrievingCountDeltas(progressFraction=" + this.progressFraction + ')';
      }
   }
}
