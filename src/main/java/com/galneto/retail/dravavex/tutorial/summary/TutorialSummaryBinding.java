/*
 * Connects a tutorial summary fragment to its view model and its listener. bind looks up the
 * listener, gets a TutorialViewModel through a ViewModelProvider tied to the fragment, and passes
 * the view model's event to the listener's handleEvent. The nested factory builds the view model
 * and calls getListener for the summary. So the listener lookup runs in bind and also inside the
 * factory whenever a new view model is made.
 */
package com.galneto.retail.dravavex.tutorial.summary;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lifecycle.Initializable;

import lookup.ViewModelLookup;

import app.tutorial.viewmodel.TutorialViewModel;

public final class TutorialSummaryBinding {

    /**
     * Single shared instance; the private constructor prevents others, and the factory reaches
     * back through it for the listener.
     */
    public static final TutorialSummaryBinding INSTANCE = new TutorialSummaryBinding();

    private TutorialSummaryBinding() {
        // singleton
    }

    public void bind(final TutorialSummaryFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        getListener(fragment).handleEvent(getViewModel(fragment).getEvent());
    }

    public TutorialViewModel getViewModel(final TutorialSummaryFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return (TutorialViewModel)
                new ViewModelProvider(fragment, new TutorialSummaryViewModelFactory(fragment)).a(TutorialViewModel.class);
    }

    public TutorialSummaryFragment.TutorialSummaryListener getListener(final TutorialSummaryFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return (TutorialSummaryFragment.TutorialSummaryListener)
                ViewModelLookup.find(fragment.D3(), TutorialSummaryFragment.TutorialSummaryListener.class);
    }

    static final class TutorialSummaryViewModelFactory implements ViewModelProvider.b_2 {
        final TutorialSummaryFragment fragment;

        public TutorialSummaryViewModelFactory(TutorialSummaryFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Returns a new TutorialViewModel seeded with the listener's summary, whatever class is
         * passed in; modelClass is only checked for null.
         */
        @Override
        public ViewModel a(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            TutorialViewModel viewModel = new TutorialViewModel(
                    TutorialSummaryBinding.INSTANCE.getListener(fragment).getSummary());
            // view models that need setup are initialized right after creation
            if ((Object) viewModel instanceof Initializable) {
                ((Initializable) (Object) viewModel).initialize();
            }
            return viewModel;
        }
    }
}
