/*
 * Turns a tag state into what a text view and a layout show. bind sets the view's label and then
 * its enabled flag, both from the same state. bindVisibility works on its own on a LinearLayout.
 * Unassigned and Unknown hide the layout and label the view with the assign text. Assignable shows
 * the layout with the assign text, and Releasable shows it with the release text and enables the
 * view.
 */
package app.binding;

import kotlin.jvm.internal.Intrinsics;

import app.resources.AppIds.ResourceIds2;
import app.rfid.tagstate.TagState;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextBinder {
    public static final TextBinder INSTANCE = new TextBinder();

    /**
     * The text and the enabled flag are set from the same state but do not depend on each other. A
     * null tagState is allowed: it leaves the text as it was but disables the view, because
     * instanceof is false for null.
     */
    public static final void bind(TextView view, TagState tagState) {
        Intrinsics.checkNotNullParameter(view, "view");
        TextBinder textBinder = INSTANCE;
        textBinder.bindText(view, tagState);
        textBinder.bindEnabled(view, tagState);
    }

    /**
     * A null or any other state leaves the visibility as it was.
     */
    public static final void bindVisibility(LinearLayout view, TagState tagState) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (Intrinsics.areEqual(tagState, TagState.Unassigned.INSTANCE) || Intrinsics.areEqual(tagState, TagState.Unknown.INSTANCE)) {
            view.setVisibility(View.GONE);
            return;
        }

        if ((tagState instanceof TagState.Assignable) || (tagState instanceof TagState.Releasable)) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private final void bindEnabled(TextView textView, TagState tagState) {
        // Only Releasable or Selected enable the view. Selected gets no text from bindText, so its
        // label stays whatever was set before.
        boolean enabled = (tagState instanceof TagState.Releasable) || (tagState instanceof TagState.Selected);
        textView.setEnabled(enabled);
    }

    private final void bindText(TextView textView, TagState tagState) {
        // Unassigned and Unknown are matched by equality with their single instances, while
        // Assignable is matched by type. Any other state, including Selected and null, leaves the
        // text unchanged.
        if (Intrinsics.areEqual(tagState, TagState.Unassigned.INSTANCE) || Intrinsics.areEqual(tagState, TagState.Unknown.INSTANCE) || (tagState instanceof TagState.Assignable)) {
            textView.setText(textView.getContext().getText(ResourceIds2.assignText));
        } else if (tagState instanceof TagState.Releasable) {
            textView.setText(textView.getContext().getText(ResourceIds2.releaseText));
        }
    }

    private TextBinder() {
        super();
    }
}
