/*
 * Assembles an ActionModel from the stock count view model, the session's status and team info
 * LiveData, and a settings repository. The repository is built from the application context of the
 * activity given to the constructor. ViewModelProvider calls create only when the activity's store
 * has no ActionModel, so these are gathered once per store.
 */
package com.galneto.retail.dravavex.solvotra2.widget.finishing;

import app.expectedstock5.ExpectedStockModule;
import app.expectedstock5.StockCountViewModel;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import app.teamcount.SessionModule;
import app.teamcount.TeamCountSession;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.architecture.util.di.DependencyHolder;

import finish.ActionModel;

import app.lifecycle.BaseViewModel;

public final class FinishWidgetViewModelFactory implements ViewModelProvider.Factory {
   /**
    * Used only to reach the application context when create runs.
    */
   final FragmentActivity activity;

   public FinishWidgetViewModelFactory(FragmentActivity activity) {
      this.activity = activity;
   }

   @SuppressWarnings("unchecked")
   @Override
   public ViewModel create(Class modelClass) {
      StockCountViewModel appComponent = (StockCountViewModel)ExpectedStockModule.INSTANCE.getInstance();
      DependencyHolder sessionHolder = SessionModule.INSTANCE;
      // The status and team info LiveData are read from the session object, which is fetched from
      // SessionModule once for each and cast to TeamCountSession each time.
      LiveData statusLiveData = ((TeamCountSession) sessionHolder.getInstance()).getStatusLiveData();
      LiveData teamInfoLiveData = ((TeamCountSession) sessionHolder.getInstance()).getTeamInfoLiveData();
      Context applicationContext = this.activity.getApplicationContext();
      SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(applicationContext);
      ActionModel created = new ActionModel(appComponent, statusLiveData, teamInfoLiveData, settingsRepository);
      if (created instanceof BaseViewModel) {
         ((BaseViewModel) created).release();
      }

      return created;
   }
}
