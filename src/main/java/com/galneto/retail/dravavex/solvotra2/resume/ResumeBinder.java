/*
 * Wires the resume screen. bind finds the ResumeEventListener through the fragment's activity and
 * hands it the clear event of a fragment-scoped ResumeViewModel. Two static accessors expose the
 * stock count view model from ExpectedStockModule and its team count LiveData.
 * ResumeViewModelFactory calls them with INSTANCE when it builds the ResumeViewModel.
 * provideDependencies is separate and returns the site view model from SiteRepositoryProvider's
 * dependency provider.
 */
package com.galneto.retail.dravavex.solvotra2.resume;

import app.expectedstock5.ExpectedStockModule;
import app.expectedstock5.StockCountViewModel;

import androidx.lifecycle.D_2;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import app.site4.SiteRepositoryProvider;
import app.site4.SiteViewModel;

import app.teamcount4.ResumeViewModel;

public final class ResumeBinder {
   public static final ResumeBinder INSTANCE = new ResumeBinder();

   private ResumeBinder() {
   }

   private final StockCountViewModel fetchAppComponent() {
      return (StockCountViewModel)ExpectedStockModule.INSTANCE.getInstance();
   }

   /**
    * Reads ExpectedStockModule again on every call instead of caching a reference, so each factory
    * run gets the module's current value.
    */
   private final D_2 fetchResumeRepository() {
      StockCountViewModel fetchAppComponent = this.fetchAppComponent();
      return fetchAppComponent.getTeamCountLiveData();
   }

   public final void bind(ResumeFragment fragment) {
      ResumeFragment.ResumeEventListener listener = (ResumeFragment.ResumeEventListener) ViewModelLookup.find(
              fragment.requireActivity(),
              ResumeFragment.ResumeEventListener.class
      );
      ResumeViewModel viewModel = this.provideViewModel(fragment);
      listener.handleEvent(viewModel.getClearEvent());
   }

   public final SiteViewModel provideDependencies() {
      return SiteRepositoryProvider.Companion.getDependencyProvider().getSiteViewModel();
   }

   public final ResumeViewModel provideViewModel(ResumeFragment fragment) {
      return (ResumeViewModel)(new ViewModelProvider(fragment, new ResumeViewModelFactory())).get(ResumeViewModel.class);
   }

   public static final StockCountViewModel getAppComponent(ResumeBinder binder) {
      return binder.fetchAppComponent();
   }

   public static final D_2 getResumeRepository(ResumeBinder binder) {
      return binder.fetchResumeRepository();
   }
}
