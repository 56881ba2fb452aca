/*
 * Binds the offsite_count_activity layout, a FrameLayout root with one FragmentContainerView under
 * count_fragment, exposed as countFragment. The inflate overloads build the tree unattached, add
 * it to a parent when asked, and pass it to bind. bind either returns the binding or throws with
 * the missing ID's resource name.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;

public final class OffsiteCountActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView countFragment;

  private OffsiteCountActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView countFragment) {
    this.rootView = rootView;
    this.countFragment = countFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffsiteCountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffsiteCountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offsite_count_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffsiteCountActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count_fragment;
      // A null lookup breaks out of the labeled block, so the constructor is reached only when the
      // container exists.
      FragmentContainerView countFragment = ViewBindings.findChildViewById(rootView, id);
      if (countFragment == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Any other root type throws ClassCastException before
      // a binding is made.
      return new OffsiteCountActivityBinding((FrameLayout) rootView, countFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
