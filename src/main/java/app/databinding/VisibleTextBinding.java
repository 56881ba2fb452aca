/*
 * Implements ImageTitleBinding for an ActiveFiltersViewModel. A visibility LiveData shows or hides
 * the whole container, and an active-filters LiveData supplies the title text. The two LiveData
 * objects sit in local slots 0 and 1, and changes to them set dirty bits 1 and 2. A new view model
 * sets bit 4, and invalidateAll sets bit 8. executeBindings re-reads and re-registers only the
 * LiveData whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.widget.activefilters.ActiveFiltersViewModel;
import app.resources.Ids;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class VisibleTextBinding extends ImageTitleBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The icon has an ID but no binding tag; the map puts it in slot 2 and leaves it unbound.
        sViewsWithIds.put(Ids.icon, 2);
    }

    private long mDirtyFlags = -1L;

    public VisibleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private VisibleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots are reserved for the two observed LiveData, and the root at slot 0
        // serves as the container.
        super(bindingComponent, root, 2, (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.title.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 forces both LiveData to be re-read and re-registered.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ActiveFiltersViewModel ViewModel) {
        // Writes the field declared in ImageTitleBinding, so getViewModel returns this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 falls inside both the visibility mask and the text mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeSubtitleLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLiveData(androidx.lifecycle.LiveData TitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1 is the visibility LiveData's own change bit.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleLiveData(androidx.lifecycle.LiveData SubtitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 2 is the active-filters LiveData's own change bit.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int containerVisibility = 0;
        java.lang.String subtitleValue = null;
        androidx.lifecycle.LiveData subtitleLiveData = null;
        androidx.lifecycle.LiveData titleLiveData = null;
        ActiveFiltersViewModel viewModel = this.mViewModel;

        // Mask 0xf covers bits 1, 2, 4 and 8, so any recorded change enters this block.
        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd covers bits 1, 4 and 8. For example, a text change sets only bit 2, so 2 &
            // 0xd is 0 and visibility is left alone.
            if((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.titleVisible
                        titleLiveData = viewModel.isVisible();
                    }
                // Registering null, when no view model is set, drops the observer left on slot 0
                // by the previous model.
                updateLiveDataRegistration(0, titleLiveData);

                // A missing LiveData or a null value unboxes to false.
                boolean titleVisible = ViewDataBinding.safeUnbox(titleLiveData != null ? (java.lang.Boolean) titleLiveData.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(titleVisible) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // False maps to GONE rather than INVISIBLE, so the hidden container takes up no
                // layout space.
                containerVisibility = ((titleVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0xe covers bits 2, 4 and 8; a visibility-only change, bit 1, skips reading the
            // text.
            if((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.subtitle
                        subtitleLiveData = viewModel.getActiveFilters();
                    }
                // Slot 1 now follows the current model's LiveData, so later emissions set bit 2.
                updateLiveDataRegistration(1, subtitleLiveData);

                    if (subtitleLiveData != null) {
                        // read ViewModel.subtitle value
                        subtitleValue = (java.lang.String) subtitleLiveData.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The title text comes from the active-filters LiveData, not from the visibility one.
            TextViewBindingAdapter.setText(this.title, subtitleValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Visibility is applied to the whole container, so the title and icon are hidden
            // together.
            this.container.setVisibility(containerVisibility);
        }
    }
}
