/*
 * Factory that builds the app.refill5 RefillViewModel from the host's refill parameters, the site
 * view model and the sublocation loader that SelectSublocationBinder passes in.
 */
package com.galneto.retail.dravavex.refill.selectsublocationfrom;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.refill5.RefillViewModel;

import app.site4.SiteViewModel;

import widget.selectsublocation.SublocationLoader;

public final class ViewModelFactory implements ViewModelProvider.Factory {
   final SelectSublocationFromFragment.Host host;
   final SiteViewModel siteViewModel;
   final SublocationLoader sublocationLoader;
   
   public ViewModelFactory(SelectSublocationFromFragment.Host host, SiteViewModel siteViewModel, SublocationLoader sublocationLoader) {
      this.host = host;
      this.siteViewModel = siteViewModel;
      this.sublocationLoader = sublocationLoader;
   }
   
   @Override
   public ViewModel create(Class modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      // The refill parameters are read from the host when the provider first calls create, so the
      // view model starts from whatever the host holds then. modelClass is not consulted.
      RefillViewModel viewModel = new RefillViewModel(
         this.host.getRefillParameters(), this.siteViewModel, this.sublocationLoader
      );
      return (ViewModel)viewModel;
   }
}
