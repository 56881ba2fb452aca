package com.galneto.retail.dravavex.prepare.list.instruction.summary;

import android.view.View;

import com.galneto.retail.domain.searchlists.model.SearchListType;

import app.overview3.PrepareTaskStatusBinder;

/**
 * Binding adapter of the prepare task summary: the type bar, icon and label are styled by
 * PrepareTaskStatusBinder (which takes the same types under the searchlist names).
 */
public final class SummaryBindingAdapters {

    private SummaryBindingAdapters() {
    }

    /**
     * A null type leaves the view as it is.
     */
    public static void prepareTaskStyleForType(View view, SearchListType type) {
        PrepareTaskStatusBinder.bind(view, type == null ? null : searchlist.SearchListType.valueOf(type.name()));
    }
}
