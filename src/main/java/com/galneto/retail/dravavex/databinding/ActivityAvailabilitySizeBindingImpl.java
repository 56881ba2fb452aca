/*
 * Implements the availability-size binding with one dirty bit per variable plus a full-refresh bit
 * 0x40. Each setter stores its value, ORs its bit under the instance lock, notifies the property
 * id and requests a rebind. executeBindings then takes the bits and updates only the views whose
 * mask overlaps them. Two OnClickListener instances route clicks on mboundView6 and settingsTv
 * back through _internalCallbackOnClick, which reads the current mapCallback or searchCallback at
 * click time. The constructor collects the views, clears their tags and builds the callbacks
 * before invalidateAll, because the first binding pass attaches those callbacks.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ActivityAvailabilitySizeBindingImpl extends ActivityAvailabilitySizeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 14 are views found by id; slots 0 to 6 are the root and the views the
        // bindings write to, read from the array by index in the constructor.
        sViewsWithIds.put(R.id.activity_main_toolbar, 7);
        sViewsWithIds.put(R.id.activity_availibility_sv, 8);
        sViewsWithIds.put(R.id.activity_availibility_sv_ll, 9);
        sViewsWithIds.put(R.id.fragment_availibility_article_information, 10);
        sViewsWithIds.put(R.id.fragment_availibility_local_stock, 11);
        sViewsWithIds.put(R.id.fragment_availability_this_store_ll, 12);
        sViewsWithIds.put(R.id.fragment_availibility_remote_stock, 13);
        sViewsWithIds.put(R.id.fragment_availibility_more_stock, 14);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView4;
    @NonNull
    private final TypeFacedTextView mboundView6;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ActivityAvailabilitySizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 15 slots, indexes 0 to 14, matching the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAvailabilitySizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NestedScrollView) bindings[8]
            , (LinearLayout) bindings[9]
            , (TypeFacedTextView) bindings[2]
            , (TypeFacedTextView) bindings[3]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[12]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[14]
            , (FrameLayout) bindings[13]
            , (RecyclerView) bindings[5]
            , (ImageView) bindings[1]
            );
        // Tags on bound views are cleared once the views are in the array.
        this.activityCountExpectedstockOutdatedtv.setTag(null);
        this.activityCountReaderDisconnectedtv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TypeFacedTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.recyclerViewAvailabilityList.setTag(null);
        this.settingsTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x40 is part of every mask in executeBindings, so it
                // alone refreshes all views and attaches the click handlers.
                mDirtyFlags = 0x40L;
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
        // The boolean ids unbox their argument, so null for 57, 122, 123 or 116 throws
        // NullPointerException; an unknown id returns false with no change.
        if (57 == variableId) {
            setLoading((boolean) variable);
        }
        else if (122 == variableId) {
            setShowLoadingError((boolean) variable);
        }
        else if (66 == variableId) {
            setMapCallback((View.OnClickListener) variable);
        }
        else if (123 == variableId) {
            setShowOutdated((boolean) variable);
        }
        else if (110 == variableId) {
            setSearchCallback((View.OnClickListener) variable);
        }
        else if (116 == variableId) {
            setShowAll((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        // The value is stored before the bit is set, so a binding pass that sees the bit also sees
        // the new value.
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setMapCallback(@Nullable View.OnClickListener MapCallback) {
        this.mapCallback = MapCallback;
        synchronized(this) {
            // Sets 0x4, but no mask in executeBindings tests 0x4 alone; the new listener takes
            // effect because the click handler reads the field when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setSearchCallback(@Nullable View.OnClickListener SearchCallback) {
        this.searchCallback = SearchCallback;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public void setShowLoadingError(boolean ShowLoadingError) {
        this.showLoadingError = ShowLoadingError;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    public void setShowAll(boolean ShowAll) {
        this.showAll = ShowAll;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public void setShowOutdated(boolean ShowOutdated) {
        this.showOutdated = ShowOutdated;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(123);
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
        synchronized(this) {
            // Taking and zeroing the bits in one locked step means a setter that runs during this
            // pass schedules another rebind rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = this.loading;
        boolean showLoadingError = this.showLoadingError;
        boolean showOutdated = this.showOutdated;
        boolean showAll = this.showAll;
        boolean loadingNot = false;
        boolean showLoadingErrorAndAvailabilityListVisibility = false;
        boolean loadingErrorIndicatorAndExpectedstockOutdatedtvVisibility = false;
        // Each local is computed only when its bit or 0x40 is set; otherwise it stays false, and
        // the matching view call below is skipped as well, since it tests the same mask.
        if ((dirtyFlags & 0x41L) != 0) {

            loadingNot = !loading;
        }
        if ((dirtyFlags & 0x42L) != 0) {

            showLoadingErrorAndAvailabilityListVisibility = showLoadingError;
        }
        if ((dirtyFlags & 0x48L) != 0) {

            loadingErrorIndicatorAndExpectedstockOutdatedtvVisibility = showOutdated;
        }
        if ((dirtyFlags & 0x48L) != 0) {

            GenericBindingAdapter.isVisible(this.activityCountExpectedstockOutdatedtv, loadingErrorIndicatorAndExpectedstockOutdatedtvVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            GenericBindingAdapter.isVisible(this.activityCountReaderDisconnectedtv, showLoadingErrorAndAvailabilityListVisibility);
        }
        // Loading shows the ProgressBar and hides the list, and the reverse. Example:
        // setLoading(true) after the first pass leaves flags 0x1; 0x1 & 0x41 is nonzero, so both
        // visibilities change, while 0x42, 0x48, 0x40 and 0x60 all give zero and the other views
        // are left alone.
        if ((dirtyFlags & 0x41L) != 0) {

            GenericBindingAdapter.isVisible(this.mboundView4, loading);
            GenericBindingAdapter.isVisible(this.recyclerViewAvailabilityList, loadingNot);
        }
        // Only the full-refresh bit attaches the click handlers; they wrap the fixed mCallback
        // instances, so later listener changes need no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {

            SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView6, mCallback2);
            SafeOnClickBindingAdapterKt.onSafeClick(this.settingsTv, mCallback1);
        }
        // The showAll bit 0x20 or a full refresh sets whether mboundView6 is visible.
        if ((dirtyFlags & 0x60L) != 0) {

            GenericBindingAdapter.isVisible(this.mboundView6, showAll);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // searchCallback
        View.OnClickListener searchCallback = this.searchCallback;
        // mapCallback
        View.OnClickListener mapCallback = this.mapCallback;
        // searchCallback != null
        boolean androidViewViewOnClickListenerNull = false;
        // mapCallback != null
        boolean androidViewViewOnClickListenerNull2 = false;



        // sourceId 2 comes from mboundView6 and calls mapCallback; 1 comes from settingsTv and
        // calls searchCallback. Both listeners were copied to locals first, so the null check and
        // the call see the same reference. A null listener makes the click do nothing, and any
        // other id is ignored.
        switch(sourceId) {
            case 2: {
                // mapCallback
                androidViewViewOnClickListenerNull2 = mapCallback != null;
                if (androidViewViewOnClickListenerNull2) {
                    mapCallback.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // searchCallback
                androidViewViewOnClickListenerNull = searchCallback != null;
                if (androidViewViewOnClickListenerNull) {
                    searchCallback.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): showLoadingError
        flag 2 (0x4L): mapCallback
        flag 3 (0x8L): showOutdated
        flag 4 (0x10L): searchCallback
        flag 5 (0x20L): showAll
        flag 6 (0x40L): null
    flag mapping end*/
}
