/*
 * Holds the toolbar title text view of a layout whose root is a ConstraintLayout, with no data
 * binding variables. inflate inflates the layout, using the parent only for layout params,
 * attaches it when asked, then calls bind. bind finds the title by id and throws a
 * NullPointerException naming the id's resource when the title is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class ToolbarTitleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TypeFacedTextView titleView;

  private ToolbarTitleBinding(ConstraintLayout rootView, TypeFacedTextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ToolbarTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources.AppIds.ResourceIdsBlockOne.toolbarTitleLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarTitleBinding bind(View rootView) {
    int id = app.resources.AppIds.ResourceIds.toolbarTitle;
    TypeFacedTextView titleView = ViewBindings.findChildViewById(rootView, id);
    if (titleView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws a ClassCastException if rootView is not a ConstraintLayout.
    return new ToolbarTitleBinding((ConstraintLayout) rootView, titleView);
  }
}
