/*
 * Binds a layout that holds a ComposeView and a TypeFacedTextView under a ConstraintLayout root,
 * without data binding. inflate builds the view tree and passes it to bind. bind looks up both
 * children by resource id and wraps them, with the root, in a holder whose fields never change. If
 * a child is missing, bind throws instead of returning a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class ComposeLayoutBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final ComposeView composeView;

  public final TypeFacedTextView titleView;

  private ComposeLayoutBinding(ConstraintLayout rootView,
      ComposeView composeView, TypeFacedTextView titleView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ComposeLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params. Attaching is
    // then done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.composeLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComposeLayoutBinding bind(View rootView) {
    // A missing child view ends in an exception naming its resource id.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the first child
    // that was not found.
    missingId: {
      id = ResourceIds.composeView;
      ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ResourceIds.titleView;
      TypeFacedTextView titleView = (TypeFacedTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ComposeLayoutBinding((ConstraintLayout) rootView, composeView, titleView);
    }
    // Turns the numeric id of the missing child into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
