/*
 * Declares the binding type for the onboarding_step2_fragment layout, exposing its LinearLayout
 * root as activityOnboardingStep1Content. Every inflate and bind overload ends in the data binding
 * library with that layout id, and the library returns the concrete subclass; the shorter
 * overloads supply the default binding component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public abstract class OnboardingStep2FragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityOnboardingStep1Content;

  protected OnboardingStep2FragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activityOnboardingStep1Content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityOnboardingStep1Content = activityOnboardingStep1Content;
  }

  @NonNull
  public static OnboardingStep2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnboardingStep2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static OnboardingStep2FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OnboardingStep2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it, adding the view to root only when
    // attachToRoot is true.
    return ViewDataBinding.<OnboardingStep2FragmentBinding>inflateInternal(inflater, R.layout.onboarding_step2_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OnboardingStep2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached view that gets no layout params from a
    // parent.
    return ViewDataBinding.<OnboardingStep2FragmentBinding>inflateInternal(inflater, R.layout.onboarding_step2_fragment, null, false, component);
  }

  @Deprecated
  public static OnboardingStep2FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from this layout, since bind picks the binding class
    // by the layout id.
    return (OnboardingStep2FragmentBinding)bind(component, view, R.layout.onboarding_step2_fragment);
  }
}
