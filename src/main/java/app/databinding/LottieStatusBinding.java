/*
 * Shows a status from a HelperViewModel through three views: a cycling image, a label and a Lottie
 * animation. setViewModel stores the model and sets bit 0x2. executeBindings then asks the model
 * for its LiveData, registers that LiveData in local slot 0 and passes its current HelperModel to
 * the three HelperBindings calls. When the LiveData's value changes, data binding calls
 * onFieldChange for slot 0, which sets bit 0x1 and causes another pass that rereads the value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import helper.HelperBindings;
import widget.helper.HelperModel;
import widget.helper.HelperViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.galneto.retail.dravavex.view.CyclerImageView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class LottieStatusBinding extends AnimatedImageBinding {

    private static final SparseIntArray VIEW_INDEXES = null;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public LottieStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots, all found by tag because VIEW_INDEXES is null: the root, the image cycler,
        // the animation and the label.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_INDEXES));
    }

    private LottieStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, holds the LiveData that executeBindings observes.
        super(bindingComponent, root, 1
                , (com.galneto.retail.dravavex.view.CyclerImageView) bindings[1]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
                , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        );
        this.imageCycler.setTag(null);
        this.label.setTag(null);
        this.animation.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the invalidate bit; 0x1 means the LiveData changed and 0x2 means the view
            // model changed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other slot falls through to false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((androidx.lifecycle.LiveData<HelperModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStatus(androidx.lifecycle.LiveData<HelperModel> Status, int fieldId) {
        // Only fieldId 0, which data binding uses for a change to the whole object, is handled;
        // returning true asks for the rebind.
        switch (fieldId) {
            case 0:
                 {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                }
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(HelperViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<HelperModel> viewModelStatus = null;
        HelperViewModel viewModel = this.mViewModel;
        HelperModel statusValue = null;

        // 0x7 covers the LiveData bit 0x1, the view model bit 0x2 and the invalidate bit 0x4, so
        // any change rereads the status.
        if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                        viewModelStatus = viewModel.getHelperModels();
                    }
                    // Switches observation to the current LiveData and drops any earlier one; with
                    // a null view model, passing null here removes the observation.
                    updateLiveDataRegistration(0, viewModelStatus);

                    if (viewModelStatus != null) {
                        // getValue can be null before the LiveData has a value, and the three
                        // helpers then receive null.
                        statusValue = viewModelStatus.getValue();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            HelperBindings.setImage(this.imageCycler, statusValue);
            HelperBindings.setLabel(this.label, statusValue);
            HelperBindings.setAnimation(this.animation, statusValue);
        }
    }
}
