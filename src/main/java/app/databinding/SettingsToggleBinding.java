/*
 * Wraps a relative layout with a title and three SettingWithToggleView rows, each found by id once
 * in bind. Every inflate path inflates without attaching and then calls bind. The one-argument
 * form passes no parent, so the root gets no parent layout params, and a missing child makes bind
 * throw with that child's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.settings.SettingWithToggleView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsBlockOne;

public final class SettingsToggleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TypeFacedTextView title;

  @NonNull
  public final SettingWithToggleView toggle1;

  @NonNull
  public final SettingWithToggleView toggle2;

  @NonNull
  public final SettingWithToggleView toggle3;

  private SettingsToggleBinding(@NonNull RelativeLayout rootView, @NonNull TypeFacedTextView title,
      @NonNull SettingWithToggleView toggle1, @NonNull SettingWithToggleView toggle2,
      @NonNull SettingWithToggleView toggle3) {
    this.rootView = rootView;
    this.title = title;
    this.toggle1 = toggle1;
    this.toggle2 = toggle2;
    this.toggle3 = toggle3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the view is never added to a parent
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(ResourceIdsBlockOne.settingsToggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsToggleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order settingsTitle, firstToggle, secondToggle, thirdToggle, and id is
    // set before each one, so leaving the block leaves id on the first missing view.
    missingId: {
      id = ResourceIds.settingsTitle;
      TypeFacedTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.firstToggle;
      SettingWithToggleView toggle1 = ViewBindings.findChildViewById(rootView, id);
      if (toggle1 == null) {
        break missingId;
      }

      id = ResourceIds.secondToggle;
      SettingWithToggleView toggle2 = ViewBindings.findChildViewById(rootView, id);
      if (toggle2 == null) {
        break missingId;
      }

      id = ResourceIds.thirdToggle;
      SettingWithToggleView toggle3 = ViewBindings.findChildViewById(rootView, id);
      if (toggle3 == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout, so a root of any other type throws ClassCastException.
      return new SettingsToggleBinding((RelativeLayout) rootView, title, toggle1, toggle2, toggle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout containing the title and the first two toggles but not thirdToggle fails
    // here with thirdToggle's resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
