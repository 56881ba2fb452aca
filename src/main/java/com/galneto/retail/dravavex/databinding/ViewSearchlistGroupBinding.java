/*
 * Declares the typed handle for the search list group row: three view fields filled by a subclass
 * constructor, and static factories that inflate or bind the view_searchlist_group layout. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and every bind overload in the base
 * bind. Each falls back to the default binding component when none is given, and the result is
 * cast to this type.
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
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ViewSearchlistGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView articleNoRfidTagIcon;

  @NonNull
  public final TypeFacedTextView evveVexNameTv;

  @NonNull
  public final View spacer;

  /**
   * _localFieldCount goes straight to the base class, and the three views are stored as given and
   * never reassigned.
   */
  protected ViewSearchlistGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView articleNoRfidTagIcon, TypeFacedTextView evveVexNameTv, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleNoRfidTagIcon = articleNoRfidTagIcon;
    this.evveVexNameTv = evveVexNameTv;
    this.spacer = spacer;
  }

  @NonNull
  public static ViewSearchlistGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSearchlistGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchlistGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSearchlistGroupBinding>inflateInternal(inflater, R.layout.view_searchlist_group, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewSearchlistGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSearchlistGroupBinding>inflateInternal(inflater, R.layout.view_searchlist_group, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one, using the
   * default binding component.
   */
  public static ViewSearchlistGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSearchlistGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewSearchlistGroupBinding)bind(component, view, R.layout.view_searchlist_group);
  }
}
