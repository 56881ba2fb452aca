/*
 * Binds the settings layout in three ways. It shows the device name in an edit text, enables and
 * colors one view by whether other stores exist, and routes clicks on nine views to methods of an
 * OnSettingsButtonClickListener. Each view gets an OnClickListener built with a source id from 1
 * to 9. _internalCallbackOnClick reads the current callback field at click time, so the listener
 * can be set or replaced after the click handlers are attached. Setters mark dirty bits and
 * request a rebind, and executeBindings consumes the bits and updates only what they cover, with
 * 0x8 as a full refresh.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

/**
 * Each of the nine OnClickListener instances holds this binding and a source id, and
 * _internalCallbackOnClick switches on that id.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the toolbar and its label are found by id, in slots 10 and 11. Slots 0 to 9 are the
        // bound views whose tags the constructor clears.
        sViewsWithIds.put(R.id.activity_settings_toolbar, 10);
        sViewsWithIds.put(R.id.activity_settings_select_device_name_text_tv, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView1;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView2;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView3;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView4;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView5;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView7;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView8;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indexes 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is the device name edit text, a public field of the parent, which is why the
        // private fields skip mboundView6.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[11]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[10]
            );
        this.activitySettingsSelectDeviceNameEt.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 9);
        mCallback7 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 5);
        // Called after the listeners are assigned, since the full-refresh pass attaches them to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone means a full refresh: the click block tests only 0x8, and the other
                // blocks test 0x9 and 0xa.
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
        // Routes by numeric id, and an unknown id returns false. A null for the boolean id 40
        // throws NullPointerException on unboxing.
        if (40 == variableId) {
            setHasOtherStores((boolean) variable);
        }
        else if (32 == variableId) {
            setDeviceName((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setCallback((com.galneto.retail.dravavex.settings.OnSettingsButtonClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasOtherStores(boolean HasOtherStores) {
        // Bit 0x1 re-evaluates the enabled state and text color of mboundView7, the view whose
        // click calls onChangeStoreButtonClicked.
        this.mHasOtherStores = HasOtherStores;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setDeviceName(@Nullable String DeviceName) {
        // Bit 0x2 rewrites the edit text.
        this.mDeviceName = DeviceName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.galneto.retail.dravavex.settings.OnSettingsButtonClickListener Callback) {
        // No block in executeBindings tests bit 0x4, because clicks read mCallback when they
        // happen. Setting the bit only keeps hasPendingBindings true until the next pass.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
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
            // Reads and clears the mask together under the lock, so a setter racing with the view
            // updates leaves a bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasOtherStores = mHasOtherStores;
        java.lang.String deviceName = mDeviceName;

        // The color id is chosen and resolved only when bit 0x1 or a full refresh is pending. True
        // gives R.color.dravavex_base_blue and false gives R.color.dravavex_text_light_gray,
        // resolved through mboundView7. Otherwise colorValue stays 0 but is not applied, because
        // the block that uses it has the same mask.
        int colorValue = 0;
        int callbackBooleanColorTrueColorFalse = 0;
        if ((dirtyFlags & 0x9L) != 0) {
                if (hasOtherStores) {
                    callbackBooleanColorTrueColorFalse = R.color.dravavex_base_blue;
                }
                else {
                    callbackBooleanColorTrueColorFalse = R.color.dravavex_text_light_gray;
                }
            colorValue = androidx.databinding.ViewDataBinding.getColorFromResource(mboundView7, callbackBooleanColorTrueColorFalse);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Click handlers are attached only on a full refresh, since the listener objects never
            // change. Replacing the callback later needs no reattachment.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.activitySettingsSelectDeviceNameEt, this.mCallback6);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView1, this.mCallback1);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView2, this.mCallback2);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView3, this.mCallback3);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView4, this.mCallback4);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView5, this.mCallback5);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView7, this.mCallback7);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView8, this.mCallback8);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView9, this.mCallback9);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Runs on bit 0x2 or a full refresh and replaces whatever is in the field, including
            // text the user has typed.
            this.activitySettingsSelectDeviceNameEt.setText(deviceName);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Enabled state and color change together, so with no other stores the change-store
            // view is both disabled and light gray.
            this.mboundView7.setEnabled(hasOtherStores);
            this.mboundView7.setTextColor(colorValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangBooleanTrue = false;
        // A null callback turns every click into a no-op instead of an error. Because the field is
        // read at click time, a listener set after binding still receives clicks.
        com.galneto.retail.dravavex.settings.OnSettingsButtonClickListener callback = mCallback;

        // Source ids 1 to 9 each map to one listener method; any other id matches no case and does
        // nothing.
        switch(sourceId) {
            case 1: {
                callbackJavaLangBooleanTrue = (callback) != (null);
                if (callbackJavaLangBooleanTrue) {
                    callback.onFunctionalityButtonClicked();
                }
                break;
            }
            case 2: {
                callbackJavaLangBooleanTrue = (callback) != (null);
                if (callbackJavaLangBooleanTrue) {
                    callback.onReaderSettingsButtonClicked();
                }
                break;
            }
            case 3: {
                callbackJavaLangBooleanTrue = (callback) != (null);
                if (callbackJavaLangBooleanTrue) {
                    callback.onPrinterSettingsButtonClicked();
                }
                break;
            }
            case 4: {
                callbackJavaLangBooleanTrue = (callback) != (null);
                if (callbackJavaLangBooleanTrue) {
                    callback.onFenlaTraButtonClicked();
                }
                break;
            }
            case 5: {
                callbackJavaLangBooleanTrue = (callback) != (null);
                if (callbackJavaLangBooleanTrue) {
                    callback.onScanSettingsButtonClicked();
                }
                break;
            }
            case 6: {
                callbackJavaLangBooleanTrue = (callback) != (null);
                if (callbackJavaLangBooleanTrue) {
                    callback.onDeviceNameSelected();
                }
                break;
            }
            case 7: {
                callbackJavaLangBooleanTrue = (callback) != (null);
                if (callbackJavaLangBooleanTrue) {
                    callback.onChangeStoreButtonClicked();
                }
                break;
            }
            case 8: {
                callbackJavaLangBooleanTrue = (callback) != (null);
                if (callbackJavaLangBooleanTrue) {
                    callback.onResetAppButtonClicked();
                }
                break;
            }
            case 9: {
                callbackJavaLangBooleanTrue = (callback) != (null);
                if (callbackJavaLangBooleanTrue) {
                    callback.onLegalButtonClicked();
                }
                break;
            }
        }
    }
    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasOtherStores
        flag 1 (0x2L): deviceName
        flag 2 (0x4L): callback
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
