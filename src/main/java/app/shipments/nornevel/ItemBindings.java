/*
 * View-binding helpers that set visibility, checked state, background color and text on list-row
 * views from a ListItemModel. Each static method reads one or two model fields and writes one or
 * two view properties. No state is kept between calls except colorResolver, which
 * setBackgroundForChecked uses to turn color ids into color ints. Every method rejects a null view
 * or model with an Intrinsics check before it touches the view.
 */
package app.shipments.nornevel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ColorIds;
import app.resources.ResourceIds2;
import app.shipments.ListItemModel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public final class ItemBindings {
    public static final ItemBindings instance = new ItemBindings();
    /**
     * Takes a Context and a color resource id and returns a boxed color int; it starts as
     * ColorLookup.instance.
     */
    private static Function2 colorResolver = ColorLookup.instance;
    public static final int stabilityFlags = 8;

    private ItemBindings() {
    }

    public static final void showWhenIconPresent(View view, ListItemModel listItemModel) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listItemModel, "item");
        // GONE removes the view from layout rather than just hiding it, so rows without a box code
        // collapse.
        view.setVisibility(listItemModel.getBoxCode() == null ? View.GONE : View.VISIBLE);
    }

    public static final void showWhenThumbnailPresent(View view, ListItemModel item) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
        view.setVisibility(item.getBoxCode() == null ? View.GONE : View.VISIBLE);
    }

    public static final void bindChecked(CheckBox checkBox, boolean singleSelect, ListItemModel listItemModel) {
        Intrinsics.checkNotNullParameter(checkBox, "checkBox");
        Intrinsics.checkNotNullParameter(listItemModel, "listItemModel");
        checkBox.setChecked(listItemModel.isSelected());
        // When singleSelect is true, unselected boxes are disabled and only selected ones stay enabled, so
        // they can still be unchecked.
        checkBox.setEnabled(!singleSelect || listItemModel.isSelected());
    }

    public static final void showWhenSubtitlePresent(View view, ListItemModel item) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
        view.setVisibility(item.getExternalRef() == null ? View.GONE : View.VISIBLE);
    }

    public static final void setBackgroundForChecked(View view, ListItemModel listItemModel) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listItemModel, "item");
        // Selected rows get ColorIds.selectedBackground and all others get
        // ColorIds.itemBackground. The resolver returns Object, so the cast to Number is needed
        // before unboxing.
        Number color = listItemModel.isSelected() ? (Number) colorResolver.invoke(view.getContext(), ColorIds.selectedBackground) : (Number) colorResolver.invoke(view.getContext(), ColorIds.itemBackground);
        view.setBackgroundColor(color.intValue());
    }

    public static final void showWhenCountNonZero(View view, ListItemModel listItemModel) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(listItemModel, "item");
        // Only a quantity of exactly 0 hides the view; negative values still show it.
        view.setVisibility(listItemModel.getRefillQuantity() == 0 ? View.GONE : View.VISIBLE);
    }

    public static final void bindCountLabel(TextView textView, ListItemModel listItemModel) {
        Intrinsics.checkNotNullParameter(textView, "view");
        Intrinsics.checkNotNullParameter(listItemModel, "item");
        Object[] formatArgs = new Object[1];
        double refillQuantity = listItemModel.getRefillQuantity();
        // Small counts are bucketed, larger ones rounded down to a multiple of 5
        String label;
        if (refillQuantity < 5.0) {
            label = "< 5";
        } else if (refillQuantity < 10.0) {
            label = "< 10";
        } else {
            // Integer division by 5 after truncation rounds down. Example: 23 gives (int)4.6*5 =
            // 20, so "20+", and 10 gives "10+". Negative quantities fall into "< 5".
            label = (int) (refillQuantity / 5)*5 + "+";
        }
        formatArgs[0] = label;
        // The bucket string fills the single format argument of ResourceIds2.itemCountLabel.
        textView.setText(textView.getResources().getString(ResourceIds2.itemCountLabel, formatArgs));
    }

    public static final void hideWhenTitlePresent(View view, ListItemModel item) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
        // Inverse of showWhenSubtitlePresent: visible only when getExternalRef is null.
        view.setVisibility(item.getExternalRef() == null ? View.VISIBLE : View.GONE);
    }

    public static final void bindTitle(TextView textView, ListItemModel item) {
        Intrinsics.checkNotNullParameter(textView, "view");
        Intrinsics.checkNotNullParameter(item, "item");
        CharSequence text = item.getSourceName();
        // Only a null source name falls back to the fallbackSourceName resource text; an empty
        // string is shown as it is.
        if (text == null) {
            text = textView.getContext().getText(ResourceIds2.fallbackSourceName);
        }
        textView.setText(text);
    }

    public static final void showWhenNotFlagged(View view, ListItemModel item) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
        view.setVisibility(!item.isExpected() ? View.VISIBLE : View.GONE);
    }
}
