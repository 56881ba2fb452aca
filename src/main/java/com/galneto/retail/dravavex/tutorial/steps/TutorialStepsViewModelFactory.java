/*
 * Creates the TutorialViewModel from the tutorial model of the activity's TutorialHost, which it
 * looks up through TutorialStepsBinder.getHost.
 */
package com.galneto.retail.dravavex.tutorial.steps;

import tutorial.TutorialViewModel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;

public final class TutorialStepsViewModelFactory implements ViewModelProvider.Factory {
   /**
    * Held so create can look up the host. create runs only when the activity's store has no
    * TutorialViewModel yet, so the model is read once per store.
    */
   final FragmentActivity activity;

   public TutorialStepsViewModelFactory(FragmentActivity activity) {
      this.activity = activity;
   }

   @SuppressWarnings("unchecked")
   @Override
   public ViewModel create(Class modelClass) {
      TutorialViewModel created = new TutorialViewModel(TutorialStepsBinder.INSTANCE.getHost(this.activity).getTutorialModel());
      if (created instanceof BaseViewModel) {
         ((BaseViewModel) created).release();
      }

      return created;
   }
}
