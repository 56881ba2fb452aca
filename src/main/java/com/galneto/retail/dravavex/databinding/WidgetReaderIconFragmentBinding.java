/*
 * Declares the binding type for the reader icon fragment: it exposes the icon image view and its
 * enclosing layout, and holds the reader icon view model, whose setter a subclass provides. The
 * static helpers inflate or bind that fragment layout through ViewDataBinding, and the shorter
 * ones use the default binding component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.widget.reader.icon.ReaderIconWidgetViewModel;

public abstract class WidgetReaderIconFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView readerFormFactorIv;

  @NonNull
  public final LinearLayout readerFormFactorLayout;

  /**
   * Null until setViewModel stores one; getViewModel returns whatever was last stored.
   */
  protected ReaderIconWidgetViewModel mViewModel;

  /**
   * readerFormFactorLayout is the layout root, slot 0 in the subclass mapping, and
   * readerFormFactorIv comes from slot 1.
   */
  protected WidgetReaderIconFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView readerFormFactorIv, LinearLayout readerFormFactorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.readerFormFactorIv = readerFormFactorIv;
    this.readerFormFactorLayout = readerFormFactorLayout;
  }

  public abstract void setViewModel(@Nullable ReaderIconWidgetViewModel ViewModel);

  @Nullable
  public ReaderIconWidgetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WidgetReaderIconFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated view is added to root directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetReaderIconFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from the reader icon layout.
   */
  public static WidgetReaderIconFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetReaderIconFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.widget_reader_icon_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetReaderIconFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.widget_reader_icon_fragment, null, false, component);
  }

  @Deprecated
  public static WidgetReaderIconFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from the reader icon layout, since ViewDataBinding.bind picks
    // the binding class by layout id.
    return (WidgetReaderIconFragmentBinding)ViewDataBinding.bind(component, view, R.layout.widget_reader_icon_fragment);
  }
}
