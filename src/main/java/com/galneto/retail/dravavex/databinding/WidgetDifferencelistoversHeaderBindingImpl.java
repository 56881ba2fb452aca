/*
 * Binds one overs header row: it copies the counted text, header text resource and expanded flag
 * from a DifferenceListOversModel into three views, and sends taps on the background view to the
 * view model. Each setter sets its own bit in mDirtyFlags and asks for a rebind. executeBindings
 * then takes those bits and updates only the views whose inputs changed. The click callback reads
 * mViewModel when the tap happens, so a view model set after the listener is attached still
 * receives taps.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

public class WidgetDifferencelistoversHeaderBindingImpl extends WidgetDifferencelistoversHeaderBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have an id but no binding expression, so they take slots 4 to 6 of the
        // bindings array, after the slots used by bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dl_overs_header_padding, 4);
        sViewsWithIds.put(R.id.dl_overs_header_expected, 5);
        sViewsWithIds.put(R.id.dl_overs_header_separator, 6);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public WidgetDifferencelistoversHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot for each view index from 0 to 6, so it
        // must stay above the highest index registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WidgetDifferencelistoversHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange has no cases; each cast must match the view type at that slot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            );
        this.dlOversHeaderBackground.setTag(null);
        this.dlOversHeaderCount.setTag(null);
        this.dlOversHeaderExpandicon.setTag(null);
        this.dlOversHeaderName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops pending model bits without losing anything: every mask in
                // executeBindings includes 0x4, so 0x4 & 0x5 = 0x4 still rebinds the model views,
                // and 0x4 also attaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell that the variable does not belong to
        // this layout; a value of the wrong type for a known id fails the cast.
        if (82 == variableId) {
            setOversModel((app.difference.DifferenceListOversModel) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOversModel(@Nullable app.difference.DifferenceListOversModel OversModel) {
        this.mOversModel = OversModel;
        synchronized(this) {
            // Bits are ORed in, so several setter calls made before the pending rebind runs are
            // all applied in one executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setter that runs during this pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String oversModelAmountCountedText = null;
        int oversModelOversHeaderText = 0;
        boolean oversModelExpanded = false;
        app.difference.DifferenceListOversModel oversModel = this.mOversModel;

        // Mask 0x5 covers oversModel and full invalidation. A change to viewModel alone (0x2)
        // updates no views, because the view model is only read when the header is tapped.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model the defaults are pushed to the views: null count text,
                // expanded false and header text 0.
                if (oversModel != null) {
                    // read oversModel.expanded
                    oversModelExpanded = oversModel.isExpanded();
                    // read oversModel.amountCountedText
                    oversModelAmountCountedText = oversModel.getAmountCountedText();
                    // read oversModel.oversHeaderText
                    oversModelOversHeaderText = oversModel.getOversHeaderText();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            SafeOnClickBindingAdapterKt.onSafeClick(this.dlOversHeaderBackground, mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dlOversHeaderCount, oversModelAmountCountedText);
            app.difference.ArticleBindingsKt.setImageRotation(this.dlOversHeaderExpandicon, oversModelExpanded);
            // The header text is an int, so the TextView setText(int) overload treats it as a
            // string resource id.
            this.dlOversHeaderName.setText(oversModelOversHeaderText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A tap before any view model is set does nothing; otherwise the fixed key "__OVERS__"
        // tells the view model which list header was tapped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onListHeaderTapped("__OVERS__");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): oversModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
