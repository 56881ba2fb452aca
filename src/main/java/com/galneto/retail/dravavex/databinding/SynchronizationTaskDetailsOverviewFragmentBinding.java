/*
 * Gives typed access to the views of the synchronization task overview layout and holds the
 * OverviewViewModel assigned to it. The static bind and inflate methods build an instance from
 * R.layout.synchronization_task_details_overview_fragment. The short overloads supply
 * DataBindingUtil.getDefaultComponent() to the deprecated longer ones. A subclass implements
 * setViewModel and applies the model to the views. The public view fields are final, so they keep
 * the references passed to the constructor for the binding's whole lifetime.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.status.synchronization.details.overview.OverviewViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SynchronizationTaskDetailsOverviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View bottomTaskBorder;

  @NonNull
  public final TypeFacedTextView descriptionLabelTv;

  @NonNull
  public final TypeFacedTextView descriptionTextTv;

  @NonNull
  public final TypeFacedTextView lastAttemptLabelTv;

  @NonNull
  public final TypeFacedTextView lastAttemptTextTv;

  @NonNull
  public final TypeFacedTextView lastSuccessfulAttemptLabel;

  @NonNull
  public final TypeFacedTextView lastSuccessfulAttemptTextTv;

  @NonNull
  public final TypeFacedTextView nameLabelTv;

  @NonNull
  public final TypeFacedTextView nameTextTv;

  @NonNull
  public final TypeFacedTextView nextAttemptLabelTv;

  @NonNull
  public final TypeFacedTextView nextAttemptTextTv;

  /**
   * Fields typed as plain View expose only View methods; a caller that needs a more specific type
   * must cast.
   */
  @NonNull
  public final View showErrorLogSeparator;

  @NonNull
  public final TypeFacedTextView showErrorLogTv;

  @NonNull
  public final View showLogSeparator;

  @NonNull
  public final TypeFacedTextView showLogTv;

  @NonNull
  public final View spacer;

  @NonNull
  public final View spacerWhite;

  /**
   * statusImg is typed ImageView, so callers can set its drawable without a cast.
   */
  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final TypeFacedTextView statusLabelTv;

  @NonNull
  public final TypeFacedTextView statusTextTv;

  @NonNull
  public final View topTaskBorder;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it unchanged.
   */
  protected OverviewViewModel viewModel;

  protected SynchronizationTaskDetailsOverviewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomTaskBorder, TypeFacedTextView descriptionLabelTv,
      TypeFacedTextView descriptionTextTv, TypeFacedTextView lastAttemptLabelTv,
      TypeFacedTextView lastAttemptTextTv, TypeFacedTextView lastSuccessfulAttemptLabel,
      TypeFacedTextView lastSuccessfulAttemptTextTv, TypeFacedTextView nameLabelTv,
      TypeFacedTextView nameTextTv, TypeFacedTextView nextAttemptLabelTv,
      TypeFacedTextView nextAttemptTextTv, View showErrorLogSeparator,
      TypeFacedTextView showErrorLogTv, View showLogSeparator, TypeFacedTextView showLogTv,
      View spacer, View spacerWhite, ImageView statusImg, TypeFacedTextView statusLabelTv,
      TypeFacedTextView statusTextTv, View topTaskBorder) {
    // Each view argument is stored straight into the field of the same name, so a subclass must
    // pass them in exactly this order. Two neighbouring arguments of the same type, such as a pair
    // of TypeFacedTextView or View values, would still compile if swapped but would expose the
    // wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTaskBorder = bottomTaskBorder;
    this.descriptionLabelTv = descriptionLabelTv;
    this.descriptionTextTv = descriptionTextTv;
    this.lastAttemptLabelTv = lastAttemptLabelTv;
    this.lastAttemptTextTv = lastAttemptTextTv;
    this.lastSuccessfulAttemptLabel = lastSuccessfulAttemptLabel;
    this.lastSuccessfulAttemptTextTv = lastSuccessfulAttemptTextTv;
    this.nameLabelTv = nameLabelTv;
    this.nameTextTv = nameTextTv;
    this.nextAttemptLabelTv = nextAttemptLabelTv;
    this.nextAttemptTextTv = nextAttemptTextTv;
    this.showErrorLogSeparator = showErrorLogSeparator;
    this.showErrorLogTv = showErrorLogTv;
    this.showLogSeparator = showLogSeparator;
    this.showLogTv = showLogTv;
    this.spacer = spacer;
    this.spacerWhite = spacerWhite;
    this.statusImg = statusImg;
    this.statusLabelTv = statusLabelTv;
    this.statusTextTv = statusTextTv;
    this.topTaskBorder = topTaskBorder;
  }

  /**
   * A subclass decides how and when the model reaches the views; this class only declares the
   * setter and exposes the stored field.
   */
  public abstract void setViewModel(@Nullable OverviewViewModel viewModel);

  @Nullable
  public OverviewViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static SynchronizationTaskDetailsOverviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static SynchronizationTaskDetailsOverviewFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here decides which binding is created, so the cast holds only for a
    // view inflated from the overview layout.
    return (SynchronizationTaskDetailsOverviewFragmentBinding)bind(component, view, R.layout.synchronization_task_details_overview_fragment);
  }

  @NonNull
  public static SynchronizationTaskDetailsOverviewFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers never handle the component argument
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static SynchronizationTaskDetailsOverviewFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view stays
    // detached.
    return (SynchronizationTaskDetailsOverviewFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.synchronization_task_details_overview_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SynchronizationTaskDetailsOverviewFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Like the overload above, but with no parent, so the view is inflated standalone.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static SynchronizationTaskDetailsOverviewFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the view detached and without parent layout parameters; the
    // caller must add it to a hierarchy.
    return (SynchronizationTaskDetailsOverviewFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.synchronization_task_details_overview_fragment, null, false, component);
  }
}
