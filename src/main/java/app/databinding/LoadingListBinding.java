/*
 * Concrete AbstractListBinding that makes visible the view matching the ScanResult2 held by the
 * DetailHandler's status LiveData: the message text for an error, the progress bar while loading,
 * the count text for an empty result and the RecyclerView for a success. setViewModel and changes
 * to the observed LiveData set dirty bits and request a rebind. executeBindings reads and clears
 * those bits under the lock, registers the current LiveData as local field 0 and sets all four
 * visibilities in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.result.DetailHandler;
import app.result.ScanResult2;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class LoadingListBinding extends AbstractListBinding
{
    private static final SparseIntArray ID_MAP;
    private final LinearLayout rootLayout;
    private long dirtyFlags;
    
    static {
        // With no id map, mapBindings finds all five views through their binding tags alone.
        ID_MAP = null;
    }
    
    public LoadingListBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // Five slots, read back by the private constructor: root LinearLayout at 0, progress bar
        // at 1, message text at 2, count text at 3 and RecyclerView at 4.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, LoadingListBinding.ID_MAP));
    }
    
    private LoadingListBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // localFieldCount 1 reserves local field 0 for the status LiveData registered in
        // executeBindings.
        super(dataBindingComponent, view, 1, (TypeFacedTextView)array[2], (ProgressBar)array[1], (TypeFacedTextView)array[3], (RecyclerView)array[4]);
        this.dirtyFlags = -1L;
        // Each mapped view's tag is reset to null after lookup, and setRootTag then attaches this
        // binding to the root.
        this.messageText.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (LinearLayout)array[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(view);
        // Sets bit 0x4 so the first executeBindings computes every visibility.
        this.invalidateAll();
    }
    
    private boolean onChangeLiveData(final LiveData liveData, final int fieldId) {
        // LiveData changes arrive with fieldId 0, and any other id returns false so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setViewModel(final DetailHandler viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 marks a new view model, so the next pass fetches its status LiveData again.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(118);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DetailHandler viewModel = super.viewModel;
        int messageVisibility = 0;
        int progressVisibility = 0;
        int countVisibility = 0;
        int listVisibility = 0;
        // The mask 0x7 covers the LiveData bit (0x1), the view model bit (0x2) and the full rebind
        // bit (0x4), and with none of them set every visibility stays as it is.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            LiveData liveData = null;
            // With a null view model, liveData stays null, the registration is dropped and all
            // four views get GONE.
            if (viewModel != null) {
                liveData = viewModel.getStatus();
            }
            // Registering on every pass moves observation to a new view model's LiveData and drops
            // the old one.
            this.updateLiveDataRegistration(0, liveData);
            // The cast assumes the LiveData holds a ScanResult2 or null; a null value matches no
            // type, so all four flags are false.
            final ScanResult2 scanResult2 = (ScanResult2)((liveData != null) ? liveData.getValue() : null);
            final boolean isError = scanResult2 instanceof ScanResult2.ErrorResult;
            final boolean isEmpty = scanResult2 instanceof ScanResult2.EmptyResult;
            final boolean isLoading = scanResult2 instanceof ScanResult2.LoadingResult;
            final boolean isSuccess = scanResult2 instanceof ScanResult2.SuccessResult;
            if ((dirtyFlags & 0x7L) != 0x0L) {
                if (isError) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0x0L) {
                if (isEmpty) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0x0L) {
                if (isLoading) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0x0L) {
                if (isSuccess) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE; for example, a LoadingResult gives the
            // progress bar 0 and the other three views 8.
            messageVisibility = (isError ? 0 : 8);
            progressVisibility = (isLoading ? 0 : 8);
            countVisibility = (isEmpty ? 0 : 8);
            listVisibility = (isSuccess ? 0 : 8);
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            this.messageText.setVisibility(messageVisibility);
            this.progressBar.setVisibility(progressVisibility);
            this.countText.setVisibility(countVisibility);
            this.recyclerView.setVisibility(listVisibility);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x4 alone, which still meets the 0x7 mask and forces
            // every visibility to be recomputed.
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the status LiveData, is observed, and other ids report no change.
        switch (localFieldId) {
            case 0: {
                return this.onChangeLiveData((LiveData)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }
}
