/*
 * Declares the typed handle for the synchronization_download_fragment layout: ten view fields, one
 * view-model variable, and static factories that inflate or bind the layout. Every factory ends in
 * ViewDataBinding's inflateInternal or bind with this layout id. The subclass provides
 * setViewModel and the logic that fills the views from the view model.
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
import com.galneto.retail.dravavex.status.synchronization.overview.download.DownloadViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SynchronizationDownloadFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDownloadBorder;

  @NonNull
  public final View divider;

  @NonNull
  public final TypeFacedTextView downloadHeaderTv;

  @NonNull
  public final ImageView downloadImg;

  @NonNull
  public final TypeFacedTextView downloadTasksBtn;

  @NonNull
  public final TypeFacedTextView numberOfTasksLabelTv;

  @NonNull
  public final TypeFacedTextView numberOfTasksTv;

  @NonNull
  public final TypeFacedTextView statusLabelTv;

  @NonNull
  public final TypeFacedTextView statusTv;

  @NonNull
  public final View topDownloadBorder;

  /**
   * Backing field for getViewModel, assigned by the subclass's setViewModel; null until one is
   * set.
   */
  protected DownloadViewModel mViewModel;

  /**
   * The view references are fixed here and never reassigned; _localFieldCount tells the base class
   * how many observable slots the subclass will use.
   */
  protected SynchronizationDownloadFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomDownloadBorder, View divider,
      TypeFacedTextView downloadHeaderTv, ImageView downloadImg, TypeFacedTextView downloadTasksBtn,
      TypeFacedTextView numberOfTasksLabelTv, TypeFacedTextView numberOfTasksTv,
      TypeFacedTextView statusLabelTv, TypeFacedTextView statusTv, View topDownloadBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDownloadBorder = bottomDownloadBorder;
    this.divider = divider;
    this.downloadHeaderTv = downloadHeaderTv;
    this.downloadImg = downloadImg;
    this.downloadTasksBtn = downloadTasksBtn;
    this.numberOfTasksLabelTv = numberOfTasksLabelTv;
    this.numberOfTasksTv = numberOfTasksTv;
    this.statusLabelTv = statusLabelTv;
    this.statusTv = statusTv;
    this.topDownloadBorder = topDownloadBorder;
  }

  public abstract void setViewModel(@Nullable DownloadViewModel viewModel);

  @Nullable
  public DownloadViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; the layout id passed along picks the concrete binding
   * class for this layout.
   */
  public static SynchronizationDownloadFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SynchronizationDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads marked deprecated take the component explicitly; the others forward to them with
   * the default component.
   */
  @Deprecated
  public static SynchronizationDownloadFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SynchronizationDownloadFragmentBinding)bind(component, view, R.layout.synchronization_download_fragment);
  }

  @Deprecated
  @NonNull
  public static SynchronizationDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SynchronizationDownloadFragmentBinding)inflateInternal(inflater, R.layout.synchronization_download_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SynchronizationDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no container layout params.
   */
  @Deprecated
  @NonNull
  public static SynchronizationDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SynchronizationDownloadFragmentBinding)inflateInternal(inflater, R.layout.synchronization_download_fragment, null, false, component);
  }
}
