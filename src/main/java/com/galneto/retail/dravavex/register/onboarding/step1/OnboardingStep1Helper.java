/*
 * Supplies the first onboarding step's activity-scoped view model and routes two of its events to
 * the listener registered for the activity. The factory passes three fixed string arguments to the
 * view model. bindOnboardingScreen goes through getViewModel, so it reuses the stored instance
 * before handing the store-no-longer-available event to onErrorRaised and the next-step event to
 * onStepTwoRequested.
 */
package com.galneto.retail.dravavex.register.onboarding.step1;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import lookup.ViewModelLookup;

public final class OnboardingStep1Helper {
    public static final OnboardingStep1Helper INSTANCE = new OnboardingStep1Helper();

    private OnboardingStep1Helper() {
    }

    public static final class OnboardingStep1Factory implements ViewModelProvider.Factory {
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // These are literals, so every view model created here starts with the same three
            // values.
            T viewModel = (T) new OnboardingStep1ViewModel("2024.2.1", "", "1074872");
            if (viewModel instanceof BaseViewModel) {
                ((BaseViewModel) viewModel).release();
            }
            return viewModel;
        }
    }

    /**
     * Scoped to the activity, so every caller with the same activity shares one view model.
     */
    public static final OnboardingStep1ViewModel getViewModel(FragmentActivity activity) {
        return (OnboardingStep1ViewModel) new ViewModelProvider(activity, new OnboardingStep1Factory()).get(OnboardingStep1ViewModel.class);
    }

    public static final void bindOnboardingScreen(FragmentActivity activity) {
        OnboardingStep1Fragment.Listener listener = (OnboardingStep1Fragment.Listener) ViewModelLookup.find(activity, OnboardingStep1Fragment.Listener.class);
        OnboardingStep1ViewModel viewModel = getViewModel(activity);
        listener.onErrorRaised(viewModel.getOnRegisteredStoreNoLongerAvailableEvent());
        listener.onStepTwoRequested(viewModel.getOnNextStepEvent());
    }
}
