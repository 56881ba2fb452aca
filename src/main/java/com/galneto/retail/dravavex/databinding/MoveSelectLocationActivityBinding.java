/*
 * Wraps the view tree of the move_select_location_activity layout, a LinearLayout root holding one
 * FragmentContainerView found under prepare_article_details_fragment. Both inflate overloads build
 * the tree and pass its root to bind. bind looks up the child by ID and either returns a binding
 * that holds both views or throws a NullPointerException naming the ID it could not find.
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

public final class MoveSelectLocationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView prepareArticleDetailsFragment;

  private MoveSelectLocationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView prepareArticleDetailsFragment) {
    this.rootView = rootView;
    this.prepareArticleDetailsFragment = prepareArticleDetailsFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveSelectLocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveSelectLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added to the parent afterwards,
    // so bind always gets the layout's own root and not the parent; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.move_select_location_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveSelectLocationActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the shared error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.prepare_article_details_fragment;
      FragmentContainerView prepareArticleDetailsFragment = ViewBindings.findChildViewById(rootView, id);
      if (prepareArticleDetailsFragment == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new MoveSelectLocationActivityBinding((LinearLayout) rootView,
          prepareArticleDetailsFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
