/*
 * Shows or hides the sizes widget from the view model's LiveData view state. setItemModel and
 * LiveData changes on slot 0 set dirty bits and request a rebind. executeBindings, on any dirty
 * bit, re-registers the observer, reads the current state, and sets the visibility of the progress
 * bar, the list and the root, plus the title on success. The constructor ends with invalidateAll,
 * so the first pass binds the initial state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.article5.ArticleListState;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import tallanix.TallaNixViewModel;

/**
 * Binds the sizes widget layout (layout_list_binding4) to a TallaNixViewModel. Slots 1 to 3 are
 * found by their binding_N tags, the borders and the loading row (4 to 6) by id. The view model's
 * view state (local field 0) gives the progress bar, list and root visibility and the title.
 */
public class ListBinding4Impl extends ListBinding4 {

    /**
     * Views with no binding tag are found by id and placed in slots 4 to 6 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_article_sizes_border, 4);
        sViewsWithIds.put(R.id.loading_sizes_ll, 5);
        sViewsWithIds.put(R.id.bottom_article_sizes_border, 6);
    }

    // Dirty bits: 0x1 view state changed, 0x2 view model replaced, 0x4 all.
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public ListBinding4Impl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: root 0, tagged 1 to 3, found by id 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ListBinding4Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base fields take their views in their declared order, not by slot number: bottom
        // border 6, loading row 5, progress 2, list 3, title 1, top border 4.
        super(bindingComponent, root, 1, (View) bindings[6], (LinearLayout) bindings[5], (ProgressBar) bindings[2],
            (RecyclerView) bindings[3], (TypeFacedTextView) bindings[1], (View) bindings[4]);
        mboundView0 = (ConstraintLayout) bindings[0];
        // Only the views found by binding tag carry one to clear; the three found by id are left
        // as they are.
        for (View tagged : new View[] {mboundView0, titleView, progressBar, recyclerView}) {
            tagged.setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItemModel(@Nullable TallaNixViewModel viewModel) {
        this.itemModel = viewModel;
        synchronized (this) {
            // 0x2 makes the next pass re-register the observer on the new model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of the whole value in slot 0 counts; returning true requests a rebind.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7 covers every bit, so any dirty pass rebinds all views together.
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        TallaNixViewModel viewModel = itemModel;
        LiveData<ArticleListState> viewState = viewModel != null ? viewModel.getViewStateLiveData() : null;
        // Moves the slot 0 observer to the current LiveData, or drops it when the model is null.
        updateLiveDataRegistration(0, viewState);
        ArticleListState state = viewState != null ? viewState.getValue() : null;
        // A null state, when there is no model or no value yet, hides both the progress bar and
        // the list and leaves the root visible.
        progressBar.setVisibility(state instanceof ArticleListState.Loading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(state instanceof ArticleListState.Success ? View.VISIBLE : View.GONE);
        // No sizes hide the whole widget, title and borders included.
        mboundView0.setVisibility(state instanceof ArticleListState.Empty ? View.GONE : View.VISIBLE);
        // Only Success sets the title; Loading, Empty and a null state keep whatever it showed
        // before.
        if (state instanceof ArticleListState.Success) {
            titleView.setText(((ArticleListState.Success) state).getTitle());
        }
    }
}
