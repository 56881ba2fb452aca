/*
 * Wraps the search2_load_activity layout. inflate builds the FrameLayout root and hands it to
 * bind, which finds the required FragmentContainerView child and stores both views.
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

public final class Search2LoadActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView search2Load;

  private Search2LoadActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView search2Load) {
    this.rootView = rootView;
    this.search2Load = search2Load;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Search2LoadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Search2LoadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout's own root,
    // then adds it to the parent itself. attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.search2_load_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Search2LoadActivityBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup misses, control breaks out of this labeled block to the error path. On success
    // the method returns from inside the block.
    missingId: {
      id = R.id.search2_load;
      FragmentContainerView search2Load = ViewBindings.findChildViewById(rootView, id);
      if (search2Load == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new Search2LoadActivityBinding((FrameLayout) rootView, search2Load);
    }
    // The exception message uses the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
