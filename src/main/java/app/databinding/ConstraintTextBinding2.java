/*
 * Binds a layout whose ConstraintLayout root holds one required TypeFacedTextView under
 * ResourceIds.messageText. inflate builds the view tree and hands it to bind, which looks up that
 * child and throws if it is absent, so a returned binding always has a non-null textView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintTextBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypeFacedTextView textView;

  private ConstraintTextBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TypeFacedTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the root takes layout params from parent but stays detached.
    // It is added only when asked, and parent must then be non-null because addView is called on
    // it directly.
    View root = inflater.inflate(LayoutIds.layoutConstraintText2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintTextBinding2 bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still holding the id that was not
    // found.
    missingId: {
      id = ResourceIds.messageText;
      TypeFacedTextView textView = (TypeFacedTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ConstraintTextBinding2((ConstraintLayout) rootView, textView);
    }
    // Reached only through the break; turns the failing id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
