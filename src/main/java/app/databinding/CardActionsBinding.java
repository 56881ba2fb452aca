/*
 * Fills three text views of a row from a source object and shows or hides three icons from a
 * LiveData flag held by the view model, while two click listeners forward taps to the listener in
 * mSort. Each setter stores its value, ORs one bit into mDirtyFlags under the instance lock and
 * requests a rebind. executeBindings then takes and clears those bits and redraws only the outputs
 * they cover. The LiveData is observed as local field 0, so its emissions come back through
 * onFieldChange and set bit 1. The constructor calls invalidateAll, so the first pass draws
 * everything and attaches the listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.articles.SuggestionsAdapter;
import app.articles.SuggestionsViewModel;
import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.listeners.PositionClickListener;
import app.articles.models.EvveVex;
import app.articles.models.StockSuggestion;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

/**
 * Binds a suggestion row. Texts come from an EvveVex, icon visibility from the view model's
 * LiveData, and clicks go to the SuggestionListener held in mSort. Bits 1 to 64 are LiveData
 * emission, sort, state, source, selection, view model and full rebind; bits from 128 up only live
 * within one pass.
 */
public class CardActionsBinding extends ArticleDetailBinding implements PositionClickListener.ItemClickCallback {
    /**
     * Maps view ids to their slots in the bindings array; filled in the static block and handed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Pending change bits, always read and written under the instance lock; -1 at construction,
     * then replaced by 64 in invalidateAll.
     */
    private long mDirtyFlags;
    private final ConstraintLayout rootView;

