/*
 * Holds typed references to the views of the prepare instruction summary layout, together with the
 * SummaryViewModel they display. It creates the binding either by inflating that layout or by
 * wrapping a view that is already inflated. Every inflate and bind overload ends in a
 * ViewDataBinding helper called with the same layout resource, and the variants without a
 * component pass the default one. A subclass fills the view fields once in the constructor and
 * stores the model in mViewModel, which the summary binding reads on each rebind.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.prepare.list.instruction.summary.SummaryViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class PrepareInstructionSummaryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View lineAtTheBottom;

  @NonNull
  public final TypeFacedTextView listSummaryEndDate;

  @NonNull
  public final TypeFacedTextView listSummaryEndDateLabel;

  @NonNull
  public final TypeFacedTextView listSummaryInstructions;

  @NonNull
  public final TypeFacedTextView listSummaryInstructionsLabel;

  @NonNull
  public final TypeFacedTextView listSummaryItems;

  /**
   * Shows the expected item count as a number, while listSummaryItems shows the plural wording
   * chosen by the same count.
   */
  @NonNull
  public final TypeFacedTextView listSummaryItemsCount;

  @NonNull
  public final TypeFacedTextView listSummaryName;

  @NonNull
  public final TypeFacedTextView listSummaryNameLabel;

  @NonNull
  public final View listSummarySeparator;

  @NonNull
  public final TypeFacedTextView listSummaryStartDate;

  @NonNull
  public final TypeFacedTextView listSummaryStartDateLabel;

  /**
   * The bar, listTypeIconIv and listTypeNameTv are all styled from the task's list type, so they
   * stay consistent.
   */
  @NonNull
  public final ConstraintLayout listTypeBar;

  @NonNull
  public final ImageView listTypeIconIv;

  @NonNull
  public final TypeFacedTextView listTypeNameTv;

  /**
   * Its visibility follows the task's upcoming flag.
   */
  @NonNull
  public final ConstraintLayout listUpcomingBar;

  @NonNull
  public final ImageView listUpcomingIv;

  @NonNull
  public final TypeFacedTextView listUpcomingTv;

  @NonNull
  public final View spacer;

  /**
   * Tapping this view reaches the view model's start handler through the subclass's click
   * callback.
   */
  @NonNull
  public final TypeFacedTextView summaryStartTv;

  @NonNull
  public final View view;

  /**
   * Null until setViewModel stores a model, and null again if null is passed.
   */
  protected SummaryViewModel mViewModel;

  /**
   * The views must arrive in exactly this parameter order. _localFieldCount is the number of
   * observable slots the subclass watches.
   */
  protected PrepareInstructionSummaryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View lineAtTheBottom, TypeFacedTextView listSummaryEndDate,
      TypeFacedTextView listSummaryEndDateLabel, TypeFacedTextView listSummaryInstructions,
      TypeFacedTextView listSummaryInstructionsLabel, TypeFacedTextView listSummaryItems,
      TypeFacedTextView listSummaryItemsCount, TypeFacedTextView listSummaryName,
      TypeFacedTextView listSummaryNameLabel, View listSummarySeparator,
      TypeFacedTextView listSummaryStartDate, TypeFacedTextView listSummaryStartDateLabel,
      ConstraintLayout listTypeBar, ImageView listTypeIconIv, TypeFacedTextView listTypeNameTv,
      ConstraintLayout listUpcomingBar, ImageView listUpcomingIv, TypeFacedTextView listUpcomingTv,
      View spacer, TypeFacedTextView summaryStartTv, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineAtTheBottom = lineAtTheBottom;
    this.listSummaryEndDate = listSummaryEndDate;
    this.listSummaryEndDateLabel = listSummaryEndDateLabel;
    this.listSummaryInstructions = listSummaryInstructions;
    this.listSummaryInstructionsLabel = listSummaryInstructionsLabel;
    this.listSummaryItems = listSummaryItems;
    this.listSummaryItemsCount = listSummaryItemsCount;
    this.listSummaryName = listSummaryName;
    this.listSummaryNameLabel = listSummaryNameLabel;
    this.listSummarySeparator = listSummarySeparator;
    this.listSummaryStartDate = listSummaryStartDate;
    this.listSummaryStartDateLabel = listSummaryStartDateLabel;
    this.listTypeBar = listTypeBar;
    this.listTypeIconIv = listTypeIconIv;
    this.listTypeNameTv = listTypeNameTv;
    this.listUpcomingBar = listUpcomingBar;
    this.listUpcomingIv = listUpcomingIv;
    this.listUpcomingTv = listUpcomingTv;
    this.spacer = spacer;
    this.summaryStartTv = summaryStartTv;
    this.view = view;
  }

  /**
   * The implementation decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SummaryViewModel viewModel);

  @Nullable
  public SummaryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PrepareInstructionSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrepareInstructionSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Even when attachToRoot is false, root still supplies the layout params for the inflated root
    // view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.prepare_instruction_summary_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PrepareInstructionSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrepareInstructionSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout params until it is attached somewhere.
    return ViewDataBinding.<PrepareInstructionSummaryFragmentBinding>inflateInternal(inflater, R.layout.prepare_instruction_summary_fragment, null, false, component);
  }

  public static PrepareInstructionSummaryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrepareInstructionSummaryFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating a new one. The cast narrows the
    // base type that the library helper returns.
    return (PrepareInstructionSummaryFragmentBinding)bind(component, view, R.layout.prepare_instruction_summary_fragment);
  }
}
