/*
 * ViewModelProvider factory that builds a RefillViewModel for the menu fragment from a settings
 * repository created on the application context.
 */
package com.galneto.retail.dravavex.refill.menu;

import kotlin.jvm.internal.Intrinsics;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;

import refill.ui.RefillViewModel;

public final class MenuViewModelFactory implements ViewModelProvider.Factory {
   final MenuFragment fragment;
   
   public MenuViewModelFactory(MenuFragment fragment) {
      this.fragment = fragment;
   }
   
   /**
    * modelClass is only checked for null, so every request yields a RefillViewModel whatever class
    * was asked for.
    */
   @Override
   public ViewModel create(Class modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      // The application context is used rather than the activity, so the repository does not hold
      // an activity that the view model can outlive.
      Context applicationContext = this.fragment.requireActivity().getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
      SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(applicationContext);
      RefillViewModel viewModel = new RefillViewModel(settingsRepository);
      if ((Object) viewModel instanceof BaseViewModel) {
         ((BaseViewModel) (Object) viewModel).release();
      }
      return (ViewModel)viewModel;
   }
}
