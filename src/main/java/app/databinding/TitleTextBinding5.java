/*
 * Wraps a constraint layout containing one title text view, which is found by id once in bind.
 * inflate inflates without attaching, adds the root to the parent only when asked, and then binds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsBlockOne;

public final class TitleTextBinding5 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypeFacedTextView title;

  private TitleTextBinding5(@NonNull ConstraintLayout rootView, @NonNull TypeFacedTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleTextBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIdsBlockOne.titleText, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws; otherwise parent
    // only supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleTextBinding5 bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so leaving the block reports the title id as the missing view.
    missingId: {
      id = ResourceIds.title;
      TypeFacedTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, so a root of any other type throws ClassCastException.
      return new TitleTextBinding5((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view by its resource name rather than its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
