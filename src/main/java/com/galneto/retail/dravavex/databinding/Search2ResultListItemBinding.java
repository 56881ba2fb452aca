/*
 * Declares the binding contract for one search result row in search2_result_list_item: the
 * container ConstraintLayout, two TypeFacedTextView labels, a signal ImageView and a ListItemModel
 * variable. Subclasses implement setModel, and getModel returns what they stored. The static
 * inflate and bind overloads pass the layout id to ViewDataBinding.inflateInternal or bind. They
 * use DataBindingUtil's default component when the caller supplies none.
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
import com.galneto.retail.dravavex.search2.list.ListItemModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class Search2ResultListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TypeFacedTextView searchResultListitemEpcuri;

  @NonNull
  public final TypeFacedTextView searchResultListitemName;

  @NonNull
  public final ImageView searchResultListitemSignal;

  /**
   * The model last given to setModel, returned by getModel; null until one is set.
   */
  protected ListItemModel mModel;

  /**
   * The view fields are final and assigned once here, so a binding keeps the same views for its
   * lifetime; new content for the row comes through setModel rather than through replacing views.
   */
  protected Search2ResultListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TypeFacedTextView searchResultListitemEpcuri,
      TypeFacedTextView searchResultListitemName, ImageView searchResultListitemSignal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.searchResultListitemEpcuri = searchResultListitemEpcuri;
    this.searchResultListitemName = searchResultListitemName;
    this.searchResultListitemSignal = searchResultListitemSignal;
  }

  /**
   * The subclass implements storing the model and refreshing the bound labels.
   */
  public abstract void setModel(@Nullable ListItemModel model);

  @Nullable
  public ListItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static Search2ResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Search2ResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lets the parent supply layout params while leaving
    // it to the caller to add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Search2ResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates search2_result_list_item and builds its binding; attachToRoot true
    // requires a non-null root.
    return ViewDataBinding.<Search2ResultListItemBinding>inflateInternal(inflater, R.layout.search2_result_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Search2ResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Search2ResultListItemBinding>inflateInternal(inflater, R.layout.search2_result_list_item, null, false, component);
  }

  public static Search2ResultListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Search2ResultListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from search2_result_list_item.
    return (Search2ResultListItemBinding)bind(component, view, R.layout.search2_result_list_item);
  }
}
