/*
 * Shows an int in a TextView using NumberFormatter's grouping for the default locale, so 12345
 * shows as '12,345' under a US locale.
 */
package app.bindings.list;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

public abstract class TextViewFormatting {
    public static final void setFormattedNumber(TextView textView, int number) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        textView.setText(NumberFormatter.INSTANCE.getNumberFormat().format(Integer.valueOf(number)));
    }
}
