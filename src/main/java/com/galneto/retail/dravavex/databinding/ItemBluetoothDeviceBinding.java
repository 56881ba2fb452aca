/*
 * Provides the binding for the Bluetooth device row layout. It keeps non-null references to six
 * views: a progress bar, an image view, a linear layout and three text views. It also holds three
 * values, the device name, the manufacturer name and an int image value, each with a getter and an
 * abstract setter left to a subclass. Static bind and inflate helpers create the binding for
 * R.layout.item_bluetooth_device. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads that take one.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

@SuppressWarnings({"WeakerAccess", "deprecation"})
public abstract class ItemBluetoothDeviceBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ProgressBar viewBluetoothConnectingProgress;
    @NonNull
    public final TypeFacedTextView viewBluetoothDeviceInfoTv;
    @NonNull
    public final ImageView viewBluetoothDeviceIv;
    @NonNull
    public final LinearLayout viewBluetoothDeviceLl;
    @NonNull
    public final TypeFacedTextView viewBluetoothDeviceNameTv;
    @NonNull
    public final TypeFacedTextView viewBluetoothDeviceStateTv;

    // data
    protected String deviceName;
    // formFactorImage is an int and reads 0 until it is set, while deviceName and manufacturerName
    // start as null.
    protected int formFactorImage;
    protected String manufacturerName;

    // Stores the view references a subclass has already located in the inflated layout. They are
    // final and assigned only here, and the local field count goes to the base class for
    // observable tracking.
    protected ItemBluetoothDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar viewBluetoothConnectingProgress, TypeFacedTextView viewBluetoothDeviceInfoTv, ImageView viewBluetoothDeviceIv, LinearLayout viewBluetoothDeviceLl, TypeFacedTextView viewBluetoothDeviceNameTv, TypeFacedTextView viewBluetoothDeviceStateTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewBluetoothConnectingProgress = viewBluetoothConnectingProgress;
        this.viewBluetoothDeviceInfoTv = viewBluetoothDeviceInfoTv;
        this.viewBluetoothDeviceIv = viewBluetoothDeviceIv;
        this.viewBluetoothDeviceLl = viewBluetoothDeviceLl;
        this.viewBluetoothDeviceNameTv = viewBluetoothDeviceNameTv;
        this.viewBluetoothDeviceStateTv = viewBluetoothDeviceStateTv;
    }

    // The setters are abstract, so how a value reaches the views depends on the subclass. The
    // getters just return the protected fields that the subclass assigns.
    public abstract void setDeviceName(@Nullable String value);

    @Nullable
    public String getDeviceName() {
        return deviceName;
    }

    public abstract void setFormFactorImage(int value);

    public int getFormFactorImage() {
        return formFactorImage;
    }

    public abstract void setManufacturerName(@Nullable String value);

    @Nullable
    public String getManufacturerName() {
        return manufacturerName;
    }

    //attach views to the binding
    public static ItemBluetoothDeviceBinding bind(@NonNull View view) {
        // Uses the globally registered default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBluetoothDeviceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view as R.layout.item_bluetooth_device and casts the base result to
        // this type.
        return (ItemBluetoothDeviceBinding)bind(bindingComponent, view, R.layout.item_bluetooth_device);
    }

    @Deprecated
    @NonNull
    public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the row is added to root. root may be null, in which case no
        // parent layout params are applied.
        return (ItemBluetoothDeviceBinding)inflateInternal(inflater, R.layout.item_bluetooth_device, root, attachToRoot, bindingComponent);
    }

    // Binding from inflate
    @NonNull
    public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached and with no parent, so the caller must add the returned root view to a
        // container itself.
        return (ItemBluetoothDeviceBinding)inflateInternal(inflater, R.layout.item_bluetooth_device, (ViewGroup)null, false, bindingComponent);
    }
}
