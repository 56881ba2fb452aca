/*
 * Wires the select-sublocation-from fragment to the activity's Host component, which is found
 * through ViewModelLookup. bind gets a fragment-scoped RefillViewModel and gives its
 * refill-parameters and subtypes LiveData to the host to observe. getViewModel builds the
 * factory's dependencies on each call. ViewModelProvider runs the factory only while no
 * RefillViewModel is yet stored for the fragment, so later calls discard those dependencies.
 * getRepository reads the refill parameters straight from the host.
 */
package com.galneto.retail.dravavex.refill.selectsublocationfrom;

import refill3.RefillParameters;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;

import app.refill5.RefillViewModel;

import app.site4.SiteRepositoryProvider;
import app.site4.SiteViewModel;

import lookup.ViewModelLookup;

import widget.selectsublocation.SublocationLoader;

public final class SelectSublocationBinder {
   public static final SelectSublocationBinder INSTANCE = new SelectSublocationBinder();
   
   private SelectSublocationBinder() {
   }
   
   /**
    * Looks up the host on the activity, so the fragment must be attached; requireActivity throws
    * otherwise.
    */
   private final SelectSublocationFromFragment.Host getComponent(SelectSublocationFromFragment fragment) {
      return (SelectSublocationFromFragment.Host)ViewModelLookup.lookup(
         fragment.requireActivity(), SelectSublocationFromFragment.Host.class
      );
   }
   
   public final void bind(SelectSublocationFromFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      RefillViewModel viewModel = this.getViewModel(fragment);
      SelectSublocationFromFragment.Host host = this.getComponent(fragment);
      host.observeRefillNavigation(viewModel.getRefillParametersLiveData());
      host.observeSubLocationSelection(viewModel.getSubtypesLiveData());
   }
   
   public final RefillViewModel getViewModel(SelectSublocationFromFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      // Each call creates a new site view model from the shared provider instance, and the loader
      // and the factory share it.
      SiteViewModel siteViewModel = SiteRepositoryProvider.Companion.getInstance().createSiteRepository();
      SublocationLoader sublocationLoader = new SublocationLoader(siteViewModel);
      SelectSublocationFromFragment.Host host = this.getComponent(fragment);
      return (RefillViewModel)(
            new ViewModelProvider(
               fragment, new ViewModelFactory(host, siteViewModel, sublocationLoader)
            )
         )
         .get(RefillViewModel.class);
   }
   
   public final RefillParameters getRepository(SelectSublocationFromFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      // Returns the host's current parameters directly, without going through the view model.
      return this.getComponent(fragment).getRefillParameters();
   }
}
