/*
 * Wraps the manual GTIN entry field. setBinding must run before getText, which otherwise
 * dereferences a null field.
 */
package com.galneto.retail.dravavex.entry;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galneto.retail.dravavex.databinding.FragmentEntryGtinBinding;

public class EntryGtinView extends LinearLayout {
    private EditText gtinField;

    public EntryGtinView(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPresenter(EntryPresenter presenter) {
    }

    public String getText() {
        return gtinField.getText().toString();
    }

    public void setBinding(FragmentEntryGtinBinding binding) {
        // Takes the EditText from the generated view binding; this is the view getText reads.
        gtinField = binding.fragmentProgramManualEt;
    }
}
