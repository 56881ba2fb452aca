/*
 * Gives typed access to the just-counted list header layout, which has one title text view, and
 * stores the title as a boxed Integer. Every inflate and bind overload ends in ViewDataBinding
 * with R.layout.widget_justcountedlist_header. The subclass that comes back supplies setTitle.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class WidgetJustcountedlistHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView justCountedListHeaderTitle;

  /**
   * Boxed, so null can mean that no title was set; the subclass turns null into 0 when binding.
   */
  protected Integer mTitle;

  protected WidgetJustcountedlistHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView justCountedListHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.justCountedListHeaderTitle = justCountedListHeaderTitle;
  }

  /**
   * The implementation stores the value in mTitle and schedules a rebind, so getTitle reflects it
   * at once while the text view updates later.
   */
  public abstract void setTitle(@Nullable Integer title);

  @Nullable
  public Integer getTitle() {
    return mTitle;
  }

  /**
   * When attachToRoot is false, the parent is used only for layout params and the caller adds the
   * returned root.
   */
  @NonNull
  public static WidgetJustcountedlistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetJustcountedlistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetJustcountedlistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetJustcountedlistHeaderBinding>inflateInternal(inflater, R.layout.widget_justcountedlist_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WidgetJustcountedlistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetJustcountedlistHeaderBinding>inflateInternal(inflater, R.layout.widget_justcountedlist_header, null, false, component);
  }

  public static WidgetJustcountedlistHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetJustcountedlistHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WidgetJustcountedlistHeaderBinding)bind(component, view, R.layout.widget_justcountedlist_header);
  }
}
