/*
 * Binds a loading layout whose root is a LinearLayout holding a ProgressBar and a text label, each
 * found by resource ID and kept in a final field. Callers either go through an inflate overload,
 * which always ends in bind, or call bind on a view they already hold.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.resources.Layouts;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingBinding implements ViewBinding {
  private final LinearLayout root;

  public final ProgressBar progressBar;

  public final TypeFacedTextView label;

  private LoadingBinding(LinearLayout root, ProgressBar progressBar, TypeFacedTextView label) {
    this.root = root;
    this.progressBar = progressBar;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Looks up each required child under rootView in turn; the first one not found breaks out of the
   * labeled block with id still holding its resource ID, so the exception message names that view.
   * The root itself must be a LinearLayout or the cast throws.
   */
  public static LoadingBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.loadingProgress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.loadingMessage;
      TypeFacedTextView label = (TypeFacedTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new LoadingBinding((LinearLayout) rootView, progressBar, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LoadingBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the view
   * itself when asked; attachToParent true with a null parent fails at addView.
   */
  public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
