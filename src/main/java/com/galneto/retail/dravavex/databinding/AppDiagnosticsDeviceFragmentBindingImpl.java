/*
 * Fills fourteen text views of the device details layout from the DeviceDetailsModel held in the
 * view model's device LiveData. setViewModel and the LiveData observer each set a bit in
 * mDirtyFlags. executeBindings takes and clears those bits, reads device from the view model and
 * re-registers observation in slot 0. It then copies each string getter of the current model into
 * a local and writes every local to its text view. Any change rewrites all fourteen texts, and a
 * missing view model, LiveData or value writes null to each of them.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppDiagnosticsDeviceFragmentBindingImpl extends AppDiagnosticsDeviceFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each text view is final and non-null, set once in the constructor from its index in the
     * bindings array.
     */
    @NonNull
    private final android.widget.TextView textViewDeviceDetailsAndroidVersion;
    @NonNull
    private final android.widget.TextView textViewDeviceDetailsAppHeap;
    @NonNull
    private final android.widget.TextView textViewDeviceDetailsAppHeapUsage;
    @NonNull
    private final android.widget.TextView textViewDeviceDetailsHeapDefault;
    @NonNull
    private final android.widget.TextView textViewDeviceDetailsHeapLarge;
    @NonNull
    private final android.widget.TextView textViewDeviceDetailsHeapUseLarge;
    @NonNull
    private final android.widget.TextView textViewDeviceDetailsPlayServicesVersion;
    @NonNull
    private final android.widget.TextView textViewDeviceDetailsZebraDatawedgeVersion;
    @NonNull
    private final android.widget.TextView textViewDeviceDetailsZebraRfidManagerVersion;
    @NonNull
    private final android.widget.TextView textViewExternalDeviceSettingsVersion;
    @NonNull
    private final android.widget.TextView textViewExternalDeviceVendorDeviceVersion;
    @NonNull
    private final android.widget.TextView textViewHardwareCpuCores;
    @NonNull
    private final android.widget.TextView textViewHardwareRam;
    @NonNull
    private final android.widget.TextView textViewHardwareRamUsage;
    // dirty flag: bit 0 is viewModel.device, bit 1 the view model, bit 2 a full rebind
    private  long mDirtyFlags = -1L;

    public AppDiagnosticsDeviceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 bound views: the root at index 0 and the fourteen text views at indices 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private AppDiagnosticsDeviceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the device LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Indices 1 to 9 hold the version and hardware views and 10 to 14 the heap views, so the
        // field order above does not follow the array order.
        this.textViewDeviceDetailsAndroidVersion = (android.widget.TextView) bindings[1];
        this.textViewDeviceDetailsAndroidVersion.setTag(null);
        this.textViewDeviceDetailsAppHeap = (android.widget.TextView) bindings[10];
        this.textViewDeviceDetailsAppHeap.setTag(null);
        this.textViewDeviceDetailsAppHeapUsage = (android.widget.TextView) bindings[11];
        this.textViewDeviceDetailsAppHeapUsage.setTag(null);
        this.textViewDeviceDetailsHeapDefault = (android.widget.TextView) bindings[12];
        this.textViewDeviceDetailsHeapDefault.setTag(null);
        this.textViewDeviceDetailsHeapLarge = (android.widget.TextView) bindings[13];
        this.textViewDeviceDetailsHeapLarge.setTag(null);
        this.textViewDeviceDetailsHeapUseLarge = (android.widget.TextView) bindings[14];
        this.textViewDeviceDetailsHeapUseLarge.setTag(null);
        this.textViewDeviceDetailsPlayServicesVersion = (android.widget.TextView) bindings[2];
        this.textViewDeviceDetailsPlayServicesVersion.setTag(null);
        this.textViewDeviceDetailsZebraDatawedgeVersion = (android.widget.TextView) bindings[3];
        this.textViewDeviceDetailsZebraDatawedgeVersion.setTag(null);
        this.textViewDeviceDetailsZebraRfidManagerVersion = (android.widget.TextView) bindings[4];
        this.textViewDeviceDetailsZebraRfidManagerVersion.setTag(null);
        this.textViewExternalDeviceSettingsVersion = (android.widget.TextView) bindings[5];
        this.textViewExternalDeviceSettingsVersion.setTag(null);
        this.textViewExternalDeviceVendorDeviceVersion = (android.widget.TextView) bindings[6];
        this.textViewExternalDeviceVendorDeviceVersion.setTag(null);
        this.textViewHardwareCpuCores = (android.widget.TextView) bindings[7];
        this.textViewHardwareCpuCores.setTag(null);
        this.textViewHardwareRam = (android.widget.TextView) bindings[8];
        this.textViewHardwareRam.setTag(null);
        this.textViewHardwareRamUsage = (android.widget.TextView) bindings[9];
        this.textViewHardwareRamUsage.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from that
        // view.
        setRootTag(root);
        // Starts with a full rebind pending, so the first executeBindings reads the model and
        // fills every text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier bits, including the -1L start value, with bit 2 for a full
            // rebind.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is left, for example after a setViewModel or a LiveData change
            // that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 142 is the id of the viewModel variable
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.status.debug.device.DeviceDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.status.debug.device.DeviceDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 marks the new view model; since executeBindings masks with 0x7, this runs the
            // same full pass as any other bit.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the viewModel property changed.
        notifyPropertyChanged(142);
        // Schedules a rebind, which later runs executeBindings against the new model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the device LiveData registered in executeBindings, and the cast
                // relies on nothing else being registered there.
                return onChangeDeviceDetails((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.status.debug.device.DeviceDetailsModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceDetails(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.status.debug.device.DeviceDetailsModel> ViewModelDeviceDetails, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 marks a new device value; any other field id returns false and leaves
                    // the flags untouched.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the library that the bindings are stale, so it schedules a
            // rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a change flagged during the view updates below
            // stays pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, so any branch not reached leaves null for the setText calls
        // below.
        java.lang.String viewModelDeviceDetailsPlayServicesVersion = null;
        java.lang.String viewModelDeviceDetailsHeapLarge = null;
        java.lang.String viewModelDeviceDetailsHeapUseLarge = null;
        java.lang.String viewModelDeviceDetailsZebraDatawedgeVersion = null;
        // Read once, so the whole pass works on one view model reference even if setViewModel runs
        // meanwhile.
        com.galneto.retail.dravavex.status.debug.device.DeviceDetailsViewModel viewModel = mViewModel;
        java.lang.String viewModelDeviceDetailsAppHeap = null;
        java.lang.String viewModelDeviceDetailsHeapDefault = null;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.status.debug.device.DeviceDetailsModel> viewModelDeviceDetails = null;
        java.lang.String viewModelDeviceDetailsAppHeapUsage = null;
        java.lang.String viewModelDeviceDetailsZebraRfidManagerVersion = null;
        java.lang.String viewModelDeviceDetailsAndroidVersion = null;
        java.lang.String viewModelDeviceVendorDeviceVersion = null;
        java.lang.String viewModelDeviceDetailsBarcodeLibVersion = null;
        // Holds the one model value taken from the LiveData; all fourteen getters below are called
        // on this same object.
        com.galneto.retail.dravavex.status.debug.device.DeviceDetailsModel viewModelDeviceDetailsGetValue = null;
        java.lang.String viewModelDeviceDetailsHardwareCPUCores = null;
        java.lang.String viewModelDeviceDetailsHardwareRAM = null;
        java.lang.String viewModelDeviceDetailsHardwareRAMUsage = null;

        // Any of the three bits runs the same reads, because every text depends on both the view
        // model and its device value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.device
                    viewModelDeviceDetails = viewModel.getDevice();
                }
                // Done even with a null LiveData, so swapping or clearing the view model ends
                // observation of the previous device LiveData.
                this.updateLiveDataRegistration(0, viewModelDeviceDetails);


                if (viewModelDeviceDetails != null) {
                    // read viewModel.device.getValue()
                    viewModelDeviceDetailsGetValue = viewModelDeviceDetails.getValue();
                }


                // The getters run only when a model is present; with none, every text local stays
                // null and each view is given null.
                if (viewModelDeviceDetailsGetValue != null) {
                    // read viewModel.device.getValue().getGooglePlayServicesVersion()
                    viewModelDeviceDetailsPlayServicesVersion = viewModelDeviceDetailsGetValue.getGooglePlayServicesVersion();
                    // read viewModel.device.getValue().getHeapLarge()
                    viewModelDeviceDetailsHeapLarge = viewModelDeviceDetailsGetValue.getHeapLarge();
                    // read viewModel.device.getValue().getHeapUseLarge()
                    viewModelDeviceDetailsHeapUseLarge = viewModelDeviceDetailsGetValue.getHeapUseLarge();
                    // read viewModel.device.getValue().getZebraDataWedgeVersion()
                    viewModelDeviceDetailsZebraDatawedgeVersion = viewModelDeviceDetailsGetValue.getZebraDataWedgeVersion();
                    // read viewModel.device.getValue().getAppHeap()
                    viewModelDeviceDetailsAppHeap = viewModelDeviceDetailsGetValue.getAppHeap();
                    // read viewModel.device.getValue().getHeapDefault()
                    viewModelDeviceDetailsHeapDefault = viewModelDeviceDetailsGetValue.getHeapDefault();
                    // read viewModel.device.getValue().getAppHeapUsage()
                    viewModelDeviceDetailsAppHeapUsage = viewModelDeviceDetailsGetValue.getAppHeapUsage();
                    // read viewModel.device.getValue().getZebraRfidManagerVersion()
                    viewModelDeviceDetailsZebraRfidManagerVersion = viewModelDeviceDetailsGetValue.getZebraRfidManagerVersion();
                    // read viewModel.device.getValue().getAndroidVersion()
                    viewModelDeviceDetailsAndroidVersion = viewModelDeviceDetailsGetValue.getAndroidVersion();
                    // read viewModel.device.getValue().getBluebirdBBSettingsVersion()
                    viewModelDeviceVendorDeviceVersion = viewModelDeviceDetailsGetValue.getBluebirdBBSettingsVersion();
                    // read viewModel.device.getValue().getBluebirdBarcodeLibVersion()
                    viewModelDeviceDetailsBarcodeLibVersion = viewModelDeviceDetailsGetValue.getBluebirdBarcodeLibVersion();
                    // read viewModel.device.getValue().getDeviceCpuCores()
                    viewModelDeviceDetailsHardwareCPUCores = viewModelDeviceDetailsGetValue.getDeviceCpuCores();
                    // read viewModel.device.getValue().getDeviceMemory()
                    viewModelDeviceDetailsHardwareRAM = viewModelDeviceDetailsGetValue.getDeviceMemory();
                    // read viewModel.device.getValue().getDeviceMemoryUsage()
                    viewModelDeviceDetailsHardwareRAMUsage = viewModelDeviceDetailsGetValue.getDeviceMemoryUsage();
                }
        }
        // Same mask as above, so every text view is written on each pass, even when only one
        // string changed.
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText compares with the view's current text first, so an
            // unchanged string does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDeviceDetailsAndroidVersion, viewModelDeviceDetailsAndroidVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDeviceDetailsAppHeap, viewModelDeviceDetailsAppHeap);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDeviceDetailsAppHeapUsage, viewModelDeviceDetailsAppHeapUsage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDeviceDetailsHeapDefault, viewModelDeviceDetailsHeapDefault);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDeviceDetailsHeapLarge, viewModelDeviceDetailsHeapLarge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDeviceDetailsHeapUseLarge, viewModelDeviceDetailsHeapUseLarge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDeviceDetailsPlayServicesVersion, viewModelDeviceDetailsPlayServicesVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDeviceDetailsZebraDatawedgeVersion, viewModelDeviceDetailsZebraDatawedgeVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDeviceDetailsZebraRfidManagerVersion, viewModelDeviceDetailsZebraRfidManagerVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewExternalDeviceSettingsVersion, viewModelDeviceVendorDeviceVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewExternalDeviceVendorDeviceVersion, viewModelDeviceDetailsBarcodeLibVersion);
            // The three hardware texts take the CPU core count, memory and memory usage strings
            // read from the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewHardwareCpuCores, viewModelDeviceDetailsHardwareCPUCores);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewHardwareRam, viewModelDeviceDetailsHardwareRAM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewHardwareRamUsage, viewModelDeviceDetailsHardwareRAMUsage);
        }
    }
}
