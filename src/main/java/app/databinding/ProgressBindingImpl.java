/*
 * Binds a CountProgressViewModel to a text view and a progress bar. setViewModel stores the model
 * in C and marks bit 1. executeBindings then reads the model's progress LiveData and registers it
 * in observable slot 0. From the current CountProgressWidgetModel it sets the text, chooses which
 * of the two views is visible, and passes the model to the progress bar's binder. Each later value
 * of that LiveData reaches onFieldChange, which marks bit 0 so the next pass reads it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galneto.retail.dravavex.view.ScannedProgressBar;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.countprogress.CountProgressViewModel;
import app.countprogress.CountProgressWidgetModel;
import app.countprogress.ScannedProgressBarBinder;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProgressBindingImpl extends ProgressBaseBinding {

    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;

    // bit 0: progress, bit 1: view model, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public ProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot for the progress LiveData. Slot 2 goes to the base
        // class as the text view and slot 1 as the progress bar.
        super(bindingComponent, root, 1, (TypeFacedTextView) bindings[2], (ScannedProgressBar) bindings[1]);
        // Clears the binding tags on the two bound views and, below, on the root.
        this.A.setTag(null);
        this.B.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(CountProgressViewModel viewModel) {
        this.C = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property callbacks with this variable's id, then requests the rebind.
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int dynamic = 0;
        int uiProgressTextResId = 0;
        int uiProgressVisibility = 0;
        String uiProgressText = null;
        String uiProgressTextValue = null;
        int uiProgressTextVisibility = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<CountProgressWidgetModel> uiProgress = null;
        CountProgressViewModel vm = this.C;
        CountProgressWidgetModel uiProgressValue = null;
        // Mask 7 covers bits 0, 1 and 2, so a new value, a new view model or a full rebind each
        // recompute everything below.
        long bindingExpr = 7L & dirtyFlags;
        if (bindingExpr != 0) {
            if (vm != null) {
                uiProgress = vm.getProgress();
            }
            // Called even when uiProgress is null, which clears slot 0 of any LiveData observed
            // before.
            updateLiveDataRegistration(0, uiProgress);
            if (uiProgress != null) {
                uiProgressValue = uiProgress.getValue();
            }
            boolean dynamic1 = false;
            if (uiProgressValue != null) {
                dynamic1 = uiProgressValue.isProgressVisible();
                uiProgressTextResId = uiProgressValue.getTextRes();
            }
            if (bindingExpr != 0) {
                if (dynamic1) {
                    dirtyFlags |= 0x50;
                } else {
                    dirtyFlags |= 0x28;
                }
            }
            // 4 and 0 are View.INVISIBLE and View.VISIBLE. When isProgressVisible is true, text A
            // is hidden and bar B is shown; otherwise the reverse. With no widget model, A shows
            // and B is hidden.
            uiProgressVisibility = dynamic1 ? 4 : 0;
            uiProgressTextVisibility = dynamic1 ? 0 : 4;
            // Only a positive resource id counts as text. An id of 0, including the no-model case,
            // gives an empty string.
            dynamic = uiProgressTextResId > 0 ? 1 : 0;
            if (bindingExpr != 0) {
                if (dynamic != 0) {
                    dirtyFlags |= 0x100;
                } else {
                    dirtyFlags |= 0x80;
                }
            }
        }
        // Bit 0x100 is set in this pass only when the text id is positive.
        if ((dirtyFlags & 0x100) != 0) {
            uiProgressText = this.getRoot().getContext().getString(uiProgressTextResId);
        }
        if ((dirtyFlags & 7L) != 0) {
            if (dynamic != 0) {
                uiProgressTextValue = uiProgressText;
            } else {
                // For example, text id 0 gives "", so A is blanked instead of keeping its old
                // text.
                uiProgressTextValue = "";
            }
        }
        if ((dirtyFlags & 7L) != 0) {
            TextViewBindingAdapter.setText(this.A, uiProgressTextValue);
            this.A.setVisibility(uiProgressVisibility);
            this.B.setVisibility(uiProgressTextVisibility);
        }
        if ((dirtyFlags & 7L) != 0) {
            // The widget model may be null here; the binder receives it as it is.
            ScannedProgressBarBinder.bindProgress(this.B, uiProgressValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value with the full-rebind bit. The constructor calls
            // this, so the first pass reads the model and registers its LiveData.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object bean, int dataBindingOffset) {
        switch (index) {
        case 0:
            return onProgressChanged((LiveData<CountProgressWidgetModel>) bean, dataBindingOffset);
        }
        return false;
    }

    /**
     * Only field id 0 marks bit 0. Returning true lets the base class schedule a rebind; false
     * ignores the change.
     */
    private boolean onProgressChanged(LiveData<CountProgressWidgetModel> upstreamData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
}
