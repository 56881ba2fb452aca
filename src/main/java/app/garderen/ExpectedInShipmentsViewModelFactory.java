/*
 * ViewModelProvider factory bound to one ExpectedInShipmentsFragment;
 * ExpectedInShipmentsViewModels.createViewModel creates it, and the provider calls it only when
 * the fragment has no cached view model.
 */
package app.garderen;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.ExpectedInShipmentsFragment;

import app.lifecycle.BaseViewModel;
import app.shipment2.IncomingShipmentModule;
import app.shipment2.IncomingShipmentViewModel;

/**
 * Builds a PriraLorViewModel from the shared incoming-shipment view model and the model
 * carried by the hosting activity's Intent.
 */
public final class ExpectedInShipmentsViewModelFactory implements ViewModelProvider.Factory {
   final ExpectedInShipmentsFragment fragment;

   public ExpectedInShipmentsViewModelFactory(ExpectedInShipmentsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public ViewModel create(Class modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      IncomingShipmentViewModel shipmentViewModel = (IncomingShipmentViewModel)IncomingShipmentModule.instance.getInstance();
      ExpectedInShipmentsViewModels viewModels = ExpectedInShipmentsViewModels.instance;
      // requireActivity throws IllegalStateException when the fragment is not attached, so create
      // must run while the fragment has a host activity.
      FragmentActivity activity = this.fragment.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
      // Throws IllegalStateException when the Intent lacks the expected model extra, so the view
      // model is never built without its input.
      ExpectedInShipmentModel model = ExpectedInShipmentsViewModels.readArgs(viewModels, activity);
      PriraLorViewModel viewModel = new PriraLorViewModel(shipmentViewModel, model);
      if ((Object)viewModel instanceof BaseViewModel) {
         ((BaseViewModel)(Object)viewModel).release();
      }

      return (ViewModel)viewModel;
   }
}
