/*
 * Binds the title text layout using plain view binding, with no data variables or rebind cycle.
 * inflate inflates Layouts.titleText without attaching it, attaches it to the parent only if
 * asked, then hands the root to bind. bind finds the title by ID and builds the binding, or throws
 * with the missing view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.Ids;
import app.resources.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class TitleTextBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TypeFacedTextView title;

  private TitleTextBinding2(@NonNull ConstraintLayout root, @NonNull TypeFacedTextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TitleTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(Layouts.titleText, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleTextBinding2 bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing view break out to a single error path below.
    missingId: {
      id = Ids.title;
      TypeFacedTextView title = (TypeFacedTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of any other type throws
      // ClassCastException.
      return new TitleTextBinding2((ConstraintLayout) rootView, title);
    }
    // The resource name of the missing ID makes the exception message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
