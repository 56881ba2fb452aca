/*
 * Binding for the prepare-for-article widget that switches which of its views are shown according
 * to the current search result state. The view state LiveData is observed in slot 0 and marks bit
 * 1. setViewModel marks bit 2 and invalidateAll marks bit 4. executeBindings re-registers the
 * observer, reads the state and sets the visibility of the title, subtitle, loading bar, empty
 * text and result list. Each is shown or gone depending on whether the state is Idle, Empty,
 * Success or Error.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.items.SearchResult;
import app.prepare.widget.PrepareWidgetViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class WidgetPrepareForArticleBinding extends ArticleListBinding {

    private static final SparseIntArray PROGRESS_KEYS = new SparseIntArray();
    private long pendingFlags;
    private final LinearLayout root;

    static {
        // The divider is found by id into slot 6; slots 0 to 5 are found through binding tags.
        PROGRESS_KEYS.put(R.id.prepare_divider, 6);
    }

    public WidgetPrepareForArticleBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, PROGRESS_KEYS));
    }

    private WidgetPrepareForArticleBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Base constructor order is title, subtitle, loading bar, empty text, list, divider, which
        // maps to array slots 1, 4, 2, 3, 5 and 6.
        super(dataBindingComponent, view, 1, (TypeFacedTextView) objArr[1], (TypeFacedTextView) objArr[4], (ProgressBar) objArr[2], (TypeFacedTextView) objArr[3], (RecyclerView) objArr[5], (View) objArr[6]);
        this.pendingFlags = -1;
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.loadingBar.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.root = linearLayout;
        linearLayout.setTag(null);
        this.emptyText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onStateChanged(LiveData<SearchResult> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(PrepareWidgetViewModel prepareWidgetViewModel) {
        this.mViewModel = prepareWidgetViewModel;
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        int i;
        int i2;
        int i3;
        int i4;
        int i5;
        int i6;
        synchronized (this) {
            j = this.pendingFlags;
            this.pendingFlags = 0;
        }
        PrepareWidgetViewModel prepareWidgetViewModel = this.mViewModel;
        long j2 = j & 7;
        if (j2 != 0) {
            LiveData<SearchResult> viewState = prepareWidgetViewModel != null ? prepareWidgetViewModel.getViewState() : null;
            updateLiveDataRegistration(0, viewState);
            SearchResult state = viewState != null ? viewState.getValue() : null;
            // A null state fails every instanceof test, so all four flags are false.
            boolean z = state instanceof SearchResult.Idle;
            boolean z2 = state instanceof SearchResult.Empty;
            boolean z3 = state instanceof SearchResult.Success;
            boolean z4 = state instanceof SearchResult.Error;
            if (j2 != 0) {
                // These higher bits only record which branch each test took; the visibility step
                // below checks only the low three bits.
                j |= z ? 1024 : 512;
            }
            if ((j & 7) != 0) {
                j |= z2 ? 16 : 8;
            }
            if ((j & 7) != 0) {
                j |= z3 ? 4160 : 2080;
            }
            if ((j & 7) != 0) {
                j |= z4 ? 256 : 128;
            }
            // Here 0 is View.VISIBLE and 8 is View.GONE: the loading bar shows only on Idle, the
            // empty text only on Empty and the list only on Success, while the title shows on
            // anything but Success.
            i3 = z ? 0 : 8;
            i2 = z2 ? 0 : 8;
            i = z3 ? 0 : 8;
            int i7 = z3 ? 8 : 0;
            // The subtitle shows only on Error; for example, a Success state gives title 8,
            // subtitle 8, loading 8, empty 8 and list 0.
            if (z4) {
                i5 = i2;
                i6 = 0;
                i4 = i;
                i = i7;
            } else {
                i5 = i2;
                i6 = 8;
                i4 = i;
                i = i7;
            }
        } else {
            // These defaults are never applied, because the visibility step runs under the same
            // mask 7 condition as the branch above.
            i = 0;
            i2 = 0;
            i3 = 0;
            i4 = 0;
            i5 = 0;
            i6 = 0;
        }
        if ((j & 7) != 0) {
            this.titleText.setVisibility(i);
            this.subtitleText.setVisibility(i6);
            this.loadingBar.setVisibility(i3);
            this.emptyText.setVisibility(i5);
            this.recyclerView.setVisibility(i4);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes the mask 7 check, so a full rebind re-reads the state and
            // reapplies every visibility.
            this.pendingFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onStateChanged((LiveData) obj, i2);
    }
}
