/*
 * Builds the menu's TeamCountViewModel from the current session's team info LiveData and ignores
 * modelClass, so it must only be asked for TeamCountViewModel.
 */
package com.galneto.retail.dravavex.solvotra2.menu;

import app.teamcount.SessionModule;
import app.teamcount.TeamCountSession;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import menu.handler.TeamCountViewModel;

import app.lifecycle.BaseViewModel;

public final class MenuViewModelFactory implements ViewModelProvider.Factory {

   @SuppressWarnings("unchecked")
   @Override
   public ViewModel create(Class modelClass) {
      // The session from SessionModule is cast to TeamCountSession, so any other session type
      // fails here with ClassCastException.
      TeamCountViewModel created = new TeamCountViewModel(((TeamCountSession) SessionModule.INSTANCE.getInstance()).getTeamInfoLiveData());

      if (created instanceof BaseViewModel) {
         ((BaseViewModel) created).release();
      }

      return created;
   }
}
