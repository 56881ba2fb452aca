/*
 * Keeps the article repository diagnostics screen in step with its view model: ten text views show
 * fields of the model held in the view model's LiveData. setViewModel and changes of that LiveData
 * each set a bit in mDirtyFlags and ask for a rebind. executeBindings then takes and clears the
 * flags, re-reads the LiveData, re-registers the observer and writes every text. The flags are
 * shared between the calling thread and the binding pass, which is why every access to them is
 * synchronized.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class AppDiagnosticsArticleRepositoryFragmentBindingImpl extends AppDiagnosticsArticleRepositoryFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the spacer is listed by id. Index 11 follows the root at 0 and the ten text views
        // at 1 through 10, which are not listed here, giving the twelve-entry array passed to
        // mapBindings.
        sViewsWithIds.put(R.id.spacer, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;
    // dirty flags, all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AppDiagnosticsArticleRepositoryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AppDiagnosticsArticleRepositoryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared: slot 0, the observed LiveData handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag after mapping leaves the views without the marker used to find them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit. Together with 0x1 for LiveData changes and 0x2
                // for a new view model, it makes up the 0x7 mask tested in executeBindings.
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
        // 142 is the only variable id this binding accepts, the same id setViewModel reports
        // through notifyPropertyChanged. Any other id leaves the binding unchanged and returns
        // false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.status.debug.article.ArticleRepositoryDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.status.debug.article.ArticleRepositoryDetailsViewModel ViewModel) {
        // Null is accepted here; the next pass then finds no LiveData and gives every text view
        // null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding hear about the change under id 142, and requestRebind
        // schedules the pass that reads the new model.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered in executeBindings; the unchecked cast relies
                // on only that object being registered in that slot.
                return onDataChanged((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.status.debug.article.ArticleRepositoryDetailsModel>) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.status.debug.article.ArticleRepositoryDetailsModel> LiveData, int fieldId) {
        // Only field id 0 counts as a change. Returning true tells the base class to request a
        // rebind, and bit 0x1 makes the next pass re-read the value.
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
            // Flags are copied and cleared in one locked step. A change that arrives while the
            // views are being written therefore sets new bits and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.status.debug.article.ArticleRepositoryDetailsModel dataGetValue = null;
        java.lang.String dataDbTotalFileSize = null;
        java.lang.String dataDbBarcodeCount = null;
        java.lang.String dataDbWalFileSize = null;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.status.debug.article.ArticleRepositoryDetailsModel> viewModelData = null;
        java.lang.String dataDbJournalFileSize = null;
        java.lang.String dataDbArticleCount = null;
        java.lang.String dataLastSynchronization = null;
        com.galneto.retail.dravavex.status.debug.article.ArticleRepositoryDetailsViewModel viewModel = mViewModel;
        java.lang.String dataState = null;
        java.lang.String dataLastUpdate = null;
        java.lang.String dataDbDbFileSize = null;
        java.lang.String dataDbShmFileSize = null;

        // Any of the three bits leads to a complete re-read; for example, a LiveData change alone
        // gives 0x1 & 0x7 = 0x1, which is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }
                // Registration runs even when viewModelData is null, and registering null removes
                // the observer from slot 0, so a replaced or cleared view model stops driving the
                // views.
                updateLiveDataRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    dataGetValue = viewModelData.getValue();
                }


                // When there is no view model, no LiveData or no value yet, all ten strings stay
                // null, and each text view is set from null in the block below.
                if (dataGetValue != null) {
                    // read viewModel.data.getValue().dbTotalFileSize
                    dataDbTotalFileSize = dataGetValue.getDbTotalFileSize();
                    // read viewModel.data.getValue().dbBarcodeCount
                    dataDbBarcodeCount = dataGetValue.getDbBarcodeCount();
                    // read viewModel.data.getValue().dbWalFileSize
                    dataDbWalFileSize = dataGetValue.getDbWalFileSize();
                    // read viewModel.data.getValue().dbJournalFileSize
                    dataDbJournalFileSize = dataGetValue.getDbJournalFileSize();
                    // read viewModel.data.getValue().dbArticleCount
                    dataDbArticleCount = dataGetValue.getDbArticleCount();
                    // read viewModel.data.getValue().lastSynchronization
                    dataLastSynchronization = dataGetValue.getLastSynchronization();
                    // read viewModel.data.getValue().state
                    dataState = dataGetValue.getState();
                    // read viewModel.data.getValue().lastUpdate
                    dataLastUpdate = dataGetValue.getLastUpdate();
                    // read viewModel.data.getValue().dbDbFileSize
                    dataDbDbFileSize = dataGetValue.getDbDbFileSize();
                    // read viewModel.data.getValue().dbShmFileSize
                    dataDbShmFileSize = dataGetValue.getDbShmFileSize();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Views 1 to 9 receive, in order, state, last synchronization, last update, article
            // count, barcode count, total file size, then the db, WAL and SHM file sizes; the
            // journal file size goes to mboundView10.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, dataDbJournalFileSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataLastSynchronization);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataLastUpdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataDbArticleCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataDbBarcodeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataDbTotalFileSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataDbDbFileSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataDbWalFileSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataDbShmFileSize);
        }
    }
}
