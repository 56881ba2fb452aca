/*
 * Binds a header row: a title taken from a string resource and a top border exposed for the
 * adapter to show or hide. The constructor maps three slots, the title by its binding tag at 1 and
 * the border by id at 2. setTitle sets the text at once.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * One filter group of the filter summary's overview: its name (a string resource) under a top
 * border that the adapter hides for the first group.
 */
public class Solvotra2FilterSummaryOverviewItemHeaderBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The border carries no binding tag, so mapBindings finds it by this id.
        sViewsWithIds.put(R.id.top_task_border, 2);
    }

    @NonNull
    public final View topTaskBorder;

    @NonNull
    private final TypeFacedTextView titleView;

    @Nullable
    private Integer mTitle;

    public Solvotra2FilterSummaryOverviewItemHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        titleView = (TypeFacedTextView) bindings[1];
        topTaskBorder = (View) bindings[2];
        titleView.setTag(null);
        setRootTag(root);
    }

    @Nullable
    public Integer getTitle() {
        return mTitle;
    }

    public void setTitle(@Nullable Integer title) {
        mTitle = title;
        // No title leaves the text empty.
        if (title == null) {
            titleView.setText(null);
        } else {
            // The Integer unboxes to an int, so this setText overload treats it as a string
            // resource id and throws if no such resource exists. Unboxing a null would also throw,
            // which is why the null case is handled separately.
            titleView.setText(title);
        }
    }

    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}
