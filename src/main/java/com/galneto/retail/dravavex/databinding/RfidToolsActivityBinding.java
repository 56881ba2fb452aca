/*
 * Wraps the RFID tools activity layout: a LinearLayout root plus a reader label, a result text, an
 * editable new EPC field, a target EPC text and a write button. bind looks up the five children in
 * a fixed order and throws a NullPointerException naming the first id it cannot find. Only when
 * all five are present does it build the binding. The root is exposed twice, through getRoot and
 * as activityRfidTools.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class RfidToolsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRfidTools;

  @NonNull
  public final TypeFacedTextView currentReaderTxt;

  @NonNull
  public final TextView tagResultTxt;

  @NonNull
  public final EditText tagWriteNewEpc;

  @NonNull
  public final TextView tagWriteTargetEpc;

  @NonNull
  public final Button writeEpcButton;

  private RfidToolsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRfidTools, @NonNull TypeFacedTextView currentReaderTxt,
      @NonNull TextView tagResultTxt, @NonNull EditText tagWriteNewEpc,
      @NonNull TextView tagWriteTargetEpc, @NonNull Button writeEpcButton) {
    this.rootView = rootView;
    this.activityRfidTools = activityRfidTools;
    this.currentReaderTxt = currentReaderTxt;
    this.tagResultTxt = tagResultTxt;
    this.tagWriteNewEpc = tagWriteNewEpc;
    this.tagWriteTargetEpc = tagWriteTargetEpc;
    this.writeEpcButton = writeEpcButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RfidToolsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RfidToolsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attaching is off; a true attachToParent needs a
    // non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.rfid_tools_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RfidToolsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // activityRfidTools is the root itself, cast rather than looked up, because
      // findChildViewById searches only beneath the root. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout activityRfidTools = (LinearLayout) rootView;

      // Lookups run in this order; with current_reader_txt present but tag_result_txt absent, id
      // is R.id.tag_result_txt at the break, and the message names it.
      id = R.id.current_reader_txt;
      TypeFacedTextView currentReaderTxt = ViewBindings.findChildViewById(rootView, id);
      if (currentReaderTxt == null) {
        break missingId;
      }

      id = R.id.tag_result_txt;
      TextView tagResultTxt = ViewBindings.findChildViewById(rootView, id);
      if (tagResultTxt == null) {
        break missingId;
      }

      id = R.id.tag_write_new_epc;
      // findChildViewById is generic, so the result is cast to EditText on assignment; a view of
      // another type under this id fails with ClassCastException.
      EditText tagWriteNewEpc = ViewBindings.findChildViewById(rootView, id);
      if (tagWriteNewEpc == null) {
        break missingId;
      }

      id = R.id.tag_write_target_epc;
      TextView tagWriteTargetEpc = ViewBindings.findChildViewById(rootView, id);
      if (tagWriteTargetEpc == null) {
        break missingId;
      }

      id = R.id.write_epc_button;
      Button writeEpcButton = ViewBindings.findChildViewById(rootView, id);
      if (writeEpcButton == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as activityRfidTools, so both fields
      // refer to the same LinearLayout.
      return new RfidToolsActivityBinding((LinearLayout) rootView, activityRfidTools,
          currentReaderTxt, tagResultTxt, tagWriteNewEpc, tagWriteTargetEpc, writeEpcButton);
    }
    // id still holds the last id tried, so the message names the first required view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
