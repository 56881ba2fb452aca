/*
 * Shows an identifier in a TextView and swaps two sentinel values for localized messages.
 */
package app.fragment;

import kotlin.jvm.internal.Intrinsics;

import app.resources.R;

import android.widget.TextView;

public final class IdentifierTextBinder {

    public static final IdentifierTextBinder INSTANCE = new IdentifierTextBinder();

    private IdentifierTextBinder() {
    }

    public static final void setTextOrPlaceholder(TextView txtView, String text) {
        Intrinsics.checkNotNullParameter(txtView, "txtView");
        // areEqual is null-safe, so a null text falls through to setText(null). Only exact matches
        // of the two sentinels are replaced.
        if (Intrinsics.areEqual(text, "cplUndefined")) {
            txtView.setText(R.string.cpl_undefined);
        } else if (Intrinsics.areEqual(text, "cplIncorrect")) {
            txtView.setText(R.string.product_info_error);
        } else {
            txtView.setText(text);
        }
    }
}
