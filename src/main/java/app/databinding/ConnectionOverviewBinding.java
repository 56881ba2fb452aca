/*
 * Binds an overview screen that hosts several fragment containers and a clickable title, all
 * driven by a MoveViewModel. Three LiveData values from the model (scan method, count trigger and
 * busy flag) are observed in slots 0 to 2, and each change sets its own dirty bit. executeBindings
 * re-reads only the values whose own bit, the view-model bit or the full-invalidate bit is set.
 * The scan method drives three containers, the count trigger enables the title, and the busy flag
 * toggles the content layout and two containers. A title click calls the model's onPause.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import app.listeners.PositionClickListener;
import app.move.MoveViewModel;
import app.move.ScanViewBindings;
import app.overview.models.ScanMethod;
import app.resources.ResourceIds;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ConnectionOverviewBinding extends FragmentHostBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(ResourceIds.overviewHeaderText, 6);
        viewIdIndexes.put(ResourceIds.firstFragmentContainer, 7);
        viewIdIndexes.put(ResourceIds.secondFragmentContainer, 8);
        viewIdIndexes.put(ResourceIds.overviewFooterView, 9);
        viewIdIndexes.put(ResourceIds.overviewHeaderView, 10);
    }

    
    @NonNull
    private final ConstraintLayout rootLayout;
    
    @NonNull
    private final View.OnClickListener titleClickListener;
    
    /**
     * Bit map: 0x1 scan method, 0x2 count trigger, 0x4 busy, 0x8 view model, 0x10 full
     * invalidation. The field holds -1 (all bits set) until the constructor's invalidateAll
     * replaces it.
     */
    private long dirtyFlags = -1;

    public ConnectionOverviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the total slot count, one more than the highest index (10) used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdIndexes));
    }
    
    private ConnectionOverviewBinding(
        DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // A local field count of 3 reserves the three LiveData slots that onFieldChange
        // dispatches.
        super(
            bindingComponent, root, 3, (View) bindings[10], (FragmentContainerView) bindings[7],
            (TypeFacedTextView) bindings[2], (FragmentContainerView) bindings[8],
            (FragmentContainerView) bindings[1], (RelativeLayout) bindings[3],
            (FragmentContainerView) bindings[4], (FragmentContainerView) bindings[5],
            (TypeFacedTextView) bindings[6], (View) bindings[9]);
        this.titleText.setTag(null);
        // The root ConstraintLayout is slot 0, and this class keeps its own reference to it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thirdFragment.setTag(null);
        this.contentLayout.setTag(null);
        this.fourthFragment.setTag(null);
        this.fifthFragment.setTag(null);
        setRootTag(root);
        // The listener gets this binding as its callback, so title clicks reach onItemClick.
        this.titleClickListener = new PositionClickListener(this, 1);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        // index is the slot number given to updateLiveDataRegistration in executeBindings; fieldId
        // 0 means the LiveData value itself changed.
        switch (index) {
            case 0 :
                return onScanMethodChanged((LiveData) localFieldObject, fieldId);
            case 1 :
                return onCountChanged((LiveData) localFieldObject, fieldId);
            case 2 :
                return onEnabledChanged((LiveData) localFieldObject, fieldId);
        }
        return false;
    }
    private boolean onScanMethodChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    @SuppressWarnings("unchecked")
    public void setViewModel(@Nullable MoveViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Setting a model, even to null, sets bit 0x8, which every inner mask includes, so all
            // three LiveData values are fetched and registered again.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int arg0, View arg1) {
        // viewModel
        MoveViewModel ViewModel = this.viewModel;
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;

        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {
            // A click with no model set is ignored, and the two arguments are unused.
            ViewModel.onPause();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock takes a snapshot, so a change that arrives
            // during this pass sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MoveViewModel ViewModel = this.viewModel;
        LiveData busy = null;
        LiveData scanEnabledForCount = null;
        boolean count = false;
        Boolean countTriggerValue = null;
        boolean busyValue = false;
        LiveData scanMethod = null;
        ScanMethod scanMethodValue = null;
        boolean busyIsFalse = false;

        // 0x1f covers all five bits; each inner block then tests its own mask, for example 0x19 =
        // scan method 0x1 + model 0x8 + invalidate 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


        if ((dirtyFlags & 0x19L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.scanMethodLiveData
                        scanMethod = ViewModel.getScanMethodLiveData();
                    }
                    // Registering in slot 0 moves the observer to the current LiveData; with no
                    // model this passes null, which drops the slot's observer.
                    updateLiveDataRegistration(0, scanMethod);


                    if (scanMethod != null) {
                        // read viewModel.scanMethodLiveData.getValue()
                        scanMethodValue = (ScanMethod) scanMethod.getValue();
                    }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.countTrigger
                        scanEnabledForCount = ViewModel.getCountTrigger();
                    }
                    updateLiveDataRegistration(1, scanEnabledForCount);


                    if (scanEnabledForCount != null) {
                        // read viewModel.countTrigger.getValue()
                        countTriggerValue = (Boolean) scanEnabledForCount.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so an unset trigger leaves the
                    // title unclickable and disabled.
                    count = androidx.databinding.ViewDataBinding.safeUnbox(countTriggerValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.busy
                        busy = ViewModel.getBusyLiveData();
                    }
                    // Slot 2 holds the busy LiveData; a missing model, a missing LiveData or a
                    // null value leaves busyValue false and busyIsFalse true.
                    updateLiveDataRegistration(2, busy);


                    // read viewModel.busy.getValue()
                    busyValue = androidx.databinding.ViewDataBinding.safeUnbox(busy != null ? (Boolean) busy.getValue() : null);
                    // read !viewModel.busy.getValue()
                    busyIsFalse = androidx.databinding.ViewDataBinding.safeUnbox(!busyValue);
        }
        }
        // Example: only the count trigger changes, so dirtyFlags is 0x2; 0x2 & 0x1a is nonzero
        // while 0x2 & 0x19 and 0x2 & 0x1c are zero, so only the title's enabled state is updated.
        // setEnabledState receives the raw Boolean, which may be null.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.titleText.setClickable(count);
            this.titleText.setEnabled(count);
            ScanViewBindings.setEnabledState(this.titleText, countTriggerValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only bit 0x10 attaches the click listener, so this happens after a full
            // invalidation, not when the model changes.
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.titleText, this.titleClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ScanViewBindings.setRfidVisibility(this.thirdFragment, scanMethodValue);
            ScanViewBindings.setRfidVisibility(this.fourthFragment, scanMethodValue);
            ScanViewBindings.setRfidVisibility(this.fifthFragment, scanMethodValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // When busy is true, the content layout and fifth container get true and the fourth
            // gets false; otherwise the reverse. On a full pass these calls run after
            // setRfidVisibility, so for the fourth and fifth containers they come last.
            app.bindings.list.VisibilityBindings.setVisibleIf(this.contentLayout, busyValue);
            app.bindings.list.VisibilityBindings.setVisibleIf(this.fourthFragment, busyIsFalse);
            app.bindings.list.VisibilityBindings.setVisibleIf(this.fifthFragment, busyValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops pending bits, but 0x10 is in every mask, so the next pass recomputes
            // everything anyway.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

}
