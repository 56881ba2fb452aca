/*
 * Shows the view model's article information in the articleName view and keeps it current. The
 * LiveData from getArticleInformation is registered as local field 0, so a new value sets dirty
 * bit 0x1 and schedules a rebind. A new view model sets 0x2, and invalidateAll sets 0x4.
 * executeBindings treats all three alike: it fetches the LiveData again, registers it again, and
 * writes its current value. The dirty mask is read and cleared under a lock on the instance.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class ShipmentsIncomingExpectedInShipmentsFragmentBindingImpl extends ShipmentsIncomingExpectedInShipmentsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title and label views are mapped by id to slots 2 and 3 and never receive data.
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.expected_label, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ShipmentsIncomingExpectedInShipmentsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are the root at 0, articleName at 1, the title at 2 and the label at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShipmentsIncomingExpectedInShipmentsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, the LiveData registered at index 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            );
        this.articleName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone means a full rebind, and it lies inside the 0x7 mask that
                // executeBindings tests.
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
        // 142 is the viewModel variable id, which is also the id passed to notifyPropertyChanged.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.ExpectedInShipmentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.ExpectedInShipmentsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed value. Any other id returns false, and false tells
        // the base class not to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelArticleInformation((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelArticleInformation(androidx.lifecycle.LiveData<java.lang.String> ViewModelArticleInformation, int fieldId) {
        // A LiveData change arrives with field id 0. Returning true after setting 0x1 makes the
        // base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        androidx.lifecycle.LiveData<java.lang.String> viewModelArticleInformation = null;
        com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.ExpectedInShipmentsViewModel viewModel = mViewModel;
        java.lang.String viewModelArticleInformationGetValue = null;

        // The 0x7 mask covers the LiveData value, the view-model swap and the full rebind, and any
        // of them redoes the whole computation.
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null view model, the LiveData stays null, the registration is cleared,
                // and articleName is set to null text.
                if (viewModel != null) {
                    // read viewModel.articleInformation
                    viewModelArticleInformation = viewModel.getArticleInformation();
                }
                // This registration replaces whatever occupied slot 0. After a view-model swap,
                // changes to the old model's LiveData no longer mark this binding dirty.
                updateLiveDataRegistration(0, viewModelArticleInformation);


            // A LiveData with no value yet returns null, and the text is then cleared.
            if (viewModelArticleInformation != null) {
                // read viewModel.articleInformation.getValue()
                viewModelArticleInformationGetValue = viewModelArticleInformation.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleName, viewModelArticleInformationGetValue);
        }
    }
    // 0x1L: viewModel.articleInformation changed, 0x2L: viewModel changed, 0x4L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
