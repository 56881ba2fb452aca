/*
 * Binding helpers that write a group's label text and the empty-list indicator's visibility into
 * TextViews.
 */
package app.groupview;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import java.util.List;

public final class TextBindings {
    public static final TextBindings INSTANCE = new TextBindings();

    private TextBindings() {
    }

    /**
     * A null model leaves the text unchanged. Groups with unexpectedAmountOver above 0 show its
     * text, such as +3; all others show the progress percentage text.
     */
    public static final void bindLabel(TextView textView, DifferenceListGroupModel model) {
        Intrinsics.checkNotNullParameter(textView, "txtView");
        if (model == null) {
            return;
        }
        textView.setText(model.getUnexpectedAmountOver() > 0 ? model.getUnexpectedAmountOverText() :
                model.getProgressPercentageText());
    }

    public static final void bindEmptyVisibility(TextView textView, List<DifferenceListGroupModel> list) {
        Intrinsics.checkNotNullParameter(textView, "txtView");
        // Visible only for a non-null empty list; a null list leaves the view gone.
        textView.setVisibility(list != null && list.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
