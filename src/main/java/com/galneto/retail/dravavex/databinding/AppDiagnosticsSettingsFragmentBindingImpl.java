/*
 * Drives the settings-details screen from a SettingsDetailsViewModel: two text views show the
 * setByServer and setByUser fields of the details LiveData value, and a third view calls the view
 * model's triggerReset when clicked. Setting the view model or a LiveData change sets bits in
 * dirtyFlags and requests a rebind. executeBindings takes and clears those bits under the object
 * lock, then reads view model, LiveData and value in that order, stopping at the first null. The
 * click handler is attached only on a full invalidation, so it is installed once on the first pass
 * and kept after that. Clicks go through _internalCallbackOnClick, which reads the view model at
 * click time.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import app.settings.debug.SettingsDetailsModel;
import app.settings.debug.SettingsDetailsViewModel;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class AppDiagnosticsSettingsFragmentBindingImpl extends AppDiagnosticsSettingsFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView setByServerTv;
    @NonNull
    private final TextView setByUserTv;
    // listeners
    private final View.OnClickListener mCallback1;
    // dirty flag
    private long dirtyFlags = -1;

    public AppDiagnosticsSettingsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, setByServerTv, setByUserTv and showDetailsTv, in the order the private
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppDiagnosticsSettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observed local field is the details LiveData; slot 3 is passed up because the
        // parent class owns showDetailsTv.
        super(bindingComponent, root, 1
            , (TypeFacedTextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setByServerTv = (TextView) bindings[1];
        this.setByServerTv.setTag(null);
        this.setByUserTv = (TextView) bindings[2];
        this.setByUserTv.setTag(null);
        this.showDetailsTv.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, which the pass needs in order to attach the click listener.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 142 is the only variable accepted and is treated as the view model; other ids return
        // false, and another type throws ClassCastException.
        if (142 == variableId) {
            setViewModel((SettingsDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR keeps any pending 0x4 bit, so a view model set before the first pass still lets
            // the listener be attached.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(LiveData object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Returning true after bit 0x1 lets the base class schedule a rebind for
                        // the new details value.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a change that arrives during the pass request
        // its own pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.details.getValue() != null
        boolean viewModelDetailsGetValueJavaLangObjectNull = false;
        // viewModel
        SettingsDetailsViewModel viewModel = this.viewModel;
        // viewModel.details.getValue().setByUser
        String viewModelDetailsGetValueSetByUser = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.details
        LiveData<SettingsDetailsModel> viewModelDetails = null;
        // viewModel.details.getValue().setByServer
        String viewModelDetailsGetValueSetByServer = null;
        // viewModel.details.getValue()
        SettingsDetailsModel viewModelDetailsGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelDetails = viewModel.getDetailsLiveData();
            }
            // Observes the details LiveData of the current view model, or releases the earlier one
            // when the view model is null.
            updateLiveDataRegistration(0, viewModelDetails);

            if (viewModelDetails != null) {
                // read viewModel.details.getValue()
                viewModelDetailsGetValue = viewModelDetails.getValue();
            }

            // A null details value leaves both strings null, so both text views are emptied
            // instead of keeping stale text.
            viewModelDetailsGetValueJavaLangObjectNull = (viewModelDetailsGetValue) != (null);
            if (viewModelDetailsGetValueJavaLangObjectNull) {
                // read viewModel.details.getValue().setByUser
                viewModelDetailsGetValueSetByUser = viewModelDetailsGetValue.getSetByUser();
                // read viewModel.details.getValue().setByServer
                viewModelDetailsGetValueSetByServer = viewModelDetailsGetValue.getSetByServer();
            }
        }
        // Both texts follow the same mask; for example, a view-model swap gives 0x2 & 0x7 = 2 and
        // both are written again.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.setByServerTv, viewModelDetailsGetValueSetByServer);
            TextViewBindingAdapter.setText(this.setByUserTv, viewModelDetailsGetValueSetByUser);
        }
        // Only the invalidate-all bit attaches the listener; a later 0x1 or 0x2 pass leaves the
        // existing one in place.
        if ((dirtyFlags & 0x4L) != 0) {
            SafeOnClickBindingAdapterKt.onSafeClick(this.showDetailsTv, mCallback1);
        }
    }

    /**
     * Reached from mCallback1; sourceId is not checked because only one callback exists.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SettingsDetailsViewModel viewModel = this.viewModel;

        // The view model is read at click time, so a click before any view model is set does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.triggerReset();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.details
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
