package com.galneto.retail.dravavex.widget.prepare;

import android.widget.ImageView;

import app.overview3.PrepareTaskStatusBinder;

import com.galneto.retail.domain.searchlists.model.SearchListType;

/**
 * Binding adapter of the prepare task rows: the task type's icon, drawn by PrepareTaskStatusBinder
 * (which takes the same types under the searchlist names).
 */
public final class PrepareWidgetBindingAdapter {

    private PrepareWidgetBindingAdapter() {
    }

    /**
     * A null type leaves the icon as it is.
     */
    public static void prepareTaskIconForType(ImageView view, SearchListType type) {
        if (type == null) {
            return;
        }
        PrepareTaskStatusBinder.bind(view, searchlist.SearchListType.valueOf(type.name()));
    }
}
