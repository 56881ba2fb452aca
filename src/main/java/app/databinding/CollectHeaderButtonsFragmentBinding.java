/*
 * Mirrors one LiveData, the view model's button state, onto five image buttons and routes their
 * taps to the view model. setViewModel or a change of the observed state sets a dirty bit and
 * requests a rebind. executeBindings clears the bits under the lock, re-observes the current
 * LiveData and refreshes all five buttons on every pass, whichever bit was set. Tap listeners are
 * attached only on a full rebind, which construction triggers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.collect3.ButtonState;
import app.collect3.ButtonViews;
import app.collect3.CollectButtonsViewModel;
import app.resources.ResourceIdsBlockOne;

/**
 * Binding of collect_header_buttons_fragment: the action buttons of a collect screen's header.
 * The view model's button state shows the one button that applies; a tap on the remove-mode
 * button toggles removing, the inventory and identify buttons switch the RFID mode, and the
 * barcode and camera buttons switch to barcode input.
 */
public class CollectHeaderButtonsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView removeModeButton;
    @NonNull
    public final ImageView inventoryButton;
    @NonNull
    public final ImageView identifyButton;
    @NonNull
    public final ImageView barcodeButton;
    @NonNull
    public final ImageView cameraButton;

    @Nullable
    private CollectButtonsViewModel mViewModel;
    // 0x1: the button state changed, 0x2: the view model was replaced, 0x4: a full rebind.
    private long mDirtyFlags = -1L;

    public CollectHeaderButtonsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots hold the root in 0 and the buttons in 1 to 5. There is no id map, so every
        // view is found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private CollectHeaderButtonsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed LiveData fields, the button state.
        super(bindingComponent, root, 1);
        this.removeModeButton = (ImageView) bindings[1];
        this.inventoryButton = (ImageView) bindings[2];
        this.identifyButton = (ImageView) bindings[3];
        this.barcodeButton = (ImageView) bindings[4];
        this.cameraButton = (ImageView) bindings[5];
        ((View) bindings[0]).setTag(null);
        // Slot 0 was cleared above; this loop clears slots 1 to 5.
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Sets 0x4, so the first pass also attaches the tap listeners.
        invalidateAll();
    }

    @NonNull
    public static CollectHeaderButtonsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates collect_header_buttons_fragment with no binding component. attachToRoot has the
        // same meaning as in LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsBlockOne.COLLECT_HEADER_BUTTONS_FRAGMENT, root, attachToRoot, null);
    }

    public void setViewModel(@Nullable CollectButtonsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Nullable
    public CollectButtonsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change on local field 0 marks the state dirty, whatever fieldId is.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CollectButtonsViewModel viewModel = mViewModel;
        LiveData<ButtonState> buttonStateData = viewModel != null ? viewModel.getButtonState() : null;
        updateLiveDataRegistration(0, buttonStateData);
        ButtonState buttonState = buttonStateData != null ? buttonStateData.getValue() : null;
        // A null view model, LiveData or value falls back to ButtonState.NONE, so the view helpers
        // always get a state.
        if (buttonState == null) {
            buttonState = ButtonState.NONE;
        }
        ButtonViews.updateRemoveModeButton(removeModeButton, buttonState);
        ButtonViews.updateInventoryButton(inventoryButton, buttonState);
        ButtonViews.updateIdentifyButton(identifyButton, buttonState);
        ButtonViews.setBarcodeButtonVisibility(barcodeButton, buttonState);
        ButtonViews.setCameraButtonVisibility(cameraButton, buttonState);
        // The listeners read the view model when they fire, so they are attached once.
        if ((dirtyFlags & 0x4L) != 0) {
            // The camera and barcode taps both call switchToBarcode.
            removeModeButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.clearCollect(); });
            inventoryButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.switchToInventory(); });
            identifyButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.switchToIdentify(); });
            barcodeButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.switchToBarcode(); });
            cameraButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.switchToBarcode(); });
        }
    }
}
