/*
 * Creates a ResumeViewModel from three sources: the stock count view model and its team count
 * LiveData, both reached through ResumeBinder's static accessors, and the status LiveData of the
 * current TeamCountSession.
 */
package com.galneto.retail.dravavex.solvotra2.resume;

import app.teamcount.SessionModule;
import app.teamcount.TeamCountSession;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.teamcount4.ResumeViewModel;

import app.lifecycle.BaseViewModel;

public final class ResumeViewModelFactory implements ViewModelProvider.Factory {

   @SuppressWarnings("unchecked")
   @Override
   public ViewModel create(Class modelClass) {
      ResumeBinder binder = ResumeBinder.INSTANCE;
      // ViewModelProvider calls create only when the fragment's store has no ResumeViewModel yet,
      // so these dependencies are read once per fragment store.
      ResumeViewModel created = new ResumeViewModel(
              ResumeBinder.getAppComponent(
                      binder
              ),
              ResumeBinder.getResumeRepository(
                      binder
              ), ((TeamCountSession) SessionModule.INSTANCE.getInstance()).getStatusLiveData()
      );

      if (created instanceof BaseViewModel) {
         ((BaseViewModel) created).release();
      }

      return created;
   }
}
