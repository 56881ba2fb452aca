/*
 * Keeps a Bluetooth device row's views in step with three values: manufacturer name, device name
 * and a form-factor image resource id. Each setter stores its value, sets one bit in mDirtyFlags
 * under the object lock, notifies the property id and requests a rebind. executeBindings later
 * takes and clears the flags and writes only the views whose bits are set. invalidateAll sets a
 * bit that all three write masks contain, so a full refresh writes every view, and the constructor
 * ends with it so the first pass fills the row.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.refill.BindingAdapters;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ItemBluetoothDeviceBindingImpl extends ItemBluetoothDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids get slots 4 to 6 in the array that mapBindings fills; they reach the
        // superclass as fields, but executeBindings writes none of them.
        sViewsWithIds.put(R.id.view_bluetooth_device_ll, 4);
        sViewsWithIds.put(R.id.view_bluetooth_device_state_tv, 5);
        sViewsWithIds.put(R.id.view_bluetooth_connecting_progress, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemBluetoothDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array size: slots 0 to 3 for the root and the three written views, and
        // slots 4 to 6 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemBluetoothDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange returns false;
        // the casts must follow the superclass parameter order.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[6]
            , (TypeFacedTextView) bindings[3]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (TypeFacedTextView) bindings[2]
            , (TypeFacedTextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewBluetoothDeviceInfoTv.setTag(null);
        this.viewBluetoothDeviceIv.setTag(null);
        this.viewBluetoothDeviceNameTv.setTag(null);
        // setRootTag stores this binding on the root, so a later bind on that view finds it rather
        // than making a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: bit 0x8 alone means refresh everything, because the masks
                // 0x9, 0xc and 0xa used in executeBindings all include it.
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
        // The numbers are generated variable ids: 65 for manufacturerName, 32 for deviceName and
        // 36 for formFactorImage; any other id returns false so the caller knows this layout lacks
        // that variable.
        if (65 == variableId) {
            setManufacturerName((String) variable);
        }
        else if (32 == variableId) {
            setDeviceName((String) variable);
        }
        else if (36 == variableId) {
            setFormFactorImage((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setManufacturerName(@Nullable String ManufacturerName) {
        this.manufacturerName = ManufacturerName;
        synchronized(this) {
            // The lock guards mDirtyFlags because executeBindings reads and clears it;
            // requestRebind below schedules that pass rather than running it here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setDeviceName(@Nullable String DeviceName) {
        this.deviceName = DeviceName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setFormFactorImage(int FormFactorImage) {
        this.formFactorImage = FormFactorImage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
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
            // Taking and clearing the flags in one locked step means a setter called during this
            // pass sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String manufacturerName = this.manufacturerName;
        String deviceName = this.deviceName;
        int formFactorImage = this.formFactorImage;

        // Example: after only setDeviceName the flags are 0x2; 0x2&0x9 and 0x2&0xc are 0 while
        // 0x2&0xa is 0x2, so only the name view is written.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.viewBluetoothDeviceInfoTv, manufacturerName);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The int is passed to the project's BindingAdapters.setImageResource as a drawable
            // resource id.
            BindingAdapters.setImageResource(this.viewBluetoothDeviceIv, formFactorImage);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.viewBluetoothDeviceNameTv, deviceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): manufacturerName
        flag 1 (0x2L): deviceName
        flag 2 (0x4L): formFactorImage
        flag 3 (0x8L): null
    flag mapping end*/
}
