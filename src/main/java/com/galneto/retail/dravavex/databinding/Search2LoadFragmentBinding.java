/*
 * Base data binding for the search2_load_fragment layout, holding its loading-widget container and
 * its title text view. The static inflate and bind overloads all pass this layout id to
 * ViewDataBinding's inflateInternal or bind. They use DataBindingUtil's default component when
 * none is given and cast the result to this type.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class Search2LoadFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentLoadingWidget;

  @NonNull
  public final TypeFacedTextView loadTitleTv;

  /**
   * _localFieldCount is the number of observed fields; the subclass in this package passes 0.
   */
  protected Search2LoadFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentLoadingWidget,
      TypeFacedTextView loadTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentLoadingWidget = fragmentLoadingWidget;
    this.loadTitleTv = loadTitleTv;
  }

  @NonNull
  public static Search2LoadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Search2LoadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (Search2LoadFragmentBinding)inflateInternal(inflater, R.layout.search2_load_fragment, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static Search2LoadFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Search2LoadFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the library can match the view to this binding type before the
    // cast.
    return (Search2LoadFragmentBinding)bind(component, view, R.layout.search2_load_fragment);
  }

  @NonNull
  public static Search2LoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is used as given and attachToRoot decides whether the result is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Search2LoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent lets inflation use its layout parameters even when attachToRoot is false.
    return (Search2LoadFragmentBinding)inflateInternal(inflater, R.layout.search2_load_fragment, root, attachToRoot, component);
  }
}
