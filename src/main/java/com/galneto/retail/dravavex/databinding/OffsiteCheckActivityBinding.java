/*
 * Binds the offsite_check_activity layout, a FrameLayout root with one FragmentContainerView under
 * check_fragment, exposed as checkFragment. inflate builds the tree unattached, adds it to a
 * parent when asked, and passes it to bind. bind requires the container to be present and
 * otherwise throws with its resource name.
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

public final class OffsiteCheckActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView checkFragment;

  private OffsiteCheckActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView checkFragment) {
    this.rootView = rootView;
    this.checkFragment = checkFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffsiteCheckActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffsiteCheckActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added afterwards so that bind
    // always sees the layout root.
    View root = inflater.inflate(R.layout.offsite_check_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffsiteCheckActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_fragment;
      // findChildViewById searches only below rootView. A null result sends control out of the
      // labeled block to the throw.
      FragmentContainerView checkFragment = ViewBindings.findChildViewById(rootView, id);
      if (checkFragment == null) {
        break missingId;
      }

      return new OffsiteCheckActivityBinding((FrameLayout) rootView, checkFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
