/*
 * Singleton helper that reads the ExpectedInShipmentModel passed in the hosting activity's Intent
 * and obtains a fragment-scoped PriraLorViewModel. createViewModel hands an
 * ExpectedInShipmentsViewModelFactory to a ViewModelProvider. That factory calls readArgs, which
 * delegates to the private readExpectedInShipment.
 */
package app.garderen;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.ExpectedInShipmentsFragment;

public final class ExpectedInShipmentsViewModels {
   public static final ExpectedInShipmentsViewModels instance = new ExpectedInShipmentsViewModels();

   private ExpectedInShipmentsViewModels() {
   }

   /**
    * Static entry point that takes the singleton explicitly, giving the factory access to the
    * private reader.
    */
   public static final ExpectedInShipmentModel readArgs(ExpectedInShipmentsViewModels viewModels, FragmentActivity activity) {
      return viewModels.readExpectedInShipment(activity);
   }

   private final ExpectedInShipmentModel readExpectedInShipment(FragmentActivity activity) {
      Intent intent = activity.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
      Object extra;
      // From API 33 the typed getParcelableExtra overload is used; older releases fall back to the
      // untyped call plus an instanceof check.
      if (Build.VERSION.SDK_INT >= 33) {
         extra = intent.getParcelableExtra("EXTRA_EXPECTED_IN_SHIPMENT_MODEL", ExpectedInShipmentModel.class);
      } else {
         Parcelable parcelable = intent.getParcelableExtra("EXTRA_EXPECTED_IN_SHIPMENT_MODEL");
         // A Parcelable of another type stored under the same key is treated the same as a missing
         // extra.
         if (!(parcelable instanceof ExpectedInShipmentModel)) {
            parcelable = null;
         }

         extra = (ExpectedInShipmentModel)parcelable;
      }

      ExpectedInShipmentModel model = (ExpectedInShipmentModel)extra;
      // Missing or mistyped data ends in an IllegalStateException instead of a null return.
      if (model == null) {
         throw new IllegalStateException("Cannot start ExpectedInShipmentsActivity without the required data!".toString());
      } else {
         return model;
      }
   }

   public final PriraLorViewModel createViewModel(ExpectedInShipmentsFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      // ViewModelProvider caches per fragment, so the factory runs only on the first call and
      // later calls receive the same instance.
      return (PriraLorViewModel)(new ViewModelProvider(fragment, new ExpectedInShipmentsViewModelFactory(fragment))).get(PriraLorViewModel.class);
   }
}
