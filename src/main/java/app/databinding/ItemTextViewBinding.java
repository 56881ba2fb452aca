/*
 * View binding for a single-text row: bind looks up the title view by id in an inflated layout and
 * wraps it together with the root ConstraintLayout. inflate creates the layout and then calls
 * bind. No data models or observers are involved, so callers set text on titleView directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class ItemTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypeFacedTextView titleView;

  private ItemTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFacedTextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextViewBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block when the required view is missing, falling through to the error below.
    missingId: {
      id = app.resources.AppIds.ResourceIds.titleView;
      TypeFacedTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemTextViewBinding((ConstraintLayout) rootView, titleView);
    }
    // Reached only when the lookup failed. The id's resource name lets the error message say which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching still gives the root the parent's layout
    // parameters. Adding the view by hand afterwards means bind runs the same way whether or not
    // it is attached.
    View root = inflater.inflate(app.resources.AppIds.ResourceIdsBlockOne.itemTextView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
