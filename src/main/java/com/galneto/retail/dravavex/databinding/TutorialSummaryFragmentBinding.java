/*
 * Declares the typed handle for the tutorial summary screen's layout. It exposes that layout's
 * views as public final fields and holds the current TutorialSummaryViewModel. Its static inflate
 * and bind methods all end in the data binding library's ViewDataBinding.inflate or bind, keyed by
 * R.layout.tutorial_summary_fragment. The library returns a concrete subclass from those calls,
 * and that subclass supplies setViewModel and the actual view updates.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.tutorial.summary.TutorialSummaryViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Base binding class for the tutorial summary fragment layout.
 */
public abstract class TutorialSummaryFragmentBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setViewModel. getViewModel returns it as is, so it stays null
   * until a view model is bound.
   */
  protected TutorialSummaryViewModel viewModel;

  @NonNull
  public final View divider;

  @NonNull
  public final View iconBackground;

  @NonNull
  public final View spacer;

  @NonNull
  public final TypeFacedTextView startTutorialButton;

  @NonNull
  public final View startTutorialButtonSeparator;

  @NonNull
  public final TypeFacedTextView tutorialDescription;

  @NonNull
  public final View tutorialDescriptionSeparator;

  @NonNull
  public final TypeFacedTextView tutorialHeader;

  @NonNull
  public final AppCompatImageView tutorialIcon;

  @NonNull
  public final TypeFacedTextView tutorialSummary;

  @NonNull
  public final TypeFacedTextView tutorialTitle;

  /**
   * The subclass casts each view out of the array built by the library's view mapping and passes
   * it in this exact order. Any change to the order or type of a parameter must be made in that
   * call as well.
   */
  protected TutorialSummaryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, View iconBackground, View spacer, TypeFacedTextView startTutorialButton,
      View startTutorialButtonSeparator, TypeFacedTextView tutorialDescription,
      View tutorialDescriptionSeparator, TypeFacedTextView tutorialHeader,
      AppCompatImageView tutorialIcon, TypeFacedTextView tutorialSummary,
      TypeFacedTextView tutorialTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iconBackground = iconBackground;
    this.spacer = spacer;
    this.startTutorialButton = startTutorialButton;
    this.startTutorialButtonSeparator = startTutorialButtonSeparator;
    this.tutorialDescription = tutorialDescription;
    this.tutorialDescriptionSeparator = tutorialDescriptionSeparator;
    this.tutorialHeader = tutorialHeader;
    this.tutorialIcon = tutorialIcon;
    this.tutorialSummary = tutorialSummary;
    this.tutorialTitle = tutorialTitle;
  }

  /**
   * The implementation below stores the value in viewModel, marks it dirty and schedules a rebind.
   * Null is accepted.
   */
  public abstract void setViewModel(@Nullable TutorialSummaryViewModel viewModel);

  @Nullable
  public TutorialSummaryViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static TutorialSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component registered with DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TutorialSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root view's layout params are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TutorialSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TutorialSummaryFragmentBinding>inflate(inflater, R.layout.tutorial_summary_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TutorialSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TutorialSummaryFragmentBinding>inflate(inflater, R.layout.tutorial_summary_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.tutorial_summary_fragment instead of inflating a
   * new one.
   */
  public static TutorialSummaryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TutorialSummaryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (TutorialSummaryFragmentBinding)bind(component, view, R.layout.tutorial_summary_fragment);
  }
}
