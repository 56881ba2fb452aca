/*
 * Binds the solvotra2_status_fragment layout by looking up its title view under the given root and
 * storing both views. inflate creates the root without attaching it, adds it to the parent when
 * asked, and then goes through bind. Both entry points therefore share the same lookup and the
 * same error path.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * View binding for solvotra2_status_fragment. It exposes the title text view, which bind
 * requires to be present.
 */
public final class Solvotra2StatusFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypeFacedTextView fragmentSolvotra2StatusTitleTv;

  private Solvotra2StatusFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TypeFacedTextView fragmentSolvotra2StatusTitleTv) {
    this.rootView = rootView;
    this.fragmentSolvotra2StatusTitleTv = fragmentSolvotra2StatusTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Solvotra2StatusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Solvotra2StatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.solvotra2_status_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Solvotra2StatusFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to one shared error path, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.fragment_solvotra2_status_title_tv;
      // Searches under rootView for the id; a null result means the inflated layout lacks this
      // view.
      TypeFacedTextView fragmentSolvotra2StatusTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSolvotra2StatusTitleTv == null) {
        break missingId;
      }

      return new Solvotra2StatusFragmentBinding((LinearLayout) rootView,
          fragmentSolvotra2StatusTitleTv);
    }
    // Turns the numeric id into its full resource name, so the exception message names the missing
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
