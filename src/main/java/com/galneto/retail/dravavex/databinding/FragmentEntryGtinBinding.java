/*
 * Binds the GTIN entry layout, whose root is an EntryGtinView, to its edit text and label. inflate
 * produces the view tree and hands it to bind, which looks up both children by id. If a child is
 * absent, bind throws a NullPointerException naming the resource that was missing.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.entry.EntryGtinView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class FragmentEntryGtinBinding implements ViewBinding {
  @NonNull
  private final EntryGtinView rootView;

  @NonNull
  public final EditText fragmentProgramManualEt;

  @NonNull
  public final TypeFacedTextView fragmentProgramManualTv;

  private FragmentEntryGtinBinding(@NonNull EntryGtinView rootView,
      @NonNull EditText fragmentProgramManualEt, @NonNull TypeFacedTextView fragmentProgramManualTv) {
    this.rootView = rootView;
    this.fragmentProgramManualEt = fragmentProgramManualEt;
    this.fragmentProgramManualTv = fragmentProgramManualTv;
  }

  @Override
  @NonNull
  public EntryGtinView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntryGtinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntryGtinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand keeps root as the inflated view rather
    // than the parent; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_entry_gtin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntryGtinBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the labelled block early with id still holding the lookup that failed,
    // skipping the return and reaching the throw.
    missingId: {
      id = R.id.fragment_program_manual_et;
      EditText fragmentProgramManualEt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgramManualEt == null) {
        break missingId;
      }

      id = R.id.fragment_program_manual_tv;
      TypeFacedTextView fragmentProgramManualTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgramManualTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be an EntryGtinView and throws ClassCastException
      // otherwise.
      return new FragmentEntryGtinBinding((EntryGtinView) rootView, fragmentProgramManualEt,
          fragmentProgramManualTv);
    }
    // getResourceName gives the full package-qualified name, which makes the failing id readable
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
