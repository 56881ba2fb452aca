/*
 * Declares the data binding for one team status list row. It has text views for client status,
 * device name and emoji, an ImageView for the status icon, and the TeamStatusListItemModel they
 * show. The model lives in mClientModel: the subclass's setClientModel writes it and
 * getClientModel reads it back. The inflate and bind overloads route to ViewDataBinding with the
 * row layout id, using DataBindingUtil's default component unless one is passed.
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
import teamstatus.TeamStatusListItemModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class Solvotra2WidgetTeamstatuslistRowBinding extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView teamStatusListRowClientStatus;
    @NonNull
    public final TypeFacedTextView teamStatusListRowDeviceName;
    @NonNull
    public final TypeFacedTextView teamStatusListRowEmoji;
    @NonNull
    public final ImageView teamStatusListStatusIcon;
  /**
   * Stays null until setClientModel stores a model; getClientModel hands it back unchanged,
   * possibly null.
   */
  protected TeamStatusListItemModel mClientModel;

  /**
   * The parameter order must match the subclass, which pulls these views from fixed slots. Three
   * of them share the type TypeFacedTextView, so a swap compiles without complaint.
   */
  protected Solvotra2WidgetTeamstatuslistRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView teamStatusListRowClientStatus,
      TypeFacedTextView teamStatusListRowDeviceName, TypeFacedTextView teamStatusListRowEmoji,
      ImageView teamStatusListStatusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teamStatusListRowClientStatus = teamStatusListRowClientStatus;
    this.teamStatusListRowDeviceName = teamStatusListRowDeviceName;
    this.teamStatusListRowEmoji = teamStatusListRowEmoji;
    this.teamStatusListStatusIcon = teamStatusListStatusIcon;
  }

  public abstract void setClientModel(@Nullable TeamStatusListItemModel clientModel);

  @Nullable
  public TeamStatusListItemModel getClientModel() {
    return mClientModel;
  }

  @NonNull
  public static Solvotra2WidgetTeamstatuslistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root still provides layout params for the row, but the
    // caller adds the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Solvotra2WidgetTeamstatuslistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (Solvotra2WidgetTeamstatuslistRowBinding)inflateInternal(inflater, R.layout.solvotra2_widget_teamstatuslist_row, root, attachToRoot, component);
  }

  @NonNull
  public static Solvotra2WidgetTeamstatuslistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Solvotra2WidgetTeamstatuslistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row root gets no parent layout params, and the caller must attach
    // it.
    return (Solvotra2WidgetTeamstatuslistRowBinding)inflateInternal(inflater, R.layout.solvotra2_widget_teamstatuslist_row, null, false, component);
  }

  public static Solvotra2WidgetTeamstatuslistRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Solvotra2WidgetTeamstatuslistRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a row view that is already inflated instead of inflating a new one; the cast assumes
    // the layout's binding extends this type.
    return (Solvotra2WidgetTeamstatuslistRowBinding)bind(component, view, R.layout.solvotra2_widget_teamstatuslist_row);
  }
}
