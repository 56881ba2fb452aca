/*
 * Maps the filter summary layout into an array of 11 views and passes them to the base binding.
 * The two buttons get OnClickListener instances that call _internalCallbackOnClick with source ids
 * 1 and 2, and that method forwards the tap to the current view model. Nothing else is bound, so
 * the binding never has pending work.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.solvotra2.filtersummary.FilterSummaryViewModel;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binds the filter summary's two buttons to its view model: the edit button (binding_1) to
 * onEditTapped, the start button (binding_2) to onContinueButtonTapped. The other views are found
 * by id.
 */
public class Solvotra2FilterSummaryFragmentBindingImpl extends Solvotra2FilterSummaryFragmentBinding
        implements OnClickListener.Listener {

    /**
     * Maps each layout id to its slot in the bindings array, for views found by id rather than by
     * a binding tag. The table is shared by every instance.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.active_filters_label, 3);
        sViewsWithIds.put(R.id.active_filters_label_bottom_separator, 4);
        sViewsWithIds.put(R.id.active_filters_label_container, 5);
        sViewsWithIds.put(R.id.active_filters_label_top_separator, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.separator, 8);
        sViewsWithIds.put(R.id.start_button_tv, 9);
        sViewsWithIds.put(R.id.title_tv, 10);
    }

    public Solvotra2FilterSummaryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indices 0 to 10: the tagged buttons take 1 and 2, and the id table fills 3 to
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private Solvotra2FilterSummaryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TypeFacedTextView) bindings[3], (View) bindings[4],
            (LinearLayout) bindings[5], (View) bindings[6], (ImageButton) bindings[1],
            (NestedScrollView) bindings[7], (View) bindings[8], (LinearLayout) bindings[2],
            (TypeFacedTextView) bindings[9], (TypeFacedTextView) bindings[10]);
        // Clears the binding tags the layout put on the buttons, now that mapBindings has found
        // them.
        editFilterButton.setTag(null);
        startButton.setTag(null);
        // Tags the root with this binding so that DataBindingUtil can find the binding again from
        // the view.
        setRootTag(root);
        // The listeners read the view model at tap time, so they are installed once.
        SafeOnClickBindingAdapterKt.onSafeClick(editFilterButton, new OnClickListener(this, 1));
        SafeOnClickBindingAdapterKt.onSafeClick(startButton, new OnClickListener(this, 2));
    }

    /**
     * Only stores the model. No rebind is needed, because the click handlers read mViewModel at
     * the moment of the tap.
     */
    @Override
    public void setViewModel(@Nullable FilterSummaryViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        FilterSummaryViewModel viewModel = mViewModel;
        // With no view model set, a tap does nothing.
        if (viewModel == null) {
            return;
        }
        // Any source id other than 1, in practice the start button's 2, counts as continue.
        if (sourceId == 1) {
            viewModel.onEditTapped();
        } else {
            viewModel.onContinueButtonTapped();
        }
    }
}
