/*
 * Declares the binding type for the reader status bar fragment: it exposes an info image view and
 * a frame layout, and holds the status bar view model, whose setter a subclass supplies. The
 * static inflate and bind helpers all resolve to ViewDataBinding calls with that fragment layout
 * id, and the shorter ones fill in the default binding component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.widget.readerstatusbar.ReaderStatusBarWidgetViewModel;

public abstract class WidgetReaderStatusBarFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView prepareReaderStatusBarInfoImage;

  @NonNull
  public final FrameLayout readerStatusIconWidgetFragment;

  /**
   * Null until a subclass's setViewModel stores one; getViewModel only reads it back.
   */
  protected ReaderStatusBarWidgetViewModel mViewModel;

  /**
   * The two views come in already cast from the subclass's slot array and are kept for the
   * binding's lifetime.
   */
  protected WidgetReaderStatusBarFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView prepareReaderStatusBarInfoImage,
      FrameLayout readerStatusIconWidgetFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prepareReaderStatusBarInfoImage = prepareReaderStatusBarInfoImage;
    this.readerStatusIconWidgetFragment = readerStatusIconWidgetFragment;
  }

  public abstract void setViewModel(@Nullable ReaderStatusBarWidgetViewModel ViewModel);

  @Nullable
  public ReaderStatusBarWidgetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WidgetReaderStatusBarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout's root params are not resolved against a container.
   */
  @NonNull
  public static WidgetReaderStatusBarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from the status bar layout instead of inflating a new one.
   */
  public static WidgetReaderStatusBarFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetReaderStatusBarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.widget_reader_status_bar_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetReaderStatusBarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.widget_reader_status_bar_fragment, null, false, component);
  }

  /**
   * The cast holds only for a view inflated from the status bar layout, since ViewDataBinding.bind
   * picks the binding class by layout id.
   */
  @Deprecated
  public static WidgetReaderStatusBarFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WidgetReaderStatusBarFragmentBinding)ViewDataBinding.bind(component, view, R.layout.widget_reader_status_bar_fragment);
  }
}
