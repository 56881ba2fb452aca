/*
 * Keeps the header views in step with the view model's LiveData of ArticleHeaderWidgetViewState.
 * setViewModel and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits and re-registers on the current model's getViewState LiveData. It
 * shows one panel per state subtype and copies the state's article description into both text
 * views. A later change of that LiveData reaches onFieldChange and sets bit 0, so another pass
 * runs.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.article.header.ArticleHeaderWidgetViewModel;
import com.galneto.retail.dravavex.widget.article.header.ArticleHeaderWidgetViewState;

public class WidgetArticleHeaderBindingImpl extends WidgetArticleHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = null;
    // bit 0: view state changed, bit 1: view model changed, bit 2: full rebind
    private long dirtyFlags;

    /**
     * Only fieldId 0 counts as a change of the observed LiveData; any other id returns false, sets
     * no bit and triggers no rebind.
     */
    private boolean onChangeViewState(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for an executeBindings pass.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 instead of OR-ing replaces any pending bits with the full-rebind bit,
            // which still passes the flags & 7 test in executeBindings.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, matching the single slot requested in the constructor
        // and the registration made in executeBindings.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewState((LiveData) object, fieldId);
    }

    public WidgetArticleHeaderBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings gathers the layout's six views into an array, and the private constructor
        // casts each index to its field.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Reading and clearing in one locked step means a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticleHeaderWidgetViewModel model = this.viewModel;
        // Mask 7 covers bits 0 to 2, so any state change, model change or full rebind refreshes
        // the views.
        long changed = flags & 7L;
        String description = null;
        int codeVisibility = 0;
        int loadingVisibility;
        int headerVisibility;
        if (changed != 0L) {
            LiveData<ArticleHeaderWidgetViewState> viewState = model != null ? model.getViewState() : null;
            // Moves observation to the current model's LiveData so later state updates reach
            // onFieldChange; a null argument leaves slot 0 observing nothing.
            updateLiveDataRegistration(0, viewState);
            // A null model, LiveData or value leaves all three subtype checks false.
            ArticleHeaderWidgetViewState value = viewState != null ? viewState.getValue() : null;
            boolean loading = value instanceof ArticleHeaderWidgetViewState.Loading;
            boolean noResults = value instanceof ArticleHeaderWidgetViewState.NoResults;
            boolean success = value instanceof ArticleHeaderWidgetViewState.Success;
            if (changed != 0L) {
                flags |= loading ? 256L : 128L;
            }
            if ((flags & 7L) != 0L) {
                flags |= noResults ? 64L : 32L;
            }
            if ((flags & 7L) != 0L) {
                flags |= success ? 16L : 8L;
            }
            if (value != null) {
                description = value.getArticleDescription();
            }
            // 0 is View.VISIBLE and 8 is View.GONE. Example: a Success value gives header 0 with
            // loading and code 8, while a null value gives 8 for all three and a null description.
            loadingVisibility = loading ? 0 : 8;
            codeVisibility = noResults ? 0 : 8;
            headerVisibility = success ? 0 : 8;
        } else {
            headerVisibility = 0;
            loadingVisibility = 0;
        }
        if ((flags & 7L) != 0L) {
            this.articleCodeLl.setVisibility(codeVisibility);
            this.articleHeaderCl.setVisibility(headerVisibility);
            this.articleLoadingLl.setVisibility(loadingVisibility);
            // Both text views get the same description, which is null whenever the state value is
            // null.
            TextViewBindingAdapter.setText(this.prepareArticleHeaderTitleTv, description);
            TextViewBindingAdapter.setText(this.targetedEpcTv, description);
        }
    }

    @Override
    public void setViewModel(@Nullable ArticleHeaderWidgetViewModel articleHeaderWidgetViewModel) {
        // The model is stored before bit 1 is set, so the pass requested below reads the new
        // model.
        this.viewModel = articleHeaderWidgetViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Reports the change under variable id 142, the same id that setVariable accepts for the
        // view model.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    private WidgetArticleHeaderBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Index mapping: 0 container, 1 loading list, 2 header list, 3 title text, 4 code list, 5
        // EPC text. One observable slot is requested for the view-state LiveData.
        super(dataBindingComponent, view, 1, (LinearLayout) bindings[4], (LinearLayout) bindings[2], (ConstraintLayout) bindings[0], (LinearLayout) bindings[1], (TypeFacedTextView) bindings[3], (TypeFacedTextView) bindings[5]);
        this.dirtyFlags = -1;
        this.articleCodeLl.setTag(null);
        this.articleHeaderCl.setTag(null);
        this.articleHeaderContainerCl.setTag(null);
        this.articleLoadingLl.setTag(null);
        this.prepareArticleHeaderTitleTv.setTag(null);
        this.targetedEpcTv.setTag(null);
        // setRootTag stores this binding on the root so it can be found from that view later.
        // invalidateAll then replaces the -1 flags with the full-rebind bit and schedules the
        // first pass.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 142 returns false, so the caller knows this binding has no such
        // variable; a value of the wrong type throws ClassCastException at the cast.
        if (142 != variableId) {
            return false;
        }
        setViewModel((ArticleHeaderWidgetViewModel) variable);
        return true;
    }
}
