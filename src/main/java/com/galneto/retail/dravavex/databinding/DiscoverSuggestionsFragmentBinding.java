/*
 * Exposes the views of the discover_suggestions_fragment layout as public final fields and holds
 * the SuggestionsViewModel that the layout binds to. The static inflate overloads create the views
 * and the binding together, while bind wraps a view tree that already exists. Each overload
 * without a component argument forwards to its deprecated twin, passing DataBindingUtil's default
 * component. A concrete subclass supplies setViewModel and the binding logic.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.displays.discover.suggestions.SuggestionsViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class DiscoverSuggestionsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView legendIcon;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ConstraintLayout navbarContainer;

  @NonNull
  public final TypeFacedTextView navbarTitle;

  @NonNull
  public final RecyclerView suggestionsRv;

  /**
   * Protected so the concrete binding can store the model in its setter; it starts null, so
   * getViewModel returns null until a model is set.
   */
  protected SuggestionsViewModel mViewModel;

  protected DiscoverSuggestionsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView legendIcon, LinearLayout listContainer,
      ConstraintLayout navbarContainer, TypeFacedTextView navbarTitle, RecyclerView suggestionsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.legendIcon = legendIcon;
    this.listContainer = listContainer;
    this.navbarContainer = navbarContainer;
    this.navbarTitle = navbarTitle;
    this.suggestionsRv = suggestionsRv;
  }

  /**
   * DiscoverSuggestionsFragmentBindingImpl implements this by storing the model, setting a dirty
   * bit and scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable SuggestionsViewModel viewModel);

  @Nullable
  public SuggestionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DiscoverSuggestionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscoverSuggestionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiscoverSuggestionsFragmentBinding>inflateInternal(inflater, R.layout.discover_suggestions_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DiscoverSuggestionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscoverSuggestionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's layout attributes have no container to resolve
    // against and the caller must attach the returned root itself.
    return ViewDataBinding.<DiscoverSuggestionsFragmentBinding>inflateInternal(inflater, R.layout.discover_suggestions_fragment, null, false, component);
  }

  public static DiscoverSuggestionsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiscoverSuggestionsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from discover_suggestions_fragment, because the
    // layout id tells the library which binding class to build.
    return (DiscoverSuggestionsFragmentBinding)bind(component, view, R.layout.discover_suggestions_fragment);
  }
}
