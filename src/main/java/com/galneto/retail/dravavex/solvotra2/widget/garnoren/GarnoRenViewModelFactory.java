/*
 * Builds a plain GarnoRenViewModel with no dependencies and ignores modelClass;
 * GarnoRenWidgetBinder requests it scoped to the fragment.
 */
package com.galneto.retail.dravavex.solvotra2.widget.garnoren;

import garnoren.GarnoRenViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class GarnoRenViewModelFactory implements ViewModelProvider.Factory {

   @SuppressWarnings("unchecked")
   @Override
   public ViewModel create(Class modelClass) {
      GarnoRenViewModel created = new GarnoRenViewModel();

      return created;
   }
}
