/*
 * Connects a FinishWidgetFragment to its StateListener by handing it the close-requested and
 * session-stopped events of an ActionModel.
 */
package com.galneto.retail.dravavex.solvotra2.widget.finishing;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import finish.ActionModel;

public final class FinishWidgetBinder {
   public static final FinishWidgetBinder INSTANCE = new FinishWidgetBinder();

   private FinishWidgetBinder() {
   }

   public final void bind(FinishWidgetFragment fragment) {
      FinishWidgetFragment.StateListener listener = (FinishWidgetFragment.StateListener)ViewModelLookup.find(
              fragment.requireActivity(),
              FinishWidgetFragment.StateListener.class
      );
      FragmentActivity
              activity = fragment.requireActivity();
      // The view model is scoped to the activity, not to the fragment. Every fragment of the same
      // activity that binds here therefore shares one ActionModel and its events.
      ActionModel viewModel = this.provideViewModel(activity);
      listener.onCloseRequested(viewModel.getCloseRequestedEvent());
      listener.onSessionStopped(viewModel.getSessionStoppedEvent());
   }

   public final ActionModel provideViewModel(FragmentActivity activity) {
      return (ActionModel)(new ViewModelProvider(activity, new FinishWidgetViewModelFactory(activity))).get(ActionModel.class);
   }
}
