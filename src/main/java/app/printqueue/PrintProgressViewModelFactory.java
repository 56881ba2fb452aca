/*
 * Builds the print queue view model when a ViewModelProvider asks for one. It converts the print
 * queue's jobs flow into LiveData and pairs it with a settings model created from the stored
 * context. modelClass is only null-checked, so a PrintQueueViewModel is returned whatever class is
 * requested.
 */
package app.printqueue;

import android.content.Context;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;

import app.print3.PrintQueue;

import app.printtask.SettingsModelFactory;

import kotlin.jvm.internal.Intrinsics;

public final class PrintProgressViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Kept so each create call can build a fresh settings model from it.
     */
    final Context context;
    final PrintQueue printQueue;

    public PrintProgressViewModelFactory(PrintQueue printQueue, Context context) {
        this.printQueue = printQueue;
        this.context = context;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        LiveData jobsLiveData = FlowLiveDataConversions.c(printQueue.getJobsFlow(), null, 0L, 3, null);
        BaseViewModel viewModel = new PrintQueueViewModel(jobsLiveData, SettingsModelFactory.createSettingsModel(context));
        viewModel.release();
        return viewModel;
    }
}
