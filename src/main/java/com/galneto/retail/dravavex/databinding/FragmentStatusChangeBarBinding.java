/*
 * Abstract view binding for the fragment_status_change_bar layout: it exposes the layout's three
 * TypeFacedTextView labels as final fields and holds four bindable values, a reader string and
 * three show flags. Callers get an instance from the static inflate or bind factories, then push
 * values through the abstract setters, while the getters return the last stored value with no
 * other logic. The overloads without a component argument delegate with
 * DataBindingUtil.getDefaultComponent(), so every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id.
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

public abstract class FragmentStatusChangeBarBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView activityCountExpectedstockOutdatedtv;

  @NonNull
  public final TypeFacedTextView activityCountReaderConnected;

  @NonNull
  public final TypeFacedTextView activityCountReaderDisconnectedtv;

  /**
   * Nullable text that the subclass formats into the connected-reader label; null until setReader
   * is called.
   */
  protected String reader;

  /**
   * The three show flags default to false, so before any setter runs every label counts as hidden.
   */
  protected boolean showConnected;

  protected boolean showDisconnected;

  protected boolean showOutdated;

  /**
   * The views are handed in by the subclass from its mapped bindings array; _localFieldCount tells
   * ViewDataBinding how many observable fields it tracks.
   */
  protected FragmentStatusChangeBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView activityCountExpectedstockOutdatedtv,
      TypeFacedTextView activityCountReaderConnected,
      TypeFacedTextView activityCountReaderDisconnectedtv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCountExpectedstockOutdatedtv = activityCountExpectedstockOutdatedtv;
    this.activityCountReaderConnected = activityCountReaderConnected;
    this.activityCountReaderDisconnectedtv = activityCountReaderDisconnectedtv;
  }

  @Nullable
  public String getReader() {
    return reader;
  }

  public boolean getShowConnected() {
    return showConnected;
  }

  public boolean getShowDisconnected() {
    return showDisconnected;
  }

  public boolean getShowOutdated() {
    return showOutdated;
  }

  /**
   * Implemented by the subclass, which stores the value, marks one dirty bit and requests a
   * rebind.
   */
  public abstract void setReader(@Nullable String reader);

  public abstract void setShowConnected(boolean showConnected);

  public abstract void setShowDisconnected(boolean showDisconnected);

  public abstract void setShowOutdated(boolean showOutdated);

  @NonNull
  public static FragmentStatusChangeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStatusChangeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatusChangeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_status_change_bar, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentStatusChangeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_status_change_bar, root, attachToRoot, bindingComponent);
  }

  /**
   * For a view already inflated from fragment_status_change_bar; binds it using the default
   * component.
   */
  public static FragmentStatusChangeBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatusChangeBarBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentStatusChangeBarBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_status_change_bar);
  }
}
