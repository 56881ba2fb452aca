/*
 * Declares typed view references and a view model slot for the label preview fragment layout, and
 * leaves the binding logic to a subclass that implements setViewModel. Every static inflate and
 * bind overload reaches ViewDataBinding with the print_queue_label_preview_fragment layout id.
 * They pass DataBindingUtil's default component unless the caller supplies one, and the result is
 * cast to this type.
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
import com.galneto.retail.dravavex.print.labelpreview.LabelPreviewViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class PrintQueueLabelPreviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView dpiTv;

  @NonNull
  public final TypeFacedTextView titleTv;

  @NonNull
  public final TypeFacedTextView zplCode;

  @NonNull
  public final AppCompatImageView zplImage;

  /**
   * Holds the current view model. The subclass's setViewModel writes it and getViewModel returns
   * it, and it stays null until a model is set.
   */
  protected LabelPreviewViewModel mViewModel;

  protected PrintQueueLabelPreviewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView dpiTv, TypeFacedTextView titleTv,
      TypeFacedTextView zplCode, AppCompatImageView zplImage) {
    // _localFieldCount tells the base class how many observable fields the subclass may register
    // listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.dpiTv = dpiTv;
    this.titleTv = titleTv;
    this.zplCode = zplCode;
    this.zplImage = zplImage;
  }

  public abstract void setViewModel(@Nullable LabelPreviewViewModel viewModel);

  @Nullable
  public LabelPreviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PrintQueueLabelPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component parameter pass DataBindingUtil.getDefaultComponent() to
    // the deprecated overloads, so every path ends in inflateInternal or ViewDataBinding.bind.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrintQueueLabelPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrintQueueLabelPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and creation of the binding both happen in inflateInternal. This class only
    // supplies the layout id, the parent and the attach choice.
    return ViewDataBinding.inflateInternal(inflater, R.layout.print_queue_label_preview_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PrintQueueLabelPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.print_queue_label_preview_fragment, null, false, component);
  }

  public static PrintQueueLabelPreviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrintQueueLabelPreviewFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view already inflated from this layout. The explicit cast narrows the base
    // ViewDataBinding result.
    return (PrintQueueLabelPreviewFragmentBinding)ViewDataBinding.bind(component, view, R.layout.print_queue_label_preview_fragment);
  }
}
