/*
 * Wires a MenuFragment's five navigation events into the MenuListener found through its activity.
 * bind gets the fragment-scoped TeamCountViewModel and passes each event (dismiss, scan, refresh,
 * article count, finish) to one listener method.
 */
package com.galneto.retail.dravavex.solvotra2.menu;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import menu.handler.TeamCountViewModel;

public final class MenuBinder {
   public static final MenuBinder INSTANCE = new MenuBinder();

   private MenuBinder() {
   }

   public final void bind(MenuFragment fragment) {
      FragmentActivity activity = fragment.requireActivity();
      MenuFragment.MenuListener listener = (MenuFragment.MenuListener)ViewModelLookup.find(
              activity,
              MenuFragment.MenuListener.class
      );
      TeamCountViewModel viewModel = this.provideViewModel(fragment);
      // The pairing of events to screens is set only by these calls, so swapping arguments changes
      // which screen an event opens.
      listener.openLoadCountDefault(viewModel.getDismissEvent());
      listener.openLoadCount(viewModel.getScanEvent());
      listener.openLoadFilterDefault(viewModel.getRefreshEvent());
      listener.openLoadFilter(viewModel.getArticleCountEvent());
      listener.exitApp(viewModel.getFinishEvent());
   }

   public final TeamCountViewModel provideViewModel(MenuFragment fragment) {
      return (TeamCountViewModel)(new ViewModelProvider(fragment, new MenuViewModelFactory())).get(TeamCountViewModel.class);
   }
}
