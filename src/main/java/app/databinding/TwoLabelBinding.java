/*
 * View binding for twoLabelLayout. inflate builds the layout, and bind looks up the subtitle and
 * title labels by id under the given root. It returns a binding that holds both labels, with the
 * root cast to ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.AppIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class TwoLabelBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout root;

  public final TypeFacedTextView subtitleView;

  public final TypeFacedTextView titleView;

  private TwoLabelBinding(ConstraintLayout root, TypeFacedTextView subtitleView,
      TypeFacedTextView titleView) {
    this.root = root;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static TwoLabelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(AppIds.ResourceIdsBlockOne.twoLabelLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoLabelBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the block on a null view
    // leaves id naming the missing view for the error message.
    missingId: {
      id = AppIds.ResourceIds.twoLabelSubtitle;
      TypeFacedTextView subtitleView = (TypeFacedTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = AppIds.ResourceIds.twoLabelTitle;
      TypeFacedTextView titleView = (TypeFacedTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new TwoLabelBinding((ConstraintLayout) rootView, subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
