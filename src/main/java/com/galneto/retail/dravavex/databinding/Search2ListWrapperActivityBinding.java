/*
 * Wraps the search2_list_wrapper_activity layout with view binding. bind looks up the
 * FragmentContainerView child once and keeps it with the root FrameLayout; inflate simply inflates
 * the layout and calls bind.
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

public final class Search2ListWrapperActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView search2Result;

  private Search2ListWrapperActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView search2Result) {
    this.rootView = rootView;
    this.search2Result = search2Result;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Search2ListWrapperActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Search2ListWrapperActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when asked for, is done by addView, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.search2_list_wrapper_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Search2ListWrapperActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its id for the error message.
    int id;
    // A break leaves the block with id still set to search2_result, so the message below names
    // that view.
    missingId: {
      id = R.id.search2_result;
      FragmentContainerView search2Result = ViewBindings.findChildViewById(rootView, id);
      if (search2Result == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new Search2ListWrapperActivityBinding((FrameLayout) rootView, search2Result);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by its resource name in a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
