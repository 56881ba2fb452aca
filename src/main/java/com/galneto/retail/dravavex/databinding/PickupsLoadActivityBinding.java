/*
 * Plain view binding for the pickups_load_activity layout, a FrameLayout holding a
 * FragmentContainerView. inflate always inflates detached and then adds the view to the parent
 * itself when asked. bind looks up the container by id and fails fast if the layout lacks it.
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

public final class PickupsLoadActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView pickupsLoadFragment;

  private PickupsLoadActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView pickupsLoadFragment) {
    this.rootView = rootView;
    this.pickupsLoadFragment = pickupsLoadFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupsLoadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupsLoadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout root rather than the parent,
    // which is the view bind expects.
    View root = inflater.inflate(R.layout.pickups_load_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupsLoadActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path below, which names the
    // missing view by its resource name.
    missingId: {
      id = R.id.pickups_load_fragment;
      FragmentContainerView pickupsLoadFragment = ViewBindings.findChildViewById(rootView, id);
      if (pickupsLoadFragment == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException.
      return new PickupsLoadActivityBinding((FrameLayout) rootView, pickupsLoadFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
