/*
 * Keeps three helper views in step with the view model's current HelperModel. setViewModel and
 * LiveData change callbacks set dirty bits and request a rebind. executeBindings then takes and
 * clears the bits under the lock, re-observes the current helperModels LiveData and passes its
 * value, possibly null, to all three adapters. Any set bit leads to the same full pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.galneto.retail.dravavex.view.CyclerImageView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.helper.HelperModel;
import com.galneto.retail.dravavex.widget.helper.HelperWidgetBindingAdapter;

import widget.helper.HelperViewModel;

/**
 * Binds the animated_image layout (the helper widget of a Callbacks host) to a HelperViewModel, as
 * the generated WidgetHelperFragmentBindingImpl binds widget_helper_fragment: the image cycler, the
 * Lottie animation and the label all follow the view model's helperModels (local field 0).
 */
public class AnimatedImageBindingImpl extends AnimatedImageBinding {

    // Dirty bits: 0x1 helper model changed, 0x2 view model replaced, 0x4 all.
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public AnimatedImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 4 views, the root in slot 0 and the three helper views in slots 1
        // to 3, all found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private AnimatedImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed LiveData fields. Slots 1, 3 and 2 become imageCycler, label
        // and animation.
        super(bindingComponent, root, 1, (CyclerImageView) bindings[1], (TypeFacedTextView) bindings[3],
            (LottieAnimationView) bindings[2]);
        imageCycler.setTag(null);
        label.setTag(null);
        animation.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // The constructor marks everything dirty, so the first pass binds every view.
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted by id; the view model enters only through setViewModel.
        return false;
    }

    @Override
    public void setViewModel(@Nullable HelperViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of local field 0, the helperModels LiveData, with fieldId 0 is handled;
        // anything else returns false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7 covers all three bits. If none is set, there is nothing to redo.
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        HelperViewModel viewModel = mViewModel;
        LiveData<HelperModel> helperModels = viewModel != null ? viewModel.getHelperModels() : null;
        // Re-registering on every pass moves the observer to the current view model's LiveData,
        // and null unregisters it.
        updateLiveDataRegistration(0, helperModels);
        HelperModel model = helperModels != null ? helperModels.getValue() : null;
        HelperWidgetBindingAdapter.helperCyclerAnimation(imageCycler, model);
        HelperWidgetBindingAdapter.helperText(label, model);
        HelperWidgetBindingAdapter.helperLottieAnimation(animation, model);
    }
}
