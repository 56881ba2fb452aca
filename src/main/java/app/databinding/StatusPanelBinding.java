/*
 * Shows a store summary panel whose sections switch visibility with the DispositionResult held in
 * a StoreSummaryViewModel's results LiveData. executeBindings registers that LiveData as local
 * field 0, reads its current value and tests it against the Failed, Idle, Success and Empty
 * subtypes. The progress bar shows for Failed, the content layout for Success and the footer
 * layout for Idle, and the outer container stays visible unless the result is Empty. The same
 * result is passed to three SuggestionViews helpers that fill three text views. A LiveData
 * emission or setViewModel sets its bit and a rebind follows.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.resources.ResourceIds;
import app.suggestions.StoreSummaryViewModel;
import app.suggestions.SuggestionViews;
import dravavex.disposition.DispositionResult;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class StatusPanelBinding extends DetailBinding6 {

    private static final SparseIntArray viewIdSparseArray;
    static {
        // The six views with these ids are found by id into slots 7 to 12; slots 0 to 6 come from
        // binding tags.
        viewIdSparseArray = new SparseIntArray();
        viewIdSparseArray.put(ResourceIds.statusHeaderText, 7);
        viewIdSparseArray.put(ResourceIds.statusFooterText, 8);
        viewIdSparseArray.put(ResourceIds.statusLabelText, 9);
        viewIdSparseArray.put(ResourceIds.statusCountText, 10);
        viewIdSparseArray.put(ResourceIds.statusTitleText, 11);
        viewIdSparseArray.put(ResourceIds.statusDivider, 12);
    }
    private final LinearLayout container;
    /**
     * Bits: 1 results emitted, 2 new view model, 4 full invalidation; the higher bits are set only
     * on the local copy in executeBindings.
     */
    private long dirtyFlags = -1L;
    public StatusPanelBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 13, null, viewIdSparseArray));
    }
    private StatusPanelBinding(DataBindingComponent retailDataBindingComponent, View root, Object[] bindings) {
        // The base class receives all twelve child views; only the views found by tag are cleared
        // of their tags below, together with the root container, since the ones found by id carry
        // none.
        super(retailDataBindingComponent, root, 1, (ProgressBar) bindings[1], (ConstraintLayout) bindings[3], (TypeFacedTextView) bindings[7], (View) bindings[12], (TypeFacedTextView) bindings[10], (TypeFacedTextView) bindings[5], (TypeFacedTextView) bindings[9], (TypeFacedTextView) bindings[4], (TypeFacedTextView) bindings[11], (TypeFacedTextView) bindings[6], (ConstraintLayout) bindings[2], (TypeFacedTextView) bindings[8]);
        super.progressBar.setTag(null);
        super.contentLayout.setTag(null);
        super.priceText.setTag(null);
        super.oldPriceText.setTag(null);
        super.badgeText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        super.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Only field id 0 sets bit 1; returning true asks the base class for a rebind.
     */
    private boolean onChangeStateLiveData(LiveData<DispositionResult> StateLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public void setViewModel(StoreSummaryViewModel ViewModel) {
        super.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        DispositionResult viewModelResults = null;
        int viewModelResultsProgressBarKVisibility = 0;
        int viewModelResultsContentKVisibility = 0;
        int viewModelResultsContainerKVisibility = 0;
        int viewModelResultsFooterKVisibility = 0;
        boolean viewModelResultsFailedKIdle = false;
        boolean viewModelResultsIdleKIdle = false;
        boolean viewModelResultsSuccessKIdle = false;
        boolean viewModelResultsEmptyKIdle = false;
        LiveData<DispositionResult> viewModelResults1 = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.suggestions.StoreSummaryViewModel viewModel = super.viewModel;
        // Mask 7 covers every stored bit, so any emission, view model change or invalidation
        // recomputes the whole panel.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                // read viewModel.results
                viewModelResults1 = viewModel.getResults();
            }
            updateLiveDataRegistration(0, viewModelResults1);
            // With no view model or no LiveData, the result is null and every instanceof test
            // fails, so only the container stays visible, while the progress bar, content and
            // footer become GONE.
            if (viewModelResults1 != null) {
                // read viewModel.results.getValue()
                viewModelResults = viewModelResults1.getValue();
            } else {
                viewModelResults = null;
            }

            viewModelResultsFailedKIdle = viewModelResults instanceof DispositionResult.Failed;
            viewModelResultsIdleKIdle = viewModelResults instanceof DispositionResult.Idle;
            viewModelResultsSuccessKIdle = viewModelResults instanceof DispositionResult.Success;
            viewModelResultsEmptyKIdle = viewModelResults instanceof DispositionResult.Empty;
            if ((dirtyFlags & 7) != 0) {
                if (viewModelResultsFailedKIdle) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if ((dirtyFlags & 7) != 0) {
                if (viewModelResultsIdleKIdle) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if ((dirtyFlags & 7) != 0) {
                if (viewModelResultsSuccessKIdle) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if ((dirtyFlags & 7) != 0) {
                if (viewModelResultsEmptyKIdle) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }

            // Example: a Success result gives the progress bar GONE, the content VISIBLE, the
            // container VISIBLE and the footer GONE.
            viewModelResultsProgressBarKVisibility = viewModelResultsFailedKIdle ? View.VISIBLE : View.GONE;

            viewModelResultsContentKVisibility = viewModelResultsSuccessKIdle ? View.VISIBLE : View.GONE;

            // the container is hidden only for an empty result
            viewModelResultsContainerKVisibility = viewModelResultsEmptyKIdle ? View.GONE : View.VISIBLE;

            viewModelResultsFooterKVisibility = viewModelResultsIdleKIdle ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 7) != 0) {
            super.progressBar.setVisibility(viewModelResultsProgressBarKVisibility);
            super.contentLayout.setVisibility(viewModelResultsContentKVisibility);
            // The three helpers receive the raw result, null included, and decide for themselves
            // what each text view shows.
            SuggestionViews.bindName(super.priceText, viewModelResults);
            SuggestionViews.bindNameAndDefinition(super.oldPriceText, viewModelResults);
            SuggestionViews.bindDescription(super.badgeText, viewModelResults);
            this.container.setVisibility(viewModelResultsContainerKVisibility);
            super.footerLayout.setVisibility(viewModelResultsFooterKVisibility);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set, which mask 7 includes, so the first pass binds the whole panel.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int retailTypedViewDataBinderLocalFieldId, Object object, int fieldId) {
        // Slot 0 is the results LiveData registered in executeBindings.
        switch (retailTypedViewDataBinderLocalFieldId) {
            case 0: {
                return onChangeStateLiveData((LiveData<DispositionResult>)object, fieldId);
            }
        }
        return false;
    }
}
