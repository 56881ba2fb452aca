/*
 * Declares the binding for the tutorial_steps_finish_fragment layout. Public final fields expose
 * the layout's views. Two bindable variables, the current step and the view model, sit in
 * protected fields that the concrete subclass fills through the abstract setters. The static
 * inflate and bind methods create or attach an instance for
 * R.layout.tutorial_steps_finish_fragment by delegating to ViewDataBinding.inflateInternal or the
 * inherited bind, and fall back to DataBindingUtil's default component when none is passed.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import app.tutorial.TutorialStep;
import com.galneto.retail.dravavex.tutorial.steps.TutorialStepsViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Abstract so that a subclass can implement setCurrentStep and setViewModel with change tracking;
 * the getters here only return what those setters stored.
 */
public abstract class TutorialStepsFinishFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout finishButton;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TypeFacedTextView tutorialStepDescription;

  @NonNull
  public final AppCompatImageView wellDoneImage;

  @NonNull
  public final TypeFacedTextView wellDoneText;

  /**
   * Last value passed to setCurrentStep, written by the subclass setter and read back by
   * getCurrentStep; null until a step is set.
   */
  protected TutorialStep mCurrentStep;

  protected TutorialStepsViewModel mViewModel;

  /**
   * Receives views already located in the inflated layout and stores them in the final fields;
   * _localFieldCount is passed on to ViewDataBinding as the number of observed fields the subclass
   * will register.
   */
  protected TutorialStepsFinishFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout finishButton, Guideline guidelineEnd,
      Guideline guidelineMiddle, Guideline guidelineStart, Guideline guidelineTop,
      TypeFacedTextView tutorialStepDescription, AppCompatImageView wellDoneImage,
      TypeFacedTextView wellDoneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finishButton = finishButton;
    this.guidelineEnd = guidelineEnd;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.tutorialStepDescription = tutorialStepDescription;
    this.wellDoneImage = wellDoneImage;
    this.wellDoneText = wellDoneText;
  }

  /**
   * The subclass stores the value in mCurrentStep and schedules a rebind so the description text
   * follows the new step.
   */
  public abstract void setCurrentStep(@Nullable TutorialStep currentStep);

  @Nullable
  public TutorialStep getCurrentStep() {
    return mCurrentStep;
  }

  public abstract void setViewModel(@Nullable TutorialStepsViewModel viewModel);

  @Nullable
  public TutorialStepsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TutorialStepsFinishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TutorialStepsFinishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, but the returned binding still
    // wraps the inflated layout.
    return ViewDataBinding.<TutorialStepsFinishFragmentBinding>inflateInternal(inflater, R.layout.tutorial_steps_finish_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TutorialStepsFinishFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TutorialStepsFinishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<TutorialStepsFinishFragmentBinding>inflateInternal(inflater, R.layout.tutorial_steps_finish_fragment, null, false, component);
  }

  public static TutorialStepsFinishFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TutorialStepsFinishFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from tutorial_steps_finish_fragment, because bind
    // looks up the binding class by that layout id.
    return (TutorialStepsFinishFragmentBinding)bind(component, view, R.layout.tutorial_steps_finish_fragment);
  }
}
