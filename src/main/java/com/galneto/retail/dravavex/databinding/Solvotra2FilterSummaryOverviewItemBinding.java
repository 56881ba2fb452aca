/*
 * Shows one title string in a row. setTitle writes the text straight to the view instead of
 * waiting for executeBindings, which does nothing.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * One selected filter value of the filter summary's overview: the row, the layout's root, shows
 * the title.
 */
public class Solvotra2FilterSummaryOverviewItemBinding extends ViewDataBinding {

    @NonNull
    private final TypeFacedTextView titleView;

    @Nullable
    private String mTitle;

    public Solvotra2FilterSummaryOverviewItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // With a single slot, index 0 is the root itself, the title view.
        titleView = (TypeFacedTextView) mapBindings(bindingComponent, root, 1, null, null)[0];
        titleView.setTag(null);
        setRootTag(root);
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * TextViewBindingAdapter.setText skips the update when the text is unchanged, so rebinding a
     * row with the same title leaves the view alone; a null title shows an empty text.
     */
    public void setTitle(@Nullable String title) {
        mTitle = title;
        TextViewBindingAdapter.setText(titleView, title);
    }

    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}
