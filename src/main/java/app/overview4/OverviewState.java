/*
 * Closed set of overview states, each exposing a current position. The no-argument constructor is
 * private, and the public constructor taking a DefaultConstructorMarker lets the nested subclasses
 * call super(null). PositionState carries a requested position and ItemState carries a list item
 * model. No setter is shown for either currentPosition field.
 */
package app.overview4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class OverviewState {
   public static final Companion Companion = new Companion(null);

   private OverviewState() {
   }

   public OverviewState(DefaultConstructorMarker marker) {
      this();
   }

   public abstract int getCurrentPosition();

   public static final class PositionState extends OverviewState {
      /**
       * Never set in the shown code, so it keeps the Java default of 0, separate from the position
       * given to the constructor.
       */
      private int currentPosition;
      private final int position;

      public PositionState(int position) {
         super(null);
         this.position = position;
      }

      @Override
      public int getCurrentPosition() {
         return this.currentPosition;
      }

      public final int getPosition() {
         return this.position;
      }
   }

   public static final class ItemState extends OverviewState {
      private final OverviewListItemModel clientModel;
      private int currentPosition;

      public ItemState(OverviewListItemModel clientModel) {
         super(null);
         Intrinsics.checkNotNullParameter(clientModel, "clientModel");
         this.clientModel = clientModel;
         // Starts at 1, whereas PositionState's current position starts at 0.
         this.currentPosition = 1;
      }

      @Override
      public int getCurrentPosition() {
         return this.currentPosition;
      }

      public final OverviewListItemModel getClientModel() {
         return this.clientModel;
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
