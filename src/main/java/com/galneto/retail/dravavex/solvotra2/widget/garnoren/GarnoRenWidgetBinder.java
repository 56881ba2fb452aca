package com.galneto.retail.dravavex.solvotra2.widget.garnoren;

import garnoren.GarnoRenViewModel;

import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

/**
 * Singleton that wires GarnoRenWidgetFragment to its listener.
 */
public final class GarnoRenWidgetBinder {
   public static final GarnoRenWidgetBinder INSTANCE = new GarnoRenWidgetBinder();

   private GarnoRenWidgetBinder() {
   }

   public final void bind(GarnoRenWidgetFragment fragment) {
      // Unlike the other binders, this one finds the listener with findParent starting from the
      // parent fragment, not from the activity.
      GarnoRenWidgetFragment.GarnoRenListener listener = (GarnoRenWidgetFragment.GarnoRenListener)ViewModelLookup.findParent(
              fragment.requireParentFragment(),
              GarnoRenWidgetFragment.GarnoRenListener.class
      );
      GarnoRenViewModel viewModel = this.provideViewModel(fragment);
      listener.showState(viewModel.getMutableState());
   }

   /**
    * Scoped to the fragment, so each fragment store holds one GarnoRenViewModel.
    */
   public final GarnoRenViewModel provideViewModel(GarnoRenWidgetFragment fragment) {
      return (GarnoRenViewModel)(new ViewModelProvider(
              fragment,
              new GarnoRenViewModelFactory()
      )).get(GarnoRenViewModel.class);
   }
}
