/*
 * Turns the move_load_activity layout into a typed holder that exposes its LinearLayout root and
 * the fragment container inside it. Each inflate overload ends in bind, which looks the container
 * up by ID and throws when it is absent, so a returned binding never carries a null view.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;

public final class MoveLoadActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView activityMoveLoadFragment;

  private MoveLoadActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView activityMoveLoadFragment) {
    this.rootView = rootView;
    this.activityMoveLoadFragment = activityMoveLoadFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveLoadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveLoadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the inflated layout itself rather than the
    // parent, which is then added to by hand; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.move_load_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveLoadActivityBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block keeps id set, so the exception names the missing view's
    // resource; a root that is not a LinearLayout throws ClassCastException at the cast instead.
    missingId: {
      id = R.id.activity_move_load_fragment;
      FragmentContainerView activityMoveLoadFragment = ViewBindings.findChildViewById(rootView, id);
      if (activityMoveLoadFragment == null) {
        break missingId;
      }

      return new MoveLoadActivityBinding((LinearLayout) rootView, activityMoveLoadFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
