/*
 * Keeps a detail screen in step with a PriraLorViewModel item through a bit set of pending
 * changes. Each observed LiveData owns one bit in mDirtyFlags, the item owns another, and 0x20
 * stands for a full rebind. Observer callbacks reach onFieldChange, which sets the matching bit,
 * while setItem and invalidateAll set theirs and ask for a rebind. executeBindings then takes and
 * clears the bits under the lock and re-reads and re-registers only the LiveData whose bits are
 * set. It writes the title text, visibility and the icon's enabled state, and it attaches the
 * click listeners only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import app.listeners.PositionClickListener;
import app.priralor.PriraLorViewModel;
import app.resources.PluralIds;
import app.resources.ResourceIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Data binding for a detail screen driven by a PriraLorViewModel. It observes four LiveData
 * values and sends clicks from four views to onItemClick.
 */
public class ItemDetailBinding extends BasePagerBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Ids of views with no binding expressions, mapped to slots 6 to 9 of the array that
     * mapBindings fills. Slots 0 to 5 hold the root and the tagged views cast in the constructor.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ResourceIds.detailTitle, 6);
        viewIdMap.put(ResourceIds.composeView, 7);
        viewIdMap.put(ResourceIds.detailPager, 8);
        viewIdMap.put(ResourceIds.detailContent, 9);
    }

    private final ConstraintLayout root;

    private final FrameLayout noticeContainer;

    private final FrameLayout readerContainer;

    private final android.view.View.OnClickListener firstClickListener;

    private final android.view.View.OnClickListener thirdClickListener;

    private final android.view.View.OnClickListener secondClickListener;

    private final android.view.View.OnClickListener fourthClickListener;

    /**
     * Bits are 0x1 reader loading, 0x2 has items, 0x4 session state, 0x8 notice loading, 0x10 item
     * and 0x20 full rebind. The starting value -1 is replaced by 0x20 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns a 10-slot array of views, found by
        // their binding tags or by the ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, one per LiveData, matching the ids 0 to 3
        // passed to updateLiveDataRegistration.
        super(bindingComponent, root, 4, (TypeFacedTextView) bindings[2], (LinearLayout) bindings[9], (ComposeView) bindings[7], (ViewPager2) bindings[8], (TypeFacedTextView) bindings[3], (AppCompatImageView) bindings[1], (TypeFacedTextView) bindings[6]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.noticeContainer = (FrameLayout) bindings[4];
        this.noticeContainer.setTag(null);
        this.readerContainer = (FrameLayout) bindings[5];
        this.readerContainer.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new PositionClickListener(this, 2);
        thirdClickListener = new PositionClickListener(this, 4);
        secondClickListener = new PositionClickListener(this, 3);
        fourthClickListener = new PositionClickListener(this, 1);
        // Sets the full-rebind bit and schedules the first executeBindings, which attaches the
        // listeners just created.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so any pending bits are dropped. Nothing is lost, because
            // 0x20 lies inside every mask that executeBindings tests and all values are
            // recomputed.
            mDirtyFlags = 0x20L;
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

    @Override
    public void setItem(@Nullable PriraLorViewModel Item) {
        // The item is stored before the bit is set. Bit 0x10 falls inside each of 0x31, 0x32, 0x34
        // and 0x38, so a new item makes executeBindings fetch and re-register all four LiveData,
        // replacing the old item's registrations.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is reader loading, 1 has
        // items, 2 session state and 3 notice loading. Returning true asks the framework for a
        // rebind, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onReaderLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onHasItemsChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onSessionStateChanged((LiveData<Integer>) object, fieldId);
            case 3 :
                return onNoticeLoadingChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onReaderLoadingChanged(LiveData<Boolean> ViewModelReaderLoading, int fieldId) {
        // Only fieldId 0 marks the reader-loading bit; other ids return false and cause no rebind.
        // The other three handlers follow the same pattern for their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onHasItemsChanged(LiveData<Boolean> ViewModelHasItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSessionStateChanged(LiveData<Integer> ViewModelSessionState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onNoticeLoadingChanged(LiveData<Boolean> ViewModelNoticeLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int id, android.view.View callbackArg_0) {
        switch(id) {
            case 1: {
                PriraLorViewModel presenter = mItem;
                if (presenter != null) {
                     presenter.onReload();
                }
                break;
            }
            case 2: {
                PriraLorViewModel presenter = mItem;
                if (presenter != null) {
                     presenter.onRetry();
                }
                break;
            }
            case 3: {
                PriraLorViewModel presenter = mItem;
                if (presenter != null) {
                     presenter.resetLoading();
                }
                break;
            }
            case 4: {
                PriraLorViewModel presenter = mItem;
                if (presenter != null) {
                     presenter.resetLoading();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being written therefore sets a fresh bit and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PriraLorViewModel item = mItem;
        java.lang.Boolean nullBoolean = null;
        boolean viewModelReaderLoadingGetValue;
        boolean viewModelHasItemsGetValue;
        boolean viewModelSessionStateGetValueGreaterThan0;
        java.lang.String sessionStateQuantityString;
        boolean viewModelNoticeLoadingGetValue;

        // 0x3f covers all six bits. If none of them is set, every value keeps its default and no
        // view is touched below.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is the reader-loading bit plus the item and full-rebind bits. For example,
            // setItem alone leaves 0x10, which matches this mask and the three below, so all four
            // LiveData are read again.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> viewModelReaderLoading;
                if (item != null) {
                    // read item.getReaderLoading()
                    viewModelReaderLoading = item.getReaderLoading();
                } else {
                    viewModelReaderLoading = null;
                }
                // Moves observation in slot 0 from the previous LiveData to this one, or drops it
                // when the LiveData is null, so later changes reach onFieldChange with id 0.
                // safeUnbox then turns a null LiveData or a null value into false.
                updateLiveDataRegistration(0, viewModelReaderLoading);
                // read safeUnbox(ViewModel.readerLoading.getValue())
                viewModelReaderLoadingGetValue = ViewDataBinding.safeUnbox(viewModelReaderLoading != null ? viewModelReaderLoading.getValue() : null);
            } else {
                // This default never reaches a view, because the reader container is written under
                // the same 0x31 mask.
                viewModelReaderLoadingGetValue = false;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Boolean> viewModelHasItems;
                if (item != null) {
                    // read item.getHasItems()
                    viewModelHasItems = item.getHasItems();
                } else {
                    viewModelHasItems = null;
                }
                // Has items uses the same slot handling in slot 1. A missing value unboxes to
                // false and leaves the icon disabled below.
                updateLiveDataRegistration(1, viewModelHasItems);
                // read safeUnbox(ViewModel.hasItems.getValue())
                viewModelHasItemsGetValue = ViewDataBinding.safeUnbox(viewModelHasItems != null ? viewModelHasItems.getValue() : null);
            } else {
                viewModelHasItemsGetValue = false;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<Integer> viewModelSessionState;
                if (item != null) {
                    // read item.getSessionState()
                    viewModelSessionState = item.getSessionState();
                } else {
                    viewModelSessionState = null;
                }
                updateLiveDataRegistration(2, viewModelSessionState);
                // read safeUnbox(ViewModel.sessionState.getValue())
                int viewModelSessionStateGetValue = ViewDataBinding.safeUnbox(viewModelSessionState != null ? viewModelSessionState.getValue() : null);
                // read ViewModel.sessionState.getValue() > 0
                viewModelSessionStateGetValueGreaterThan0 = viewModelSessionStateGetValue > 0;
                this.titleView.getResources().getQuantityString(PluralIds.countPlurals, viewModelSessionStateGetValue, Integer.valueOf(viewModelSessionStateGetValue));
                // The count picks the plural form and fills its placeholder. A null LiveData or
                // value unboxes to 0, which still yields a string, but the title is then hidden
                // because 0 is not greater than 0.
                sessionStateQuantityString = this.titleView.getResources().getQuantityString(PluralIds.countPlurals, viewModelSessionStateGetValue, Integer.valueOf(viewModelSessionStateGetValue));
            } else {
                sessionStateQuantityString = null;
                viewModelSessionStateGetValueGreaterThan0 = false;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> viewModelNoticeLoading;
                if (item != null) {
                    // read item.getNoticeLoading()
                    viewModelNoticeLoading = item.getNoticeLoading();
                } else {
                    viewModelNoticeLoading = null;
                }
                // Notice loading uses slot 3. nullBoolean is null, so a missing LiveData also
                // unboxes to false.
                updateLiveDataRegistration(3, viewModelNoticeLoading);
                // read safeUnbox(ViewModel.noticeLoading.getValue())
                viewModelNoticeLoadingGetValue = ViewDataBinding.safeUnbox(viewModelNoticeLoading != null ? viewModelNoticeLoading.getValue() : nullBoolean);
            } else {
                viewModelNoticeLoadingGetValue = false;
            }
        } else {
            // None of the six bits is set. These defaults go unused because every write below sits
            // behind a narrower mask.
            sessionStateQuantityString = null;
            viewModelNoticeLoadingGetValue = false;
            viewModelReaderLoadingGetValue = false;
            viewModelHasItemsGetValue = false;
            viewModelSessionStateGetValueGreaterThan0 = false;
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, sessionStateQuantityString);
            ViewBindings.setVisibleIf(this.titleView, viewModelSessionStateGetValueGreaterThan0);
        }
        // The listeners are final fields, so they are attached only on a full rebind. setItem does
        // not reattach them because they read mItem at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            // The subtitle sends id 2 (onRetry), the notice container sends 3 and the reader
            // container sends 4 (both resetLoading), and the icon sends 1 (onReload).
            ViewClickKt.setDebouncedClickListener(this.subtitleView, firstClickListener);
            ViewClickKt.setDebouncedClickListener(this.noticeContainer, secondClickListener);
            ViewClickKt.setDebouncedClickListener(this.readerContainer, thirdClickListener);
            ViewClickKt.setDebouncedClickListener(this.iconView, fourthClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            ViewBindings.setVisibleIf(this.noticeContainer, viewModelNoticeLoadingGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ViewBindings.setVisibleIf(this.readerContainer, viewModelReaderLoadingGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The icon is enabled only while has items is true; a null item or a null value
            // disables it.
            this.iconView.setEnabled(viewModelHasItemsGetValue);
        }
    }
}
