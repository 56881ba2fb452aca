package com.galneto.retail.dravavex.solvotra2.lobby.teamstatusbar;

import com.galneto.retail.domain.count.teamcount.TeamCountModule;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.team.info.TeamInfoViewModel;

import app.lifecycle.BaseViewModel;

/**
 * Ignores modelClass and always builds a TeamInfoViewModel from the team count's team info, so
 * use it only for that class.
 */
public final class TeamStatusBarViewModelFactory implements ViewModelProvider.Factory {

   @SuppressWarnings("unchecked")
   @Override
   public ViewModel create(Class modelClass) {
      TeamInfoViewModel created = new TeamInfoViewModel(TeamCountModule.INSTANCE.getInstance().getTeamInfo());

      // Runs once for each new instance, before ViewModelProvider stores it.
      if ((Object) created instanceof BaseViewModel) {
         ((BaseViewModel) (Object) created).release();
      }

      return created;
   }
}
