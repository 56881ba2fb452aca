/*
 * Wraps a linear layout with an icon and two labels, each found by id once at bind time. inflate
 * always inflates without attaching and adds the root itself when asked. bind resolves the three
 * children in order and throws on the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsBlockOne;

public final class ImageTwoTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TypeFacedTextView label1;

  @NonNull
  public final TypeFacedTextView label2;

  private ImageTwoTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull TypeFacedTextView label1, @NonNull TypeFacedTextView label2) {
    this.rootView = rootView;
    this.icon = icon;
    this.label1 = label1;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTwoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(ResourceIdsBlockOne.imageTwoText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTwoTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so leaving this block leaves id set to the first
    // missing view, checked in the order icon, label1, label2.
    missingId: {
      id = ResourceIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.label1;
      TypeFacedTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = ResourceIds.label2;
      TypeFacedTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, so a root of any other type throws ClassCastException.
      return new ImageTwoTextBinding((LinearLayout) rootView, icon, label1, label2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout that has icon and label1 but lacks label2 fails here with label2's
    // resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
