/*
 * Binds a CounterViewModel to a badge layout. A text view shows a string resource chosen by the
 * view model's message LiveData, and a frame layout is shown or hidden by its show-frame LiveData.
 * Setting the view model, or a change in either LiveData, ORs a bit into dirtyFlags and schedules
 * a rebind. executeBindings then takes and clears those bits under the lock, re-registers the
 * LiveData it reads and updates only the views whose bits are set (1 message LiveData, 2 frame
 * LiveData, 4 view model, 8 full rebind).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import org.jetbrains.annotations.NotNull;

import badge.CounterViewModel;
import resources.Ids;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindings.list.ViewBindings;

public class CountBadgeBinding extends ImageFrameBinding {

    /**
     * Maps the badgeIcon view id to slot 3 of the array mapBindings fills; the private constructor
     * casts that slot to the ImageView it hands to the superclass.
     */
    private static final SparseIntArray idToViewIndex = new SparseIntArray();
    static {
        idToViewIndex.put(Ids.badgeIcon, 3);
    }

    private final ConstraintLayout constraintRoot;
    private final TypeFacedTextView textView;
    // Pending-change bits; 8 requests a full rebind.
    private long dirtyFlags = -1;

    public CountBadgeBinding(@Nullable DataBindingComponent component, @NotNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, idToViewIndex));
    }

    private CountBadgeBinding(@Nullable DataBindingComponent component, @NotNull View root, Object[] localFieldCount) {
        // Two local fields match the LiveData slots 0 and 1 that executeBindings registers and
        // onFieldChange dispatches.
        super(component, root, 2, (ImageView) localFieldCount[3], (FrameLayout) localFieldCount[2]);
        this.constraintRoot = (ConstraintLayout) localFieldCount[0];
        this.constraintRoot.setTag(null);
        this.textView = (TypeFacedTextView) localFieldCount[1];
        this.textView.setTag(null);
        this.frameLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot 0 is registered in executeBindings to getMessageRes and slot 1 to getShowFrame, so
        // each case flags the view that depends on that LiveData.
        switch (localFieldId) {
            case 0:
                return this.onTotalChanged((LiveData<?>) object, fieldId);
            case 1:
                return this.onCountChanged((LiveData<?>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onTotalChanged(LiveData<?> liveData, int fieldId) {
        // Only field id 0, the id a LiveData change reports, marks work; returning true lets the
        // base class request a rebind, while false requests none.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        }
    }

    private boolean onCountChanged(LiveData<?> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        }
    }

    @Override
    public void setViewModel(@Nullable CounterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in both masks 0xD and 0xE, because a new view model brings new LiveData for
            // both the text and the frame.
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the bits under the lock means a change arriving mid-pass sets
            // fresh bits and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CounterViewModel viewModel = this.mViewModel;
        boolean hasMessage = false;
        boolean frameVisible = false;
        Integer messageRes = null;

        // Mask 0xD is 1|4|8 and 0xE is 2|4|8; for example, flags 2 skip the message block and only
        // re-read the frame LiveData.
        if ((0xFL & dirtyFlags) != 0L) {
            if ((0xDL & dirtyFlags) != 0L) {
                LiveData<Integer> messageData = viewModel != null ? viewModel.getMessageRes() : null;
                this.updateLiveDataRegistration(0, messageData);
                messageRes = messageData != null ? messageData.getValue() : null;
                // safeUnbox turns null into 0, so a null, zero or negative resource id counts as
                // no message.
                hasMessage = ViewDataBinding.safeUnbox(messageRes) > 0;
                // Bit 0x20 marks that the message text has to be resolved.
                if (hasMessage) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if ((0xEL & dirtyFlags) != 0L) {
                LiveData<Boolean> frameData = viewModel != null ? viewModel.getShowFrame() : null;
                this.updateLiveDataRegistration(1, frameData);
                frameVisible = ViewDataBinding.safeUnbox(frameData != null ? frameData.getValue() : null);
            }
        }

        String message = null;
        if ((32L & dirtyFlags) != 0L) {
            // Bit 32 is set only when the id is above 0, so getString never receives 0 here.
            message = this.getRoot().getContext().getString(ViewDataBinding.safeUnbox(messageRes));
        }

        if ((0xDL & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView, hasMessage ? message : "");
        }

        if ((0xEL & dirtyFlags) != 0L) {
            ViewBindings.setVisibleIf(this.frameLayout, frameVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 8 lies in masks 0xF, 0xD and 0xE, so the next pass
            // rebinds both the text and the frame.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }
}
