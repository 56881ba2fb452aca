/*
 * Links the count progress bar widget with the host in its parent fragment. bindCountProgressBar
 * finds the host, gets the fragment-scoped model and passes the model's input source to the host.
 * On first creation the factory asks the same host for the progress source through
 * resolveCallbacks. The host therefore first supplies data to the model and then receives the
 * model's input back.
 */
package com.galneto.retail.dravavex.widget.countprogressbar;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import app.countprogress.CountProgressViewModel;

public final class CountProgressBarViewModelHelper {
    public static final CountProgressBarViewModelHelper INSTANCE = new CountProgressBarViewModelHelper();

    private CountProgressBarViewModelHelper() {
    }

    public static final CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks resolveCallbacks(CountProgressBarViewModelHelper helper, CountProgressBarWidgetFragment widgetFragment) {
        // Static bridge that gives the factory the same private lookup.
        return helper.findCallbacks(widgetFragment);
    }

    private final CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks findCallbacks(
            CountProgressBarWidgetFragment fragment) {
        // There is no fallback: requireParentFragment throws IllegalStateException when the widget
        // is not nested in a fragment.
        return (CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks) ViewModelLookup.findInFragment(
                fragment.requireParentFragment(), CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks.class);
    }

    public final void bindCountProgressBar(
            CountProgressBarWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The host is resolved here before the model. On first bind it is resolved again inside
        // the factory.
        CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks host = findCallbacks(fragment);
        CountProgressViewModel viewModel = createViewModel(fragment);

        host.bindProgress(viewModel.getInputSource());
    }

    public final CountProgressViewModel createViewModel(
            CountProgressBarWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Repeated calls return the stored model. The factory, and with it the host's
        // getProgressSource, runs only when the fragment's ViewModelStore holds no
        // CountProgressViewModel.
        return (CountProgressViewModel) new ViewModelProvider(
                fragment,
                new CountProgressBarViewModelFactory(fragment)
        ).get(CountProgressViewModel.class);
    }
}
