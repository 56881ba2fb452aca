package com.galneto.retail.dravavex.prepare.list.overview.list.shared;

import android.view.ViewGroup;
import android.widget.TextView;

import app.overview4.OverviewColors;

/**
 * Binding adapters of the prepare overview rows: the status colours come from OverviewColors,
 * which groups STARTED with UPCOMING and EXPIRED with FINISHED. A null status leaves the view as
 * it is.
 */
public final class OverviewListBindingAdapters {

    private OverviewListBindingAdapters() {
    }

    public static void overviewStatusBackground(ViewGroup view, OverviewListItemModel.OverviewListItemStatus status) {
        if (status != null) {
            OverviewColors.applyBackground(view, itemStatus(status));
        }
    }

    public static void overviewStatusTitle(TextView view, OverviewListItemModel.OverviewListItemStatus status) {
        if (status != null) {
            OverviewColors.applyHighlightTextColor(view, itemStatus(status));
        }
    }

    public static void overviewStatusSubtitle(TextView view, OverviewListItemModel.OverviewListItemStatus status) {
        if (status != null) {
            OverviewColors.applyStatusTextColor(view, itemStatus(status));
        }
    }

    private static app.overview4.OverviewListItemModel.ItemStatus itemStatus(OverviewListItemModel.OverviewListItemStatus status) {
        return app.overview4.OverviewListItemModel.ItemStatus.valueOf(status.name());
    }
}
