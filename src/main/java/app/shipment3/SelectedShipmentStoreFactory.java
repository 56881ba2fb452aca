/*
 * Maps each use case to its own private SharedPreferences file and wraps it in a new
 * SelectedShipmentStore, so INCOMING_SHIPMENTS and PRINT keep separate selections.
 */
package app.shipment3;

import zaltenex.ShipmentAction;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;

/**
 * Creates a selection store backed by the preference file of the given use case.
 */
public final class SelectedShipmentStoreFactory {
   public static final SelectedShipmentStoreFactory INSTANCE = new SelectedShipmentStoreFactory();

   @NotNull
   public final SelectedShipmentStore create(@NotNull ShipmentAction useCase, @NotNull Context context) {
      Intrinsics.checkNotNullParameter(useCase, "useCase");
      Intrinsics.checkNotNullParameter(context, "context");
      SharedPreferences sharedPreferences;
      switch(useCase) {
      case INCOMING_SHIPMENTS:
         // getSharedPreferences returns one shared instance per file name within a process, so
         // every store for this use case lands on the same LiveData holder; mode 0 is
         // Context.MODE_PRIVATE.
         sharedPreferences = context.getSharedPreferences("selected_shipment_notices_for_incoming_shipments", 0);
         break;
      case PRINT:
         sharedPreferences = context.getSharedPreferences("selected_shipment_notices_for_print", 0);
         break;
      // Any other ShipmentAction value throws NoWhenBranchMatchedException.
      default:
         throw new NoWhenBranchMatchedException();
      }

      SelectedShipmentStore.Companion companion = SelectedShipmentStore.Companion;
      Intrinsics.checkNotNull(sharedPreferences);
      return new SelectedShipmentStore(sharedPreferences);
   }

   private SelectedShipmentStoreFactory() {
   }
}
