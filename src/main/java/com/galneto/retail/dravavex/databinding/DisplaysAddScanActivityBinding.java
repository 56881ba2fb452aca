/*
 * Wraps a layout whose root is a FragmentContainerView that is also the only exposed view, so
 * getRoot and ondisplayAddScan return the same object. inflate inflates the layout, optionally
 * adds it to a parent, then delegates to bind. bind checks the root for null and casts it, with no
 * child lookup, so a root of the wrong type throws ClassCastException.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

/**
 * A view binding for the {@link com.galneto.retail.dravavex.R.layout#displays_add_scan_activity}
 * layout file.
 * <p>
 * Instances can be created using the various {@code inflate} methods.
 */
@SuppressWarnings("ConstantConditions")
public final class DisplaysAddScanActivityBinding implements ViewBinding {

  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView ondisplayAddScan;

  private DisplaysAddScanActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView ondisplayAddScan) {
    this.rootView = rootView;
    // Stores the same instance as rootView, because bind hands over the root for both.
    this.ondisplayAddScan = ondisplayAddScan;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplaysAddScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplaysAddScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so the binding wraps the layout
    // root, not the parent. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.displays_add_scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplaysAddScanActivityBinding bind(@NonNull View rootView) {
    // The annotation gives no run-time guarantee, so null is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView ondisplayAddScan = (FragmentContainerView) rootView;

    return new DisplaysAddScanActivityBinding((FragmentContainerView) rootView, ondisplayAddScan);
  }
}
