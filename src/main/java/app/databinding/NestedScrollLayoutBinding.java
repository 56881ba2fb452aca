/*
 * Binds a layout whose LinearLayout root holds a CustomNestedScrollView2, a FrameLayout container
 * and a TypeFacedTextView. Both inflate overloads build the tree detached and pass it to bind.
 * bind looks up each child in turn and throws, naming the first one not found, so a returned
 * binding has all three views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.view.external.nestedscrolling.CustomNestedScrollView2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NestedScrollLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomNestedScrollView2 nestedScrollView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TypeFacedTextView textView;

  private NestedScrollLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomNestedScrollView2 nestedScrollView,
      @NonNull FrameLayout frameContainer, @NonNull TypeFacedTextView textView) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.frameContainer = frameContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedScrollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NestedScrollLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(LayoutIds.layoutNestedScroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedScrollLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The ids are checked in this order, which decides which id is reported when several are
      // absent.
      id = ResourceIds.scrollView;
      CustomNestedScrollView2 nestedScrollView = (CustomNestedScrollView2) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ResourceIds.scrollFrame;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ResourceIds.scrollTitle;
      TypeFacedTextView textView = (TypeFacedTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new NestedScrollLayoutBinding((LinearLayout) rootView, nestedScrollView, frameContainer,
          textView);
    }
    // Reached only through a break; the resource name of the failing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
