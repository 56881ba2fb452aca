/*
 * Builds CrashViewModel instances for ViewModelProvider, with the Logger taken from LoggerHolder's
 * shared instance.
 */
package app.crashtest;

import app.crashreporting.Logger;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;

public final class CrashViewModelFactory implements ViewModelProvider.Factory {
    public CrashViewModelFactory() {
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Logger logger = Logger.LoggerHolder.getInstance();
        Intrinsics.checkNotNullExpressionValue(logger, "get(...)");
        ViewModel instance = new CrashViewModel(logger);
        if (instance instanceof BaseViewModel) {
            ((BaseViewModel) instance).release();
            return instance;
        }

        return instance;
    }
}
