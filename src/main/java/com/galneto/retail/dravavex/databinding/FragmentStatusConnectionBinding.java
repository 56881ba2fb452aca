/*
 * Abstract view binding for the fragment_status_connection layout. It exposes the header label as
 * a final field and keeps four nullable strings and a ConnectionStatusFragment.Listener, each
 * readable through a getter and changed through an abstract setter the subclass implements. The
 * static inflate and bind overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent() and end in ViewDataBinding.inflateInternal or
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
import com.galneto.retail.dravavex.status.ConnectionStatusFragment;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class FragmentStatusConnectionBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView statusConnectionHeader;

  /**
   * The four status strings are all nullable and stay null until their setters run.
   */
  protected String apiEndpoint;

  protected String authenticationStatus;

  protected String clientId;

  protected String connectionStatus;

  /**
   * Receiver for the synchronization click; may stay null, in which case the subclass's click
   * handler does nothing.
   */
  protected ConnectionStatusFragment.Listener listener;

  /**
   * Only the header arrives here; the other labels the layout binds are held privately by the
   * subclass.
   */
  protected FragmentStatusConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView statusConnectionHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusConnectionHeader = statusConnectionHeader;
  }

  @Nullable
  public String getApiEndpoint() {
    return apiEndpoint;
  }

  @Nullable
  public String getAuthenticationStatus() {
    return authenticationStatus;
  }

  @Nullable
  public String getClientId() {
    return clientId;
  }

  @Nullable
  public String getConnectionStatus() {
    return connectionStatus;
  }

  @Nullable
  public ConnectionStatusFragment.Listener getListener() {
    return listener;
  }

  public abstract void setApiEndpoint(@Nullable String apiEndpoint);

  public abstract void setAuthenticationStatus(@Nullable String authenticationStatus);

  public abstract void setClientId(@Nullable String clientId);

  public abstract void setConnectionStatus(@Nullable String connectionStatus);

  /**
   * Replaces the listener; the subclass reads it at click time rather than binding it into a view.
   */
  public abstract void setListener(@Nullable ConnectionStatusFragment.Listener listener);

  @NonNull
  public static FragmentStatusConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStatusConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatusConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and attachToRoot false, so the caller attaches the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_status_connection, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentStatusConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_status_connection, root, attachToRoot, bindingComponent);
  }

  public static FragmentStatusConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatusConnectionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from fragment_status_connection; the return type is inferred,
    // so no cast is needed.
    return ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_status_connection);
  }
}
