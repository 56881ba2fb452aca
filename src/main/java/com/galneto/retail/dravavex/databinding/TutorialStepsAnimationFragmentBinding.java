/*
 * Declares the animation and description views of the tutorial steps animation fragment layout and
 * the current step bound to them, and leaves the setter to a subclass that tracks what needs
 * redrawing. The views are assigned once in the constructor from the array the subclass builds.
 * Every inflate and bind overload reaches the data binding library with
 * R.layout.tutorial_steps_animation_fragment. The non-deprecated overloads pass DataBindingUtil's
 * default component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galneto.retail.dravavex.R;
import app.tutorial.TutorialStep;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class TutorialStepsAnimationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TypeFacedTextView tutorialStepDescription;

  /**
   * The subclass writes this step's description into tutorialStepDescription on rebind; with a
   * null step it writes 0.
   */
  protected TutorialStep mCurrentStep;

  protected TutorialStepsAnimationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animation, TypeFacedTextView tutorialStepDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.tutorialStepDescription = tutorialStepDescription;
  }

  /**
   * Implementations store the step, mark it dirty and request a rebind, so the text changes on the
   * next binding pass.
   */
  public abstract void setCurrentStep(@Nullable TutorialStep currentStep);

  @Nullable
  public TutorialStep getCurrentStep() {
    return mCurrentStep;
  }

  @NonNull
  public static TutorialStepsAnimationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TutorialStepsAnimationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TutorialStepsAnimationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tutorial_steps_animation_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TutorialStepsAnimationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tutorial_steps_animation_fragment, null, false, component);
  }

  public static TutorialStepsAnimationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TutorialStepsAnimationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to come from the tutorial steps animation fragment layout.
    return (TutorialStepsAnimationFragmentBinding)bind(component, view, R.layout.tutorial_steps_animation_fragment);
  }
}
