/*
 * Declares the data binding for solvotra2_widget_garnoren_fragment. It has public fields for the
 * divider, the self emoji and its label, the team container, four member text views and the team
 * text, plus the GarnoRenWidgetModel they display. The model is held in mModel: subclasses write
 * it through the abstract setModel, and getModel reads it back. The inflate and bind overloads
 * route to ViewDataBinding with the layout id, using DataBindingUtil's default component unless
 * one is given.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import garnoren.GarnoRenWidgetModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class Solvotra2WidgetGarnorenFragmentBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass's setModel stores a model; getModel returns it as is, possibly
   * null.
   */
  protected GarnoRenWidgetModel mModel;

  @NonNull
  public final View garnoRenDivider;

  @NonNull
  public final TypeFacedTextView garnoRenSelf;

  @NonNull
  public final TypeFacedTextView garnoRenSelfText;

  @NonNull
  public final ConstraintLayout garnoRenTeamContainer;

  @NonNull
  public final TypeFacedTextView garnoRenTeamMember1;

  @NonNull
  public final TypeFacedTextView garnoRenTeamMember2;

  @NonNull
  public final TypeFacedTextView garnoRenTeamMember3;

  @NonNull
  public final TypeFacedTextView garnoRenTeamMember4;

  @NonNull
  public final TypeFacedTextView garnoRenTeamText;

  /**
   * The views come already located in the inflated tree. The parameter order must match the
   * subclass call that supplies them: eight of them are TypeFacedTextView, so a swap still
   * compiles and binds text to the wrong view.
   */
  protected Solvotra2WidgetGarnorenFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View garnoRenDivider, TypeFacedTextView garnoRenSelf,
      TypeFacedTextView garnoRenSelfText, ConstraintLayout garnoRenTeamContainer,
      TypeFacedTextView garnoRenTeamMember1, TypeFacedTextView garnoRenTeamMember2,
      TypeFacedTextView garnoRenTeamMember3, TypeFacedTextView garnoRenTeamMember4,
      TypeFacedTextView garnoRenTeamText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.garnoRenDivider = garnoRenDivider;
    this.garnoRenSelf = garnoRenSelf;
    this.garnoRenSelfText = garnoRenSelfText;
    this.garnoRenTeamContainer = garnoRenTeamContainer;
    this.garnoRenTeamMember1 = garnoRenTeamMember1;
    this.garnoRenTeamMember2 = garnoRenTeamMember2;
    this.garnoRenTeamMember3 = garnoRenTeamMember3;
    this.garnoRenTeamMember4 = garnoRenTeamMember4;
    this.garnoRenTeamText = garnoRenTeamText;
  }

  /**
   * The implementation in this package stores the model in mModel, marks it dirty and requests a
   * rebind. Null is accepted.
   */
  public abstract void setModel(@Nullable GarnoRenWidgetModel model);

  @Nullable
  public GarnoRenWidgetModel getModel() {
    return mModel;
  }

  @NonNull
  public static Solvotra2WidgetGarnorenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Solvotra2WidgetGarnorenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal resolves the binding class for this layout id; the result is cast to this
    // abstract type.
    return (Solvotra2WidgetGarnorenFragmentBinding)inflateInternal(inflater, R.layout.solvotra2_widget_garnoren_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static Solvotra2WidgetGarnorenFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Solvotra2WidgetGarnorenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root to the
    // hierarchy.
    return (Solvotra2WidgetGarnorenFragmentBinding)inflateInternal(inflater, R.layout.solvotra2_widget_garnoren_fragment, null, false, component);
  }

  public static Solvotra2WidgetGarnorenFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Solvotra2WidgetGarnorenFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing, already inflated view of this layout rather than inflating a new one.
    return (Solvotra2WidgetGarnorenFragmentBinding)bind(component, view, R.layout.solvotra2_widget_garnoren_fragment);
  }
}
