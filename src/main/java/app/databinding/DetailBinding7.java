/*
 * Keeps a detail screen's views in step with the view model's view-state LiveData and sends three
 * debounced clicks back to that model. Setting the model, a LiveData change or invalidateAll each
 * set a bit in dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * and does only the work they select. Bits 0x1 (state changed), 0x2 (model replaced) and 0x4 (full
 * refresh) each refresh visibility and title, but only 0x4 attaches the click listeners, whose
 * source ids onItemClick maps to view-model calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import app.identify3.IdentifyViewModel;
import app.identify3.IdentifyViewState;
import app.listeners.PositionClickListener;
import app.resources.R;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class DetailBinding7 extends DetailBaseBinding2 implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that carry no binding expression are found by layout id and placed in fixed slots
        // 10 to 17 of the array mapBindings fills; the lower slots are filled from the layout's
        // own binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.container, 11);
        sViewsWithIds.put(R.id.frame_picker, 12);
        sViewsWithIds.put(R.id.frame_image, 13);
        sViewsWithIds.put(R.id.frame_headline, 14);
        sViewsWithIds.put(R.id.frame_description, 15);
        sViewsWithIds.put(R.id.frame_price, 16);
        sViewsWithIds.put(R.id.frame_action, 17);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TypeFacedTextView mboundView6;
    @NonNull
    private final TypeFacedTextView mboundView7;
    // listeners
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;

    public DetailBinding7(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots cover indices 0 to 17, which matches the highest index put into
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private DetailBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; executeBindings registers the view-state
        // LiveData as field 0.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (NestedScrollView) bindings[10]
            , (LinearLayout) bindings[11]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (LinearLayout) bindings[8]
            , (TypeFacedTextView) bindings[9]
            , (TypeFacedTextView) bindings[1]
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[13]
            , (FrameLayout) bindings[14]
            , (FrameLayout) bindings[15]
            , (FrameLayout) bindings[16]
            , (FrameLayout) bindings[17]
            );
        // Once the views are cached in fields, clearing their tags removes the markers the layout
        // used to locate them.
        this.locationBarFrame.setTag(null);
        this.locationWarningFrame.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TypeFacedTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TypeFacedTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.messageBarFrame.setTag(null);
        this.searchButtonFrame.setTag(null);
        this.inputButton.setTag(null);
        this.titleText.setTag(null);
        // Ties this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback7 = new PositionClickListener(this, 3);
        mCallback5 = new PositionClickListener(this, 1);
        mCallback6 = new PositionClickListener(this, 2);
        // Marks everything dirty and schedules the first pass, which fills the views and attaches
        // the listeners.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that setters and change callbacks write under; any set bit
        // means executeBindings still has work to do.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; 0x4 lies inside both refresh masks used in executeBindings,
            // so this bit alone forces every view update and the listener attachment.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits, and the next pass handles it instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IdentifyViewModel viewModel = this.viewModel;
        int viewStateTitle = 0;
        boolean viewStateShowMessageBar;
        boolean viewStateShowTechnicalDetails;
        boolean viewStateShowSearchButton;
        boolean viewStateShowLocationWarning;
        boolean viewStateHasTitle;
        boolean hideLocationBar;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<IdentifyViewState> viewStateLiveData = null;
            if (viewModel != null) {
                viewStateLiveData = viewModel.getViewStateLiveData();
            }
            // Registering again on every refresh means a replaced model's LiveData takes over
            // observation slot 0.
            updateLiveDataRegistration(0, viewStateLiveData);

            IdentifyViewState viewStateLiveDataValue = null;
            if (viewStateLiveData != null) {
                viewStateLiveDataValue = viewStateLiveData.getValue();
            }

            if (viewStateLiveDataValue != null) {
                viewStateShowMessageBar = viewStateLiveDataValue.getShowMessageBar();
                viewStateShowTechnicalDetails = viewStateLiveDataValue.getShowTechnicalDetails();
                viewStateShowSearchButton = viewStateLiveDataValue.getShowSearchButton();
                viewStateTitle = viewStateLiveDataValue.getTitle();
                viewStateShowLocationWarning = viewStateLiveDataValue.getShowLocationWarning();
            } else {
                viewStateShowLocationWarning = false;
                viewStateShowMessageBar = false;
                viewStateShowTechnicalDetails = false;
                viewStateShowSearchButton = false;
                viewStateTitle = 0;
            }
            // The title is a string resource id, resolved by getString below; only positive ids
            // count, so the fallback 0 means no title.
            viewStateHasTitle = viewStateTitle > 0;
            // hideLocationBar is the negation of showLocationWarning, so exactly one of
            // locationBarFrame and locationWarningFrame receives true.
            hideLocationBar = !viewStateShowLocationWarning;
            if ((dirtyFlags & 0x7L) != 0) {
                // flag 0x10: the title resource has to be resolved
                if (viewStateHasTitle) {
                    dirtyFlags |= 0x10L;
                } else {
                    // 0x8 marks the branch without a title, which leaves 0x10 clear so no resource
                    // lookup happens.
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            viewStateHasTitle = false;
            hideLocationBar = false;
            viewStateShowLocationWarning = false;
            viewStateShowMessageBar = false;
            viewStateShowTechnicalDetails = false;
            viewStateShowSearchButton = false;
        }
        // Example: a positive title id sets 0x10 and is resolved here through the root's Context;
        // a title of 0 leaves 0x10 clear, so the string stays null.
        String viewStateTitleString = ((dirtyFlags & 0x10L) != 0) ? this.getRoot().getContext().getString(viewStateTitle) : null;
        // Without a title the text falls back to the search_button string, while the same pass
        // gives setVisibleIf false for titleText.
        String titleTextValue = ((dirtyFlags & 0x7L) != 0)
                ? (viewStateHasTitle ? viewStateTitleString : this.titleText.getResources().getString(R.string.search_button))
                : null;
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindings.setVisibleIf(this.locationBarFrame, hideLocationBar);
            ViewBindings.setVisibleIf(this.locationWarningFrame, viewStateShowLocationWarning);
            ViewBindings.setVisibleIf(this.mboundView5, viewStateShowTechnicalDetails);
            ViewBindings.setVisibleIf(this.messageBarFrame, viewStateShowMessageBar);
            ViewBindings.setVisibleIf(this.searchButtonFrame, viewStateShowSearchButton);
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
            ViewBindings.setVisibleIf(this.titleText, viewStateHasTitle);
        }
        // Only the full-refresh bit attaches listeners; model or state changes keep the ones
        // already set on the views.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewClickKt.setDebouncedClickListener(this.mboundView6, this.mCallback5);
            ViewClickKt.setDebouncedClickListener(this.mboundView7, this.mCallback6);
            ViewClickKt.setDebouncedClickListener(this.inputButton, this.mCallback7);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Source ids come from the constructor: 1 is from mboundView6 (emitConfirm), 2 from
        // mboundView7 (emitRetry) and 3 from inputButton (emitInput); any other id, or a null
        // model, does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    IdentifyViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.emitInput();
                    }
                }
            } else {
                IdentifyViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.emitRetry();
                }
            }
        } else {
            IdentifyViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.emitConfirm();
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view-state LiveData, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStateLiveData((LiveData<IdentifyViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewStateLiveData(LiveData<IdentifyViewState> viewModelViewStateLiveData, int fieldId) {
        // Setting bit 0x1 and returning true tells the base class to schedule a rebind that
        // rereads the state.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable IdentifyViewModel viewModel) {
        // The new model is stored first; bit 0x2 then makes the next pass read its LiveData again
        // and register it in slot 0.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's own property before the rebind is requested.
        notifyPropertyChanged(118);
        super.requestRebind();
    }
}
