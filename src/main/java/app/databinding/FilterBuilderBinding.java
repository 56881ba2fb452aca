/*
 * Binds a container layout to a TeamCountViewModel. It observes three LiveData values from the
 * model, records which of them changed as bits in mDirtyFlags, and on executeBindings recomputes
 * only the views those bits touch. setContent and invalidateAll set bits and request a rebind,
 * while LiveData changes arrive through onFieldChange keyed by the slot index given to
 * updateLiveDataRegistration. The bits are 0x1 team-count visibility, 0x2 session status, 0x4
 * counted-data flag, 0x8 model replaced and 0x10 full refresh. Clicks on the title text and the
 * icon come back through onItemClick with a position number and go to the current model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bindings.list.ViewBindings;
import app.listeners.PositionClickListener;
import app.bindingadapters.ViewClickKt;
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import resources.Ids;
import resources.Strings;
import app.stockcount.DifferenceListViewModel;
import app.teamcount3.TeamCountViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FilterBuilderBinding extends ComposeContainerBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Puts the two views that have an id but no binding expression into slots 8 and 9 of the
     * ten-slot array that mapBindings fills. Slot 0 holds the root and slots 1–7 hold the bound
     * views.
     */
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.filterBuilderCompose, 8);
        sViewsWithIds.put(Ids.filterBuilderFrame, 9);
    }

    private final ConstraintLayout root;

    /**
     * Both listeners call back into onItemClick with the number given in the constructor: 2 shows
     * the dialog and 1 requests a count, so these numbers must stay in step with that switch.
     */
    private final View.OnClickListener onFirstClick;

    private final View.OnClickListener onSecondClick;

    // Bit set of the bindings that still have to be executed.
    private long mDirtyFlags = -1L;

    public FilterBuilderBinding(
            DataBindingComponent component,
            View root
    ) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, sViewsWithIds));
    }

    private FilterBuilderBinding(
            DataBindingComponent component,
            View root,
            Object[] views
    ) {
        // The 3 is the number of observed LiveData slots, matching indices 0–2 in onFieldChange.
        // Each views[] entry is cast to the parameter type, so a layout change that moves a view
        // to another slot fails here with a ClassCastException.
        super(component, root, 3, (FrameLayout) views[9], (LinearLayout) views[5], (ComposeView) views[8], (FrameLayout) views[7], (TypeFacedTextView) views[6], (AppCompatImageView) views[2], (TypeFacedTextView) views[1], (FrameLayout) views[4], (FrameLayout) views[3]);

        contentLayout.setTag(null);
        headerFrame.setTag(null);
        titleText.setTag(null);
        iconImage.setTag(null);
        valueText.setTag(null);

        this.root = (ConstraintLayout) views[0];
        this.root.setTag(null);

        footerFrame1.setTag(null);
        footerFrame2.setTag(null);

        setRootTag(root);

        onFirstClick = new PositionClickListener(this, 0x2);
        onSecondClick = new PositionClickListener(this, 0x1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough for a full pass, because every mask tested in executeBindings
            // (0x19, 0x1a, 0x1c, 0x10) contains it. Assigning instead of OR-ing drops pending
            // partial bits, which the full pass covers anyway.
            mDirtyFlags = 0x10;
        }
        requestRebind();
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

    /**
     * index is the slot passed to updateLiveDataRegistration: 0 is team-count visibility, 1 is
     * session status and 2 is the counted-data flag. A true result makes the framework schedule a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int index, Object target, int prop) {
        switch (index) {
            case 0 :
                return onTeamCountVisibleChanged((LiveData<Boolean>) target, prop);
            case 1 :
                return onLoadingChanged((LiveData<DifferenceListViewModel.ViewState>) target, prop);
            case 2 :
                return onEnabledChanged((LiveData<Boolean>) target, prop);
        }

        return false;
    }

    private boolean onTeamCountVisibleChanged(LiveData<Boolean> dependency, int property) {
        // Only property id 0 sets the bit; any other id returns false and schedules nothing.
        if (property == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onLoadingChanged(LiveData<DifferenceListViewModel.ViewState> dependency, int property) {
        if (property == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onEnabledChanged(LiveData<Boolean> dependency, int property) {
        if (property == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setContent(TeamCountViewModel content) {
        // The model is stored before the bit is set, so the requested pass reads the new one. 0x8
        // is in all three LiveData masks, so every observer is re-registered against the new
        // model's LiveData.
        this.mContent = content;
        synchronized (this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        switch (position) {
            case 1: {
                TeamCountViewModel viewModel = mContent;

                if (viewModel != null) {
                    viewModel.onCountRequested();
                }

                break;
            }
            case 2: {
                TeamCountViewModel viewModel = mContent;

                if (viewModel != null) {
                    viewModel.showDialog();
                }

                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;

        // Snapshot and reset happen under the lock, so a change that arrives while views are being
        // written sets a fresh bit and triggers a later pass instead of being lost.
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }

        TeamCountViewModel contentValue = mContent;

        long initialDirty = dirty & 0x10L;
        if (initialDirty != 0 && initialDirty != 0) {
            if (FilterBuilderModule.INSTANCE.hasInstance()) {
                dirty |= 0x400L;
            } else {
                dirty |= 0x200L;
            }
        }

        boolean isTeamCountVisible;
        int footerVisibility;
        int headerVisibility;
        boolean hasCountedData;
        int contentVisible;

        // 0x1f means any of the five bits is set. When none is set, the locals keep their defaults
        // and no view is written, because every write below is gated by a mask inside 0x1f.
        if ((dirty & 0x1f) != 0) {

            // 0x19 means a full refresh, a new model or a team-count change. For example, a change
            // to the session-status LiveData sets only 0x2, so this block and the footer writes
            // are skipped.
            long teamCountDirty = dirty & 0x19L;
            if (teamCountDirty != 0) {
                LiveData<Boolean>
                        teamCountVisibleObserver = contentValue != null ? contentValue.getTeamCountVisible() : null;
                // Points slot 0 at the current model's LiveData, or clears it when there is no
                // model, so later changes reach onTeamCountVisibleChanged.
                updateLiveDataRegistration(0, teamCountVisibleObserver);

                // safeUnbox turns null into false, so a missing model or unset value hides the
                // footer. Otherwise footerFrame2 becomes 4 (View.INVISIBLE) and keeps its space.
                isTeamCountVisible = ViewDataBinding.safeUnbox(
                        teamCountVisibleObserver != null ? teamCountVisibleObserver.getValue() : null);

                if (teamCountDirty != 0) {
                    if (isTeamCountVisible) {
                        dirty |= 0x1000L;
                    } else {
                        dirty |= 0x800L;
                    }
                }

                footerVisibility = isTeamCountVisible ? 0 : 4;
            } else {
                // These defaults never reach a view: the footer values are applied only under
                // 0x19, and that mask always takes the branch above.
                footerVisibility = 0;
                isTeamCountVisible = false;
            }

            long sessionDirty = dirty & 0x1aL;
            if (sessionDirty != 0) {
                LiveData<DifferenceListViewModel.ViewState>
                        difflistObserver = contentValue != null ? contentValue.getSessionStatus() : null;
                updateLiveDataRegistration(1, difflistObserver);

                boolean isLoaded = (difflistObserver != null ? difflistObserver.getValue() : null)
                        instanceof DifferenceListViewModel.ViewState.Loaded;

                if (sessionDirty != 0) {
                    if (isLoaded) {
                        dirty |= 0x140L;
                    } else {
                        dirty |= 0xa0L;
                    }
                }

                // The two panels swap. A Loaded state shows contentLayout (0) and removes
                // headerFrame (8, View.GONE). A null value or any other state does the reverse.
                contentVisible = isLoaded ? 0 : 8;
                headerVisibility = isLoaded ? 8 : 0;
            } else {
                headerVisibility = 0;
                contentVisible = 0;
            }

            if ((dirty & 0x1c) != 0) {
                LiveData<Boolean> titleObserver = contentValue != null ? contentValue.getHasCountedData() : null;
                updateLiveDataRegistration(2, titleObserver);

                hasCountedData = ViewDataBinding.safeUnbox(titleObserver != null ? titleObserver.getValue() : null);
            } else {
                hasCountedData = false;
            }
        } else {
            hasCountedData = false;
            headerVisibility = 0;
            footerVisibility = 0;
            isTeamCountVisible = false;
            contentVisible = 0;
        }

        if ((dirty & 0x1a) != 0) {
            contentLayout.setVisibility(contentVisible);
            headerFrame.setVisibility(headerVisibility);
        }

        // This block runs only on a full refresh, so the title text, both click listeners and the
        // value text are set once, not on each data change.
        if ((dirty & 0x10) != 0) {
            String headerTitleValue = titleText.getResources().getString(Strings.dialogActionLabel);

            TextViewBindingAdapter.setText(titleText, headerTitleValue);
            ViewClickKt.setDebouncedClickListener(titleText, onFirstClick);
            ViewClickKt.setDebouncedClickListener(iconImage, onSecondClick);

            String valuetextValue;
            // hasInstance() is read only during a full refresh, so a later change to it shows only
            // after invalidateAll.
            if (FilterBuilderModule.INSTANCE.hasInstance()) {
                valuetextValue = valueText.getResources().getString(Strings.filterBuilderTitle);
            } else {
                valuetextValue = valueText.getResources().getString(Strings.defaultTitle);
            }
            TextViewBindingAdapter.setText(valueText, valuetextValue);
        }

        if ((dirty & 0x1c) != 0) {
            iconImage.setEnabled(hasCountedData);
        }

        if ((dirty & 0x19) != 0) {
            // footerFrame1 follows the flag through ViewBindings.setVisibleIf, while footerFrame2
            // takes the computed visible-or-invisible value.
            ViewBindings.setVisibleIf(footerFrame1, isTeamCountVisible);
            footerFrame2.setVisibility(footerVisibility);
        }
    }
}
