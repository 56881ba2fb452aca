/*
 * Keeps the label preview fragment's dpi and ZPL text views in step with a LabelPreviewViewModel's
 * two LiveData strings. setViewModel and the LiveData change callbacks each set a bit in
 * mDirtyFlags and ask for a rebind. executeBindings reads the flags, registers observation again
 * for whichever LiveData it re-reads and copies the current string values into the text views. The
 * title LiveData feeds dpiTv, not titleTv, and parsedZplCode feeds zplCode.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class PrintQueueLabelPreviewFragmentBindingImpl extends PrintQueueLabelPreviewFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title and image views have ids but no expressions, so they get slots 3 and 4. Slots
        // 0 to 2 hold the root, dpiTv and zplCode, which is why mapBindings is asked for 5
        // entries.
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.zpl_image, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PrintQueueLabelPreviewFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PrintQueueLabelPreviewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two LiveData registrations: slot 0 for
        // parsedZplCode and slot 1 for title, as used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        this.dpiTv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.zplCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. Both masks 0xd and 0xe include it, so every
                // value is read again.
                mDirtyFlags = 0x8L;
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
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.print.labelpreview.LabelPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.print.labelpreview.LabelPreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks a new view model. Both masks include it, so both LiveData objects are
            // fetched again and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true tells the
        // base class that a rebind is needed, and returning false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeParsedZplCode((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParsedZplCode(androidx.lifecycle.LiveData<java.lang.String> viewModelParsedZplCode, int fieldId) {
        // Only fieldId 0, a change to the LiveData value itself, sets a dirty bit. Any other
        // fieldId returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelParsedZplCode = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelParsedZplCodeGetValue = null;
        java.lang.String viewModelTitleGetValue = null;
        com.galneto.retail.dravavex.print.labelpreview.LabelPreviewViewModel viewModel = mViewModel;

        // 0xf covers all four bits. The inner blocks then split the work: 0xd (bits 1, 4, 8) for
        // the ZPL text and 0xe (bits 2, 4, 8) for the title. For example, a title change gives
        // flags 0x2, and 0x2 & 0xd = 0, so the ZPL text is left alone while dpiTv is updated.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.parsedZplCode
                        viewModelParsedZplCode = viewModel.getParsedZplCode();
                    }
                    // Registration runs even when the LiveData is null, so the observation held in
                    // slot 0 is dropped when the view model or its LiveData goes away.
                    updateLiveDataRegistration(0, viewModelParsedZplCode);


                    // When the LiveData or its value is null, the string stays null and null is
                    // what setText receives.
                    if (viewModelParsedZplCode != null) {
                        // read viewModel.parsedZplCode.getValue()
                        viewModelParsedZplCodeGetValue = viewModelParsedZplCode.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
        }
        // The writes use the same masks as the reads above, so a view is only written when its
        // value was just read.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dpiTv, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zplCode, viewModelParsedZplCodeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.parsedZplCode
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
