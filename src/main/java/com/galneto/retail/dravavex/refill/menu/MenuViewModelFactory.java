package com.galneto.retail.dravavex.refill.menu;

import Ok.o_2;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;

import menu.MenuViewModel;

public final class MenuViewModelFactory implements ViewModelProvider.Factory {
   final MenuFragment fragment;
   
   public MenuViewModelFactory(MenuFragment fragment) {
      this.fragment = fragment;
   }
   
   @Override
   public ViewModel create(Class modelClass) {
      o_2.g(modelClass, "modelClass");
      // The application context keeps the settings repository from being tied to the fragment's
      // context.
      Context applicationContext = this.fragment.D3().getApplicationContext();
      o_2.f(applicationContext, "getApplicationContext(...)");
      SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(applicationContext);
      MenuViewModel viewModel = new MenuViewModel(settingsRepository);
      if (viewModel instanceof BaseViewModel) {
         ((BaseViewModel)viewModel).release();
      }
      return (ViewModel)viewModel;
   }
}
