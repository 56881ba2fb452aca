package com.galneto.retail.dravavex.refill.menu;

import Ok.o_2;

import androidx.lifecycle.ViewModelProvider;

import menu.MenuViewModel;

import lookup.ViewModelLookup;

public final class MenuBinder {
   public static final MenuBinder INSTANCE = new MenuBinder();
   
   private MenuBinder() {
   }
   
   public final void bind(MenuFragment fragment) {
      o_2.g(fragment, "fragment");
      // Whatever ViewModelLookup finds must implement MenuFragment.MenuListener, or this cast
      // throws.
      MenuFragment.MenuListener listener = (MenuFragment.MenuListener)ViewModelLookup.lookup(
         fragment.D3(), MenuFragment.MenuListener.class
      );
      MenuViewModel viewModel = this.getViewModel(fragment);
      listener.onInStoreClicked(viewModel.getBarcodeEvent());
      listener.onForOptionClicked(viewModel.getConfirmEvent());
      listener.onShipmentsClicked(viewModel.getShipmentEvent());
   }
   
   /**
    * ViewModelProvider scoped to the fragment returns the same MenuViewModel on every call. The
    * factory runs only on the first request.
    */
   public final MenuViewModel getViewModel(MenuFragment fragment) {
      o_2.g(fragment, "fragment");
      return (MenuViewModel)(new ViewModelProvider(fragment, new MenuViewModelFactory(fragment)))
         .get(MenuViewModel.class);
   }
}
