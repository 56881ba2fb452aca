/*
 * Connects a TeamStatusBarFragment to the listener found through its hosting activity. bind gets
 * the fragment-scoped TeamInfoViewModel and hands its close event to onStatusRequested. The view
 * model comes from a ViewModelProvider keyed on the fragment, so repeated calls reuse one instance
 * per fragment.
 */
package com.galneto.retail.dravavex.solvotra2.lobby.teamstatusbar;

import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import app.team.info.TeamInfoViewModel;

public final class TeamStatusBarBinder {
   public static final TeamStatusBarBinder INSTANCE = new TeamStatusBarBinder();

   private TeamStatusBarBinder() {
   }

   public final void bind(TeamStatusBarFragment fragment) {
      // requireActivity throws IllegalStateException if the fragment is not attached, so bind must
      // run after attachment.
      TeamStatusBarFragment.TeamStatusBarListener listener = (TeamStatusBarFragment.TeamStatusBarListener)
              ViewModelLookup.find(
                      fragment.requireActivity(),
                      TeamStatusBarFragment.TeamStatusBarListener.class
              );
      TeamInfoViewModel viewModel = this.provideViewModel(fragment);
      listener.onStatusRequested(viewModel.getCloseEvent());
   }

   public final TeamInfoViewModel provideViewModel(TeamStatusBarFragment fragment) {
      return (TeamInfoViewModel)(new ViewModelProvider(fragment, new TeamStatusBarViewModelFactory())).get(TeamInfoViewModel.class);
   }
}
