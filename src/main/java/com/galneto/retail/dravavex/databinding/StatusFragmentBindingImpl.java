/*
 * Maps the five views of the status layout, pushes the view model's appVersion text and
 * showPrinterSection flag into the version label and print section, and routes logo and settings
 * clicks back to the view model. Changes collect in mDirtyFlags: bit 0x1 follows
 * showPrinterSection, 0x2 appVersion, 0x8 a new view model and 0x10 a full invalidation. Setters
 * and LiveData callbacks OR in bits and request a rebind; executeBindings snapshots and clears the
 * bits before reading the view model.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.generated.callback.OnClickListener;

public class StatusFragmentBindingImpl extends StatusFragmentBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView logoImg;
    @NonNull
    private final android.widget.FrameLayout printSection;
    @Nullable
    private final android.view.View.OnClickListener settingsClickListener;
    @Nullable
    private final android.view.View.OnClickListener logoClickListener;

    public StatusFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array is indexed as the private constructor expects: 0 root, 1 settings
        // icon, 2 logo, 3 version text, 4 print section.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StatusFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observer slots, used in executeBindings for showPrinterSection (slot
        // 0) and appVersion (slot 1).
        super(bindingComponent, root, 2
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.fragmentStatusVersionTv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoImg = (android.widget.ImageView) bindings[2];
        this.logoImg.setTag(null);
        this.printSection = (android.widget.FrameLayout) bindings[4];
        this.printSection.setTag(null);
        this.settingsTv.setTag(null);
        setRootTag(root);
        // listeners
        this.settingsClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        this.logoClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        // Runs after the field initializer, so the all-ones start value of mDirtyFlags is replaced
        // by 0x10, a bit inside every mask tested in executeBindings, and the first pass runs
        // every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Variable id 141 routes to the version and 142 to the view model; any other id returns
        // false so the caller knows it was not handled here.
        if (141 == variableId) {
            setVersion((java.lang.String) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.status.StatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVersion(@Nullable java.lang.String Version) {
        // Only stores the value: no dirty bit is set and executeBindings never reads mVersion.
        this.mVersion = Version;
    }
    public void setViewModel(@Nullable com.galneto.retail.dravavex.status.StatusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in both the 0x19 and 0x1a masks, so a new view model re-reads and
            // re-registers both LiveData values and refreshes both the print section and the
            // version text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so 0 means
        // showPrinterSection and 1 appVersion.
        switch (localFieldId) {
            case 0 :
                return onChangeShowPrinterSection((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeAppVersion((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowPrinterSection(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowPrinterSection, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the bit; returning true lets the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppVersion(androidx.lifecycle.LiveData<java.lang.String> ViewModelAppVersion, int fieldId) {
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
        // Taking and zeroing the flags under the lock means changes arriving during this pass set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowPrinterSection = null;
        java.lang.String viewModelAppVersionGetValue = null;
        boolean viewModelShowPrinterSectionGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAppVersion = null;
        com.galneto.retail.dravavex.status.StatusViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShowPrinterSectionAndroidxLifecycleLiveDataValue = null;

        // 0x1b is the union of 0x19 and 0x1a, so the view model is only read when either value
        // needs work. Example: after only appVersion emits, flags are 0x2, which hits 0x1a but not
        // 0x19, so showPrinterSection is neither re-read nor re-registered.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showPrinterSection
                    viewModelShowPrinterSection = viewModel.getShowPrinterSection();
                }
                // Registering null, when there is no view model, drops the earlier observer in
                // slot 0, so swapping view models stops updates from the old one.
                updateLiveDataRegistration(0, viewModelShowPrinterSection);

                if (viewModelShowPrinterSection != null) {
                    // read viewModel.showPrinterSection.getValue()
                    viewModelShowPrinterSectionAndroidxLifecycleLiveDataValue = viewModelShowPrinterSection.getValue();
                }

                // safeUnbox turns a null Boolean, from a missing view model, LiveData or value,
                // into false.
                viewModelShowPrinterSectionGetValue = safeUnbox(viewModelShowPrinterSectionAndroidxLifecycleLiveDataValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.appVersion
                    viewModelAppVersion = viewModel.getAppVersion();
                }
                updateLiveDataRegistration(1, viewModelAppVersion);

                if (viewModelAppVersion != null) {
                    // read viewModel.appVersion.getValue()
                    viewModelAppVersionGetValue = viewModelAppVersion.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentStatusVersionTv, viewModelAppVersionGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.logoImg, this.logoClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.settingsTv, this.settingsClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.galneto.retail.dravavex.status.StatusBindingAdapter.showPrintSection(this.printSection, viewModelShowPrinterSectionGetValue);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time, so a click before setViewModel, or after it is set
        // to null, does nothing.
        com.galneto.retail.dravavex.status.StatusViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSettingsButtonTapped();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onLogoTapped();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
