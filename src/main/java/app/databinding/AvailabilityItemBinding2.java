/*
 * Shows an AssignStatusViewModel's current AssignmentStatus. While the status is blank a progress
 * bar is shown; otherwise a status image appears, and StateViewBinder applies the status text,
 * text colour, container styling and an optional chevron. The view model's state LiveData is
 * observed in local field slot 0, so a new value sets bit 0x1 and triggers a rebind without any
 * setter being called. Setting the view model marks 0x2 and invalidateAll sets 0x4, and any of the
 * three reruns the whole update. A tap on the root forwards the current status-bar input and state
 * to the view model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.assign.AssignStatusViewModel;
import app.assign.StateViewBinder;
import assignment.AssignmentStatus;
import assignment.CurrentStatusBarInput;
import app.bindingadapters.ViewClickKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import androidx.appcompat.content.res.AppCompatResources;
import resources.Drawables;

public class AvailabilityItemBinding2 extends ProgressImageItemBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener  {

    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no id-only views; all four bound views are found through their layout tags.
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout mboundView0;
    private final TypeFacedTextView mboundView3;
    // listeners
    private final View.OnClickListener mCallback2;

    public AvailabilityItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private AvailabilityItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field: the state LiveData in slot 0.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[1]
            , (ImageView) bindings[2]
            );
        this.progressBar.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TypeFacedTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setViewModel(AssignStatusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered field, so any other id reports no change.
            case 0 :
                return onChangeViewModelState((LiveData<AssignmentStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(LiveData<AssignmentStatus> ViewModelState, int fieldId) {
        // Only field id 0, the id that LiveData changes report, sets the state bit and asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        AssignStatusViewModel viewModel = mViewModel;
        Drawable tmpMboundView3TvShowChevronDrawable = null;
        AssignmentStatus viewModelStateGetValue = null;
        int progressBarVisibility = View.VISIBLE;
        int imageViewVisibility = View.VISIBLE;
        // Mask 0x7 covers a state change, a new view model and a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
                LiveData<AssignmentStatus> viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                }
                // Registering again on each pass moves the observer to the LiveData of a newly set
                // view model; a null view model leaves slot 0 with nothing to observe.
                updateLiveDataRegistration(0, viewModelState);

                if (viewModelState != null) {
                    // The value is read at bind time, and a null LiveData or a null value leaves
                    // the status null.
                    viewModelStateGetValue = viewModelState.getValue();
                }

                boolean viewModelStateShowChevron = false;
                if (viewModelStateGetValue != null) {
                    viewModelStateShowChevron = viewModelStateGetValue.isShowChevron();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateShowChevron) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // instanceof is false for null, so a missing status counts as not blank: the image
                // is shown and the progress bar hidden.
                boolean viewModelStateBlankStatus = viewModelStateGetValue instanceof AssignmentStatus.BlankStatus;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateBlankStatus) {
                        dirtyFlags |= 0x110L;
                }
                else {
                        dirtyFlags |= 0x88L;
                }
            }

                // Without the chevron the drawable stays null, which clears any end drawable left
                // over from an earlier status.
                if (viewModelStateShowChevron) {
                    tmpMboundView3TvShowChevronDrawable = AppCompatResources.getDrawable(mboundView3.getContext(), Drawables.chevron);
                }
                // a blank status shows the progress bar instead of the image
                imageViewVisibility = viewModelStateBlankStatus ? View.GONE : View.VISIBLE;
                progressBarVisibility = viewModelStateBlankStatus ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
            this.imageView.setVisibility(imageViewVisibility);
            // The same status, which may be null, is passed to all four StateViewBinder calls.
            StateViewBinder.setStatusIcon(this.imageView, viewModelStateGetValue);
            StateViewBinder.applyState(this.mboundView0, viewModelStateGetValue);
            TextViewBindingAdapter.setDrawableEnd(this.mboundView3, tmpMboundView3TvShowChevronDrawable);
            StateViewBinder.setStatusText(this.mboundView3, viewModelStateGetValue);
            StateViewBinder.setStatusTextColor(this.mboundView3, viewModelStateGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind; mCallback2 reads the view model and its LiveData at
            // tap time.
            ViewClickKt.setDebouncedClickListener(this.mboundView0, mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        AssignStatusViewModel viewModel = mViewModel;

        if (viewModel != null) {
            // The tap is dropped if the view model or either LiveData is missing, but a null value
            // inside either LiveData is still passed to onItemTapped.
            LiveData<CurrentStatusBarInput> viewModelStatusBarInput = viewModel.getStatusBarInput();
            if (viewModelStatusBarInput != null) {
                CurrentStatusBarInput statusBarInput = viewModelStatusBarInput.getValue();
                LiveData<AssignmentStatus> viewModelState = viewModel.getState();
                if (viewModelState != null) {
                    viewModel.onItemTapped(statusBarInput, viewModelState.getValue());
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
