/*
 * Declares the data binding for tutorial_overview_fragment and exposes its title text view as a
 * public field. Every inflate and bind overload resolves to ViewDataBinding's inflateInternal or
 * bind with that layout id and casts the result. The overloads without a component argument pass
 * DataBindingUtil's default component.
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

public abstract class LanveTixFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView tutorialTitle;

  /**
   * The view arrives already found in the inflated tree. _localFieldCount tells ViewDataBinding
   * how many observed fields the concrete subclass tracks.
   */
  protected LanveTixFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView tutorialTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tutorialTitle = tutorialTitle;
  }

  @NonNull
  public static LanveTixFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LanveTixFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding picks the binding class registered for this layout id, and the cast assumes
    // that class extends this one.
    return (LanveTixFragmentBinding)inflateInternal(inflater, R.layout.tutorial_overview_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LanveTixFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LanveTixFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout params are applied to the inflated root, and the caller
    // must attach the view itself.
    return (LanveTixFragmentBinding)inflateInternal(inflater, R.layout.tutorial_overview_fragment, null, false, component);
  }

  public static LanveTixFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LanveTixFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view of tutorial_overview_fragment that is already inflated, instead of inflating a
    // new one.
    return (LanveTixFragmentBinding)bind(component, view, R.layout.tutorial_overview_fragment);
  }
}
