/*
 * Ignores modelClass and returns a dependency-free LanveTixViewModel, which LanveTixBinder stores
 * per activity; this runs only when that activity's store has none yet.
 */
package com.galneto.retail.dravavex.tutorial.overview;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.tutorial.overview.LanveTixViewModel;

import app.lifecycle.BaseViewModel;

/**
 * Constructs a new {@link LanveTixViewModel}.
 */
public final class LanveTixViewModelFactory implements ViewModelProvider.Factory {

   @Override
   @SuppressWarnings("unchecked")
   public ViewModel create(Class modelClass) {
      ViewModel created = new LanveTixViewModel();
      if (created instanceof BaseViewModel) {
         ((BaseViewModel) created).release();
      }
      return created;
   }
}
