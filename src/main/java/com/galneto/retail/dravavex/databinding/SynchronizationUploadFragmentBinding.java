/*
 * Declares the data-binding contract for the synchronization upload layout. The factories pass the
 * layout id to ViewDataBinding, which builds the concrete subclass and maps the ten views into the
 * public fields. This class also keeps the upload view model, which the subclass reads when
 * binding and when the upload button is clicked. Overloads without a component argument delegate
 * with DataBindingUtil's default component.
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
import com.galneto.retail.dravavex.status.synchronization.overview.upload.UploadViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Exposes the views of the upload summary: header, borders, divider, the task count and status
 * label and value pairs, the status image and the upload button. The Impl writes only the count,
 * status, image and button listener.
 */
public abstract class SynchronizationUploadFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View bottomUploadBorder;

  @NonNull
  public final View divider;

  @NonNull
  public final TypeFacedTextView numberOfTasksLabelTv;

  @NonNull
  public final TypeFacedTextView numberOfTasksTv;

  @NonNull
  public final TypeFacedTextView statusLabelTv;

  @NonNull
  public final TypeFacedTextView statusTv;

  @NonNull
  public final View topUploadBorder;

  @NonNull
  public final TypeFacedTextView uploadHeaderTv;

  @NonNull
  public final ImageView uploadImg;

  @NonNull
  public final TypeFacedTextView uploadTasksBtn;

  /**
   * Set by the subclass's setViewModel and read again at click time, so a click goes to whichever
   * model is current; it is null until set.
   */
  protected UploadViewModel viewModel;

  /**
   * The subclass passes views in this parameter order from its binding array, so any reordering
   * here needs the same change there.
   */
  protected SynchronizationUploadFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomUploadBorder, View divider,
      TypeFacedTextView numberOfTasksLabelTv, TypeFacedTextView numberOfTasksTv,
      TypeFacedTextView statusLabelTv, TypeFacedTextView statusTv, View topUploadBorder,
      TypeFacedTextView uploadHeaderTv, ImageView uploadImg, TypeFacedTextView uploadTasksBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomUploadBorder = bottomUploadBorder;
    this.divider = divider;
    this.numberOfTasksLabelTv = numberOfTasksLabelTv;
    this.numberOfTasksTv = numberOfTasksTv;
    this.statusLabelTv = statusLabelTv;
    this.statusTv = statusTv;
    this.topUploadBorder = topUploadBorder;
    this.uploadHeaderTv = uploadHeaderTv;
    this.uploadImg = uploadImg;
    this.uploadTasksBtn = uploadTasksBtn;
  }

  public abstract void setViewModel(@Nullable UploadViewModel viewModel);

  @Nullable
  public UploadViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SynchronizationUploadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SynchronizationUploadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.synchronization_upload_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SynchronizationUploadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SynchronizationUploadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the binding without a parent, so the caller must attach getRoot itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.synchronization_upload_fragment, null, false, component);
  }

  /**
   * The view must be the root of a synchronization_upload_fragment layout for the cast in the
   * two-argument bind to succeed.
   */
  public static SynchronizationUploadFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SynchronizationUploadFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SynchronizationUploadFragmentBinding)ViewDataBinding.bind(component, view, R.layout.synchronization_upload_fragment);
  }
}
