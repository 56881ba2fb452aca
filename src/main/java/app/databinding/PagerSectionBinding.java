/*
 * Binds a StatusViewModel to a pager section. It shows a title from a string resource and a frame
 * that is visible only for the COUNT use case. A text view and an image view take their enabled
 * state from the view model's buttons-enabled LiveData, and their click listeners use this binding
 * as callback, so onItemClick forwards to the view model. setPagerState and LiveData changes OR
 * bits into dirtyFlags and schedule a rebind; executeBindings takes and clears them under the lock
 * and refreshes only the matching views (1 enabled LiveData, 2 view model, 4 full rebind).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.listeners.PositionClickListener;
import app.bindingadapters.ViewClickKt;
import pager.StatusViewModel;
import resources.Ids;
import app.inventory.sync.OffsiteUseCase;

public class PagerSectionBinding extends PagerComposeBinding implements PositionClickListener.ItemClickCallback {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final View.OnClickListener firstClickListener;

    @NonNull
    private final View.OnClickListener secondClickListener;

    /**
     * Maps three view ids to slots 5 to 7 of the mapBindings array; these slots reach the
     * superclass as the ComposeView, ViewPager2 and LinearLayout and get no tag clearing below.
     */
    private static final SparseIntArray noViewIds = new SparseIntArray();
    static {
        noViewIds.put(Ids.pagerCompose, 5);
        noViewIds.put(Ids.pager, 6);
        noViewIds.put(Ids.pagerContainer, 7);
    }

    // Pending-change bits; 4 requests a full rebind.
    private long dirtyFlags = -1L;

    public PagerSectionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, noViewIds));
    }

    private PagerSectionBinding(@Nullable DataBindingComponent component, @NonNull View root,
            Object[] localFieldCount) {
        // One local field: slot 0, which executeBindings registers to getButtonsEnabled.
        super(component, root, 1, (LinearLayout) localFieldCount[7],
                (TypeFacedTextView) localFieldCount[4], (ComposeView) localFieldCount[5],
                (FrameLayout) localFieldCount[3], (ViewPager2) localFieldCount[6],
                (AppCompatImageView) localFieldCount[2], (TypeFacedTextView) localFieldCount[1]);
        this.textView.setTag((Object) null);
        this.frame.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) localFieldCount[0];
        this.rootLayout.setTag((Object) null);
        this.imageView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.setRootTag(root);
        // The text view gets the listener built with 2 and the image view the one built with 1;
        // onItemClick maps 1 to onImageClick and 2 to onTextClick.
        this.firstClickListener = new PositionClickListener(this, 2);
        this.secondClickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    private boolean onStateChanged(LiveData<?> liveData, int fieldId) {
        // Only field id 0, the id a LiveData change reports, sets bit 1; bit 1 sits only in mask
        // 7, so only the enabled state is refreshed.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        }
    }

    @Override
    public void setPagerState(@Nullable StatusViewModel state) {
        this.pagerState = state;
        synchronized (this) {
            // Bit 2 falls in masks 7 and 6, so the enabled LiveData, the use case and the title
            // are all re-read.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int flag, View view) {
        StatusViewModel viewModel;
        switch (flag) {
            case 1:
                viewModel = this.pagerState;
                if (viewModel != null) {
                    viewModel.onImageClick();
                }
                break;
            case 2:
                viewModel = this.pagerState;
                if (viewModel != null) {
                    viewModel.onTextClick();
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing under the lock lets a change made during this pass set new bits and get a
            // later pass.
            this.dirtyFlags = 0L;
        }
        StatusViewModel viewModel = this.pagerState;
        boolean enabled = false;
        int frameVisibility = 0;
        int titleRes = 0;

        // Mask 7 is 1|2|4 and 6 is 2|4; a bare LiveData change (flags 1) re-reads only enabledData
        // and skips the use case and title.
        if ((7L & dirtyFlags) != 0L) {
            if ((6L & dirtyFlags) != 0L) {
                OffsiteUseCase useCase;
                if (viewModel != null) {
                    useCase = viewModel.getUseCase();
                    titleRes = viewModel.getTitleRes();
                } else {
                    useCase = null;
                    titleRes = 0;
                }

                // The frame is only shown for the count use case.
                boolean isCount = useCase == OffsiteUseCase.COUNT;
                dirtyFlags |= isCount ? 16L : 8L;
                // With a null view model the use case is null, so the frame is GONE; for COUNT it
                // is VISIBLE.
                frameVisibility = isCount ? View.VISIBLE : View.GONE;
            }

            LiveData<Boolean> enabledData = viewModel != null ? viewModel.getButtonsEnabled() : null;
            // Re-registering slot 0 on every pass follows a replaced view model to its new
            // LiveData; a null value unboxes to false, disabling both views.
            this.updateLiveDataRegistration(0, enabledData);
            enabled = ViewDataBinding.safeUnbox(enabledData != null ? enabledData.getValue() : null);
        }

        if ((7L & dirtyFlags) != 0L) {
            this.textView.setEnabled(enabled);
            this.imageView.setEnabled(enabled);
        }

        if ((4L & dirtyFlags) != 0L) {
            // Listeners are attached only on a full rebind (bit 4), which the constructor requests
            // through invalidateAll.
            ViewClickKt.setDebouncedClickListener(this.textView, this.firstClickListener);
            ViewClickKt.setDebouncedClickListener(this.imageView, this.secondClickListener);
        }

        if ((6L & dirtyFlags) != 0L) {
            this.frame.setVisibility(frameVisibility);
            this.titleView.setText(titleRes);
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
            // Assigns bit 4, which lies in masks 7, 6 and 4, so the next pass refreshes every view
            // and click listener.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int value) {
        switch (index) {
            case 0:
                return this.onStateChanged((LiveData<?>) object, value);
            default:
                return false;
        }
    }
}
