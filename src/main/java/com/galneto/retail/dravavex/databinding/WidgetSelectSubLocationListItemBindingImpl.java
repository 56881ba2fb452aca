/*
 * Binds one sub-location row: it writes the location's name into the text view and turns a click
 * on the row's root into a call to the view model's onLocationTapped with that location's id. The
 * click listener is attached during full passes and reads mViewModel and mLocation only when the
 * click happens, so swapping either value needs no listener change. The setters raise dirty bits
 * and request a rebind, and executeBindings then applies only the parts whose bits are set.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WidgetSelectSubLocationListItemBindingImpl extends WidgetSelectSubLocationListItemBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are located by id alone. mapBindings fills 2 slots, with the root at 0 and the
        // name text at 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public WidgetSelectSubLocationListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WidgetSelectSubLocationListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed fields, so neither value is watched for internal changes, and
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectSubLocationName.setTag(null);
        // After the root is tagged, the click callback is created once for this binding with
        // source id 1, before the first full pass is requested.
        setRootTag(root);
        // listeners
        mCallback3 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 142 is the binding variable id of viewModel, 59 that of location
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationWidgetViewModel) variable);
        }
        else if (59 == variableId) {
            setLocation((location.ListItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocation(@Nullable location.ListItemModel Location) {
        this.mLocation = Location;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the name. It does not touch the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationWidgetViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 matches no block in executeBindings. A pass with only this bit set writes
            // nothing, since the click handler looks up the model on each tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        location.ListItemModel location = mLocation;
        java.lang.String locationLocationName = null;



        // The 0x6 mask covers a new location or a full invalidation. A null location leaves the
        // name null, and the text is then set from null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (location != null) {
                    // read location.locationName
                    locationLocationName = location.getLocationName();
                }
        }
        // Only bit 0x4, raised by invalidateAll, attaches the listener. It is installed on the
        // first pass and again after any later full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView0, mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectSubLocationName, locationLocationName);
        }
    }
    /**
     * sourceId is not checked, because this binding creates a single callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationWidgetViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // location != null
        boolean locationJavaLangObjectNull = false;
        // location
        location.ListItemModel location = mLocation;



        // Both values were copied to locals, so a setter running meanwhile cannot change them
        // between this check and the call. If either is null, the tap is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        locationJavaLangObjectNull = (location) != (null);
        if (viewModelJavaLangObjectNull && locationJavaLangObjectNull) {




            viewModel.onLocationTapped(location.getLocationId());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): location
        flag 2 (0x4L): null
    flag mapping end*/
}
