/*
 * Declares the binding for the sanity-checks layout: it exposes an info text view and a progress
 * bar and holds a SanityChecksViewModel variable. The variable's setter is abstract, so a subclass
 * stores it and drives any rebinding, while getViewModel returns the stored field. The static
 * inflate and bind factories all end in the library's inflateInternal or bind with
 * fragment_sanitychecks. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.mainmenu.sanitychecks.SanityChecksViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class FragmentSanitychecksBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView fragmentSanitychecksInfotv;

  @NonNull
  public final ProgressBar fragmentSanitychecksProgressbar;

  /**
   * May be null; getViewModel returns whatever a subclass last stored here.
   */
  protected SanityChecksViewModel viewModel;

  protected FragmentSanitychecksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView fragmentSanitychecksInfotv, ProgressBar fragmentSanitychecksProgressbar) {
    // The local field count is the number of observable fields a subclass will listen to.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentSanitychecksInfotv = fragmentSanitychecksInfotv;
    this.fragmentSanitychecksProgressbar = fragmentSanitychecksProgressbar;
  }

  /**
   * An implementation must store the model, mark it dirty and request a rebind for the change to
   * reach the views.
   */
  public abstract void setViewModel(@Nullable SanityChecksViewModel viewModel);

  @Nullable
  public SanityChecksViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentSanitychecksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSanitychecksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, root may be
    // null.
    return ViewDataBinding.<FragmentSanitychecksBinding>inflateInternal(inflater, R.layout.fragment_sanitychecks, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSanitychecksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSanitychecksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view.
    return ViewDataBinding.<FragmentSanitychecksBinding>inflateInternal(inflater, R.layout.fragment_sanitychecks, null, false, component);
  }

  public static FragmentSanitychecksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSanitychecksBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the layout id tells the library which binding
    // class to build.
    return (FragmentSanitychecksBinding)bind(component, view, R.layout.fragment_sanitychecks);
  }
}
