/*
 * Static binding helpers for TypeFacedTextView. setClientNames shows the clients' emojis, and
 * setLocationCount shows a location count and sets whether the view is visible. The two methods
 * share no state.
 */
package app.ui.text;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import resources.StringIds;

import android.view.View;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import java.util.List;

import locations.LocationModels;

public abstract class TextViewBindings {

    public static final void setClientNames(TypeFacedTextView textView, List clients) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(clients, "clients");
        // An empty list sets the text to "" explicitly, which replaces any text left over from an
        // earlier binding.
        if(!clients.isEmpty()) {
            textView.setText(CollectionsKt.y0(clients, " ", null, null, 0, null, EmojiExtractor.INSTANCE, 30, null));
        } else {
            textView.setText("");
        }

    }

    public static final void setLocationCount(TypeFacedTextView textView, LocationModels.SelectableLocation selectableLocation) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(selectableLocation, "selectableLocation");
        // A count of zero gets its own string. Any other count is formatted into location_count;
        // for example, a count of 4 is passed as the format argument 4.
        if(selectableLocation.getCount() == 0) {
            textView.setText(textView.getContext().getText(StringIds.location_count_none));
        } else {
            textView.setText(textView.getContext().getString(StringIds.location_count, selectableLocation.getCount()));
        }

        // The text above is set regardless. This method sets GONE or VISIBLE according to
        // isCountVisible().
        if(!selectableLocation.isCountVisible()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }

    }
}
