/*
 * Declares the data-binding type for the onboarding step-one fragment layout. It exposes the
 * next-step button, content container, toolbar text and RelativeLayout root as public final
 * fields, plus an OnboardingStep1ViewModel. The subclass implements setViewModel and does all
 * rebinding; here the model is only held and returned. The static inflate and bind methods all
 * target onboarding_step1_fragment. The shorter overloads use DataBindingUtil's default component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.register.onboarding.step1.OnboardingStep1ViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class OnboardingStep1FragmentBinding extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView activityOnboardingStep1Button;
    @NonNull
    public final android.widget.LinearLayout activityOnboardingStep1Content;
    @NonNull
    public final TypeFacedTextView activityOnboardingStep1Toolbar;
    /**
     * The layout's own top RelativeLayout, filled from bindings[0]. The root parameter of the
     * static inflate methods is a different thing: the parent ViewGroup.
     */
    @NonNull
    public final RelativeLayout root;


    /**
     * Written by the subclass's setViewModel. Reading it through getViewModel has no side effects.
     */
    protected OnboardingStep1ViewModel viewModel;

    /**
     * The local field count passes to the base class. The subclass passes 1 to reserve an
     * observation slot for the view model's appVersion LiveData.
     */
    protected OnboardingStep1FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TypeFacedTextView activityOnboardingStep1Button
            , android.widget.LinearLayout activityOnboardingStep1Content
            , TypeFacedTextView activityOnboardingStep1Toolbar
            , RelativeLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityOnboardingStep1Button = activityOnboardingStep1Button;
        this.activityOnboardingStep1Content = activityOnboardingStep1Content;
        this.activityOnboardingStep1Toolbar = activityOnboardingStep1Toolbar;
        this.root = root;
    }

    /**
     * Implementations must mark the binding dirty and request a rebind so the version text follows
     * the new model.
     */
    public abstract void setViewModel(@Nullable OnboardingStep1ViewModel ViewModel);


    @Nullable
    public OnboardingStep1ViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static OnboardingStep1FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent and attach flag pass unchanged to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OnboardingStep1FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view of this layout rather than inflating one.
     */
    public static OnboardingStep1FragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OnboardingStep1FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All parented inflation of this layout ends here, and the result is cast to this type.
        return ((OnboardingStep1FragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_step1_fragment, root, attachToRoot, bindingComponent));
    }

    @NonNull
    @Deprecated
    public static OnboardingStep1FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment.
        return ((OnboardingStep1FragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_step1_fragment, null, false, bindingComponent));
    }

    @Deprecated
    public static OnboardingStep1FragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from onboarding_step1_fragment, or the returned binding will not be
        // of this type.
        return (OnboardingStep1FragmentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.onboarding_step1_fragment);
    }
}
