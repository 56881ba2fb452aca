/*
 * Wraps the root FrameLayout of displays_compliance_put_on_activity without exposing any child
 * view. The inflate overloads build the tree, attach it to parent only on request, and finish in
 * bind, which checks for null and casts.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class DisplaysCompliancePutOnActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DisplaysCompliancePutOnActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplaysCompliancePutOnActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplaysCompliancePutOnActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the next step calls addView
    // on parent, so parent must not be null then.
    View root = inflater.inflate(R.layout.displays_compliance_put_on_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplaysCompliancePutOnActivityBinding bind(@NonNull View rootView) {
    // Needed because casting null to FrameLayout would not fail and would leave a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a FrameLayout.
    return new DisplaysCompliancePutOnActivityBinding((FrameLayout) rootView);
  }
}
