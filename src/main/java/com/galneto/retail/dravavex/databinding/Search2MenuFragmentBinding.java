/*
 * Base data binding for the search2_menu_fragment layout. It holds a background image, two text
 * views and five MenuItemView tiles, plus the MenuViewModel variable. The subclass implements
 * setViewModel to store the model in mViewModel and schedule a rebind, while getViewModel returns
 * the stored value. The static inflate and bind overloads pass this layout id to ViewDataBinding's
 * inflateInternal or bind, use DataBindingUtil's default component when none is given, and cast
 * the result.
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
import com.galneto.retail.dravavex.search2.menu.MenuViewModel;
import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class Search2MenuFragmentBinding extends ViewDataBinding {
  /**
   * Null until setViewModel is called. While it is null the subclass skips tile clicks and binds
   * default values.
   */
  protected MenuViewModel mViewModel;

  @NonNull
  public final AppCompatImageView backgroundIv;

  @NonNull
  public final TypeFacedTextView fragmentSearchChoosemethodtv;

  @NonNull
  public final TypeFacedTextView fragmentSearchToolbar;

  /**
   * Each of the five tiles gets a click listener from the subclass. All except searchBarcode and
   * searchList also get a visibility flag there.
   */
  @NonNull
  public final MenuItemView searchAll;

  @NonNull
  public final MenuItemView searchBarcode;

  @NonNull
  public final MenuItemView searchEmpty;

  @NonNull
  public final MenuItemView searchList;

  @NonNull
  public final MenuItemView searchManual;

  /**
   * The parameter order must match the order in which the subclass casts views out of its bindings
   * array.
   */
  protected Search2MenuFragmentBinding(Object _bindingComponent,
      View _root, int _localFieldCount, AppCompatImageView backgroundIv,
      TypeFacedTextView fragmentSearchChoosemethodtv,
      TypeFacedTextView fragmentSearchToolbar, MenuItemView searchAll,
      MenuItemView searchBarcode, MenuItemView searchEmpty,
      MenuItemView searchList, MenuItemView searchManual) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundIv = backgroundIv;
    this.fragmentSearchChoosemethodtv = fragmentSearchChoosemethodtv;
    this.fragmentSearchToolbar = fragmentSearchToolbar;
    this.searchAll = searchAll;
    this.searchBarcode = searchBarcode;
    this.searchEmpty = searchEmpty;
    this.searchList = searchList;
    this.searchManual = searchManual;
  }

  /**
   * Implementations must store the model in mViewModel, because both click dispatch and
   * getViewModel read that field.
   */
  public abstract void setViewModel(@Nullable MenuViewModel viewModel);

  @Nullable
  public MenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Search2MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Search2MenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return (Search2MenuFragmentBinding)inflateInternal(inflater, R.layout.search2_menu_fragment, null, false, component);
  }

  public static Search2MenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Search2MenuFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view that was inflated from this layout.
    return (Search2MenuFragmentBinding)bind(component, view, R.layout.search2_menu_fragment);
  }

  @NonNull
  public static Search2MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, with the parent and attach choice as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Search2MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (Search2MenuFragmentBinding)inflateInternal(inflater, R.layout.search2_menu_fragment, root, attachToRoot, component);
  }
}
