/*
 * Connects a menu fragment to its host activity. It fetches the fragment-scoped RefillViewModel
 * and passes its barcode, confirm and shipment events to the activity's MenuListener through
 * onInStoreClicked, onForOptionClicked and onShipmentsClicked.
 */
package com.galneto.retail.dravavex.refill.menu;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;

import refill.ui.RefillViewModel;

import lookup.ViewModelLookup;

public final class MenuBinder {
   public static final MenuBinder INSTANCE = new MenuBinder();
   
   private MenuBinder() {
   }
   
   public final void bind(MenuFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      // The listener is found through ViewModelLookup on the hosting activity, so the fragment
      // must be attached; requireActivity throws otherwise.
      MenuFragment.MenuListener listener = (MenuFragment.MenuListener)ViewModelLookup.lookup(
         fragment.requireActivity(), MenuFragment.MenuListener.class
      );
      RefillViewModel viewModel = this.getViewModel(fragment);
      listener.onInStoreClicked(viewModel.getBarcodeEvent());
      listener.onForOptionClicked(viewModel.getConfirmEvent());
      listener.onShipmentsClicked(viewModel.getShipmentEvent());
   }
   
   /**
    * ViewModelProvider scoped to the fragment returns the same RefillViewModel on every call. The
    * factory runs only on the first request.
    */
   public final RefillViewModel getViewModel(MenuFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      return (RefillViewModel)(new ViewModelProvider(fragment, new MenuViewModelFactory(fragment)))
         .get(RefillViewModel.class);
   }
}
