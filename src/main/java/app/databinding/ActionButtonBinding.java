/*
 * Binds a one-button layout to an IncomingFinishViewModel. The view model's view-state LiveData
 * supplies the button's text resource and enabled state, and a debounced click on the title text
 * calls back into the view model. Setters and LiveData changes only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views the bits cover: bit 1 means the LiveData emitted, bit 2 a new view model, and bit
 * 4 a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import app.shipments.finish.IncomingFinishViewModel;
import app.shipments.finish.ViewState;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ActionButtonBinding extends TextListBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Null, so mapBindings finds both views through their binding tags and looks up none by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mClickListener;
    /**
     * Pending-change bits; the constructor's invalidateAll replaces this all-ones start value with
     * 4.
     */
    private long mDirtyFlags = -1L;

    public ActionButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two bound views: index 0 is the LinearLayout container and index 1 is the title
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed view-state LiveData.
        super(bindingComponent, root, 1, (TypeFacedTextView) bindings[1], (LinearLayout) bindings[0]);
        this.titleText.setTag((Object) null);
        this.listContainer.setTag((Object) null);
        this.setRootTag(root);
        // Source id 1 comes back to onItemClick, which does not branch on it.
        this.mClickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * A change reported for field id 0 marks bit 1 so the next executeBindings rereads the view
     * state; any other field id is reported as not handled.
     */
    private boolean onChangeData(LiveData<ViewState> viewStateData, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable IncomingFinishViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    /**
     * Reads the view model at click time, so a click before setViewModel, or after it was given
     * null, does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        IncomingFinishViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onButtonClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean buttonEnabled = false;
        int buttonTextInt = 0;
        boolean hasButtonText = false;
        IncomingFinishViewModel viewModel = this.viewModel;
        // Mask 7 matches any of bits 1, 2 and 4, so a new emission, a new view model or a full
        // invalidate each reread the view state.
        long viewStateFlags = dirtyFlags & 7L;
        if (viewStateFlags != 0L) {
            LiveData buttonText = null;
            if (viewModel != null) {
                buttonText = viewModel.getViewState();
            }

            // Points observation slot 0 at the current view model's LiveData, so its later
            // emissions arrive through onFieldChange.
            this.updateLiveDataRegistration(0, buttonText);
            ViewState currentViewState = null;
            if (buttonText != null) {
                currentViewState = (ViewState) buttonText.getValue();
            }

            if (currentViewState != null) {
                buttonTextInt = currentViewState.getButtonText();
                buttonEnabled = currentViewState.isButtonEnabled();
                // A resource id of 0 or below, or a missing view state, counts as no text and
                // leaves the button disabled.
                hasButtonText = buttonTextInt > 0;
            }

            // flag 16 marks that a text resource has to be resolved, flag 8 that the text is empty
            if (viewStateFlags != 0L) {
                if (hasButtonText) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        }
        // Because bit 16 is always set above whenever hasButtonText is true, a positive id is
        // resolved from the root's context; a view state with button text 0 gives "".
        String text = hasButtonText ? (dirtyFlags & 16L) != 0L ? this.getRoot().getContext().getString(buttonTextInt) : null : "";
        long bindFlags = dirtyFlags & 7L;
        if (bindFlags != 0L) {
            this.titleText.setEnabled(buttonEnabled);
            TextViewBindingAdapter.setText(this.titleText, text);
        }

        // Bit 4 comes only from invalidateAll, so the debounced listener is attached once per full
        // invalidate, not on each state change.
        if ((dirtyFlags & 4L) != 0L) {
            ViewClickKt.setDebouncedClickListener(this.titleText, this.mClickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        super.requestRebind();
    }

    /**
     * Only slot 0, the view-state LiveData, is observed; changes from any other slot return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return localFieldId != 0 ? false : this.onChangeData((LiveData) object, fieldId);
    }

}
