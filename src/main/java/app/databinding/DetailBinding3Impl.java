/*
 * Keeps the camera screen's views in step with two variables and the view model's LiveData view
 * state. Each setter, and the LiveData observer through onFieldChange, ORs a dirty bit under the
 * lock and requests a rebind. executeBindings takes and clears the bits, then runs only the blocks
 * whose masks they hit. invalidateAll runs last in the constructor, so the first pass binds
 * everything.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.collect.camera.CollectCameraConfig;
import app.collect.camera.CollectCameraViewModel;
import app.collect.camera.CollectViewState;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binds the collect camera screen (layout_detail3): the config's title, helper instruction and
 * button text (binding_1, binding_2, binding_4), the view state's item count (binding_3, local
 * field 0), and the button, which closes the camera and goes back to the collection. The camera
 * and the header buttons are fragments the layout hosts.
 */
public class DetailBinding3Impl extends DetailBinding3 {

    // Dirty bits: 0x1 view state changed, 0x2 config replaced, 0x4 view model replaced, 0x8 all.
    private long mDirtyFlags = -1L;

    public DetailBinding3Impl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at index 0 and the four tagged views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private DetailBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which is reserved for the view state LiveData; base positions
        // with no view in this layout get null.
        super(bindingComponent, root, 1, (TypeFacedTextView) bindings[1], (TypeFacedTextView) bindings[2],
            (TypeFacedTextView) bindings[3], null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, (TypeFacedTextView) bindings[4], null);
        // The binding_N tags exist only so mapBindings can find the views; clearing them frees
        // each view's tag.
        for (Object tagged : bindings) {
            ((View) tagged).setTag(null);
        }
        setRootTag(root);
        // Sets the 0x8 bit, which all three masks in executeBindings include.
        invalidateAll();
    }

    @Override
    public void setFirstViewModel(@Nullable CollectCameraConfig config) {
        this.firstViewModel = config;
        synchronized (this) {
            // 0x2 only hits mask 0xA, so a new config rewrites the texts and leaves the count and
            // the listener alone.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setSecondViewModel(@Nullable CollectCameraViewModel viewModel) {
        this.secondViewModel = viewModel;
        synchronized (this) {
            // 0x4 hits masks 0xD and 0xC: the view state observer and the click listener both
            // follow the new view model.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Only a change of the whole value of slot 0 (fieldId 0) marks the view state dirty;
        // returning true asks for a rebind.
        if (localFieldId != 0 || fieldId != 0) {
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
        // Bits set while this pass runs survive the reset and cause a further pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CollectCameraConfig config = firstViewModel;
        CollectCameraViewModel viewModel = secondViewModel;
        // With a null config the texts keep what they showed before.
        if ((dirtyFlags & 0xAL) != 0 && config != null) {
            titleText.setText(config.getTitle());
            subtitleText.setText(config.getHelperInstructionText());
            detailText.setText(config.getBottomButtonText());
        }
        if ((dirtyFlags & 0xDL) != 0) {
            LiveData<CollectViewState> viewState = viewModel != null ? viewModel.getViewState() : null;
            // Moves the slot 0 observer onto the current view model's LiveData, or drops it when
            // there is none.
            updateLiveDataRegistration(0, viewState);
            CollectViewState state = viewState != null ? viewState.getValue() : null;
            int itemCount = state != null ? state.getItemCount() : 0;
            valueText.setText(String.valueOf(itemCount));
            // A count of 3 shows "3" and enables the button; a missing view model or state shows
            // "0" and disables it.
            detailText.setEnabled(itemCount > 0);
        }
        if ((dirtyFlags & 0xCL) != 0) {
            // The lambda captures this viewModel, so it is replaced whenever the view model
            // changes.
            detailText.setOnClickListener(viewModel == null ? null : v -> viewModel.onCloseClicked());
        }
    }
}
