/*
 * Declares the binding for the tutorial_steps_fragment layout. Public final fields expose the
 * title and description texts, the ViewPager2 of steps, the TabLayout of dots, and the left and
 * right chevrons with their containers. The single bindable variable, the view model, lives in a
 * protected field that the subclass fills. Static inflate and bind methods create or attach an
 * instance for R.layout.tutorial_steps_fragment, falling back to DataBindingUtil's default
 * component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.tutorial.steps.TutorialStepsViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Abstract; setViewModel is implemented by the subclass, which also observes the view model's
 * LiveData.
 */
public abstract class TutorialStepsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView leftChevron;

  @NonNull
  public final ConstraintLayout leftChevronCl;

  @NonNull
  public final AppCompatImageView rightChevron;

  @NonNull
  public final ConstraintLayout rightChevronCl;

  @NonNull
  public final TabLayout tutorialDots;

  @NonNull
  public final TypeFacedTextView tutorialStepDescription;

  @NonNull
  public final ConstraintLayout tutorialStepIndicator;

  @NonNull
  public final ViewPager2 tutorialSteps;

  @NonNull
  public final TypeFacedTextView tutorialTitle;

  /**
   * Null until setViewModel runs; getViewModel returns it as is.
   */
  protected TutorialStepsViewModel mViewModel;

  /**
   * Stores the views located in the inflated layout; _localFieldCount tells ViewDataBinding how
   * many observed fields to reserve.
   */
  protected TutorialStepsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView leftChevron,
      ConstraintLayout leftChevronCl, AppCompatImageView rightChevron,
      ConstraintLayout rightChevronCl, TabLayout tutorialDots,
      TypeFacedTextView tutorialStepDescription, ConstraintLayout tutorialStepIndicator,
      ViewPager2 tutorialSteps, TypeFacedTextView tutorialTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftChevron = leftChevron;
    this.leftChevronCl = leftChevronCl;
    this.rightChevron = rightChevron;
    this.rightChevronCl = rightChevronCl;
    this.tutorialDots = tutorialDots;
    this.tutorialStepDescription = tutorialStepDescription;
    this.tutorialStepIndicator = tutorialStepIndicator;
    this.tutorialSteps = tutorialSteps;
    this.tutorialTitle = tutorialTitle;
  }

  /**
   * The subclass stores the value and schedules a rebind that re-reads every value taken from the
   * view model.
   */
  public abstract void setViewModel(@Nullable TutorialStepsViewModel viewModel);

  @Nullable
  public TutorialStepsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TutorialStepsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null when none has been set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TutorialStepsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, while the binding still wraps the
    // inflated layout.
    return ViewDataBinding.<TutorialStepsFragmentBinding>inflateInternal(inflater, R.layout.tutorial_steps_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TutorialStepsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TutorialStepsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the root view to a container itself.
    return ViewDataBinding.<TutorialStepsFragmentBinding>inflateInternal(inflater, R.layout.tutorial_steps_fragment, null, false, component);
  }

  public static TutorialStepsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TutorialStepsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from tutorial_steps_fragment.
    return (TutorialStepsFragmentBinding)bind(component, view, R.layout.tutorial_steps_fragment);
  }
}