    @Override
    public void setSource(EvveVex source) {
        this.mSource = source;
        synchronized (this) {
            // Bit 8 is part of mask 72, so a new source redraws the three texts on the next pass.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setState(SuggestionsAdapter.ListEntry state) {
        this.mState = state;
        synchronized (this) {
            // Bit 4 sits in no mask that executeBindings checks, so no view is redrawn; the state
            // is only read when the row is clicked.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setSort(SuggestionsAdapter.SuggestionListener sort) {
        this.mSort = sort;
        synchronized (this) {
            // Bit 2 likewise changes no view; the next click uses the new listener because
            // onItemClick reads mSort at that moment.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setSelection(StockSuggestion selection) {
        this.selection = selection;
        synchronized (this) {
            // Bit 16 also redraws nothing; the selection is read only at click time.
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SuggestionsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 32 falls in mask 97, so the icon visibility is recomputed and the registration
            // moves to the new view model's LiveData.
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View clickedView) {
        switch (sourceId) {
            case 1:
                StockSuggestion selection = this.selection;
                SuggestionsAdapter.SuggestionListener listener = this.mSort;
                SuggestionsAdapter.ListEntry state = this.mState;
                if (listener != null) {
                    listener.onRowsToggled(state, selection);
                }
            default:
                break;
            case 2:
                selection = this.selection;
                listener = this.mSort;
                if (listener != null && selection != null) {
                    listener.onOptionSelected(selection.getOptionCode());
                }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the bits and clearing them in one locked step means a setter that runs during the
        // pass leaves fresh bits for a later pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        EvveVex source = this.mSource;
        SuggestionsViewModel viewModel = this.mViewModel;
        // Mask 72 is bit 8 (source) or bit 64 (full rebind).
        long sourceFlags = dirtyFlags & 72L;
        boolean showIcons = false;
        String colorText = null;
        String color;
        String commonCode;
        String name;
        boolean colorMissing;
        boolean commonCodeMissing;
        boolean nameMissing;
        // When neither bit is set, the strings stay null and the missing flags false; they go
        // unused because the text outputs are skipped too.
        if (sourceFlags != 0L) {
            if (source != null) {
                color = source.getColor();
                commonCode = source.getCommonCode();
                name = source.getName();
            } else {
                name = null;
                color = null;
                commonCode = null;
            }

            colorMissing = color == null;
            commonCodeMissing = commonCode == null;
            nameMissing = name == null;
            if (sourceFlags != 0L) {
                if (colorMissing) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            if ((dirtyFlags & 72L) != 0L) {
                if (commonCodeMissing) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            if ((dirtyFlags & 72L) != 0L) {
                if (nameMissing) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }
        } else {
            colorMissing = false;
            commonCodeMissing = false;
            nameMissing = false;
            name = null;
            color = null;
            commonCode = null;
        }

        // Mask 97 is bit 1 (LiveData emission), bit 32 (view model) or bit 64 (full rebind).
        long iconFlags = dirtyFlags & 97L;
        if (iconFlags != 0L) {
            LiveData metricIconsVisible;
            if (viewModel != null) {
                metricIconsVisible = viewModel.getMetricIconsVisible();
            } else {
                metricIconsVisible = null;
            }

            // Observes the LiveData as local field 0; passing null when there is no view model
            // drops any earlier observation.
            this.updateRegistration(0, metricIconsVisible);
            // The icons are shown while the metric icons are not visible; a missing value counts as false.
            showIcons = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(metricIconsVisible != null ? (Boolean) metricIconsVisible.getValue() : null));
        }

        long textFlags = dirtyFlags & 72L;
        String commonCodeText;
        String nameText;
        if (textFlags != 0L) {
            // Each null value is replaced by the missingValueText resource. For example, a null
            // source shows that text in all three views, while a source with only a null color
            // shows it just in titleText2.
            if (commonCodeMissing) {
                commonCodeText = this.subtitleText.getResources().getString(ResourceIds2.missingValueText);
            } else {
                commonCodeText = commonCode;
            }

            if (colorMissing) {
                colorText = this.titleText2.getResources().getString(ResourceIds2.missingValueText);
            } else {
                colorText = color;
            }

            if (nameMissing) {
                nameText = this.valueText.getResources().getString(ResourceIds2.missingValueText);
            } else {
                nameText = name;
            }
        } else {
            commonCodeText = null;
            nameText = null;
        }

        // Listeners are attached only on a full rebind. They need no refresh when sort, state or
        // selection change, because onItemClick reads those fields when the click happens.
        if ((dirtyFlags & 64L) != 0L) {
            ViewClickKt.setDebouncedClickListener(this.leftIcon, this.mCallback2);
            ViewClickKt.setDebouncedClickListener(this.rootView, this.mCallback1);
        }

        // titleText2 shows the color, subtitleText the common code and valueText the name.
        if (textFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText2, colorText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, commonCodeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, nameText);
        }

        // The three icons get the same value, so they always show or hide together.
        if (iconFlags != 0L) {
            ViewBindings.setVisibleIf(this.rightIcon, showIcons);
            ViewBindings.setVisibleIf(this.trailingIcon, showIcons);
            ViewBindings.setVisibleIf(this.endIcon, showIcons);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is pending, including the bits for state, sort and selection that
            // redraw nothing.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them: bit 64 is in every mask executeBindings
            // checks, so on its own it forces every output.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    private boolean onLiveDataChanged(LiveData<Boolean> metricIconsVisible, int fieldId) {
        // Only field id 0 marks bit 1 and reports a change; any other id returns false, so no
        // rebind follows.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observable this binding registers, matching the count of 1
        // passed to the superclass constructor.
        switch (localFieldId) {
            case 0:
                return this.onLiveDataChanged((LiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    static {
        // Slots 8, 9 and 10 are filled by looking up these ids.
        sViewsWithIds.put(ResourceIds.cardActionsFirstIcon, 8);
        sViewsWithIds.put(ResourceIds.cardActionsSecondIcon, 9);
        sViewsWithIds.put(ResourceIds.cardActionsThirdIcon, 10);
    }

    public CardActionsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and collects its views into an array of 11 slots, using
        // sViewsWithIds for the views it finds by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private CardActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; the casts fix which array slot becomes
        // which superclass view field.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[10], (TypeFacedTextView) bindings[3], (AppCompatImageView) bindings[9], (TypeFacedTextView) bindings[4], (TypeFacedTextView) bindings[2], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[6]);
        // All bits stay set until invalidateAll below narrows them to 64.
        this.mDirtyFlags = -1L;
        // Clears the tags on the views now that they are mapped.
        this.leftIcon.setTag(null);
        this.titleText2.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.rightIcon.setTag(null);
        this.trailingIcon.setTag(null);
        this.endIcon.setTag(null);
        this.setRootTag(root);
        // Id 2 goes to the left icon and id 1 to the root view in executeBindings; the id picks
        // the case in onItemClick.
        this.mCallback2 = new PositionClickListener(this, 2);
        this.mCallback1 = new PositionClickListener(this, 1);
        // Requests the first pass, which draws the texts and icons and attaches both listeners.
        this.invalidateAll();
    }
}
