/*
 * Gives typed access to a layout whose ConstraintLayout root contains one required text view,
 * title_tv. inflate builds the view tree, optionally adds it to a parent, and calls bind. bind
 * searches below the root for that id and wraps both views. If the id is not found, it throws a
 * NullPointerException naming the missing resource.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * A view binding for the {@link com.galneto.retail.dravavex.R.layout#displays_add_load_fragment}
 * layout file.
 * <p>
 * Instances can be created using the various {@code inflate} methods.
 */
@SuppressWarnings("ConstantConditions")
public final class DisplaysAddLoadFragmentBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypeFacedTextView titleTv;

  private DisplaysAddLoadFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFacedTextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplaysAddLoadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplaysAddLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done separately so the returned root is the inflated
    // view. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.displays_add_load_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplaysAddLoadFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump past the return to the error path, while id
    // still holds the id that was being searched.
    missingId: {
      id = R.id.title_tv;
      // Returns null when no view with this id exists under the root, which sends control to the
      // error path.
      TypeFacedTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a root of another type throws
      // ClassCastException instead of the missing-id error.
      return new DisplaysAddLoadFragmentBinding((ConstraintLayout) rootView, titleTv);
    }
    // Turns the numeric id into its resource name so the message names the view, for example the
    // title_tv entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
