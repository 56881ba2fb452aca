/*
 * Binds one SortableRefillArticle to a row with a title and two RefillSuggestionsView panels. The
 * sort key becomes the title, the stock and refill quantities go to the first panel, and the
 * quantity and on-display quantity go to the second. setViewModel stores the article, marks bit
 * 0x1 and requests a rebind. executeBindings snapshots and clears the bits; when either the
 * article bit or the full-rebind bit 0x2 is set, it reads all five values and pushes them to the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.articles.SortableRefillArticle;

import com.galneto.retail.dravavex.refill.RefillSuggestionsView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class RefillSuggestionsBinding extends SingleItemBinding {

    /**
     * Null because no view is located by id alone; all four are found through their tags.
     */
    private static final SparseIntArray viewIndexes = null;

    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final RefillSuggestionsView firstSuggestions;
    private final TypeFacedTextView titleView;
    private final RefillSuggestionsView secondSuggestions;
    public RefillSuggestionsBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root layout at 0 and the three child views at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }
    private RefillSuggestionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstSuggestions = (RefillSuggestionsView) bindings[1];
        this.firstSuggestions.setTag(null);
        this.titleView = (TypeFacedTextView) bindings[2];
        this.titleView.setTag(null);
        this.secondSuggestions = (RefillSuggestionsView) bindings[3];
        this.secondSuggestions.setTag(null);
        setRootTag(root);
        // This comes last so the first pass sees every view field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full rebind; it is inside the 0b11 mask, so it refreshes every view.
            dirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The article is not observed, so changes inside it appear only after setViewModel or
        // invalidateAll runs again.
        return false;
    }

    @Override
    public void setViewModel(SortableRefillArticle viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0b1L;
        }
        // Observers are notified of the property id before the rebind is scheduled; the views
        // change later, in executeBindings.
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and zeroed under the lock, so a setViewModel call arriving
            // mid-pass keeps its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelSortKey = null;
        SortableRefillArticle viewModel = this.viewModel;
        int viewModelStockQuantity = 0;
        // Integer, not int: the refill quantity can be null and is handed to the first panel as
        // such.
        Integer viewModelRefillQuantity = null;
        int viewModelQuantity = 0;
        int viewModelOnDisplayQuantity = 0;
        if ((dirtyFlags & 0b11L) != 0) {

                    // A null article leaves the defaults: a null sort key, zero for the three int
                    // quantities and a null refill quantity.
                    if (viewModel != null) {
                        // read viewModel.sortKey
                        viewModelSortKey = viewModel.getSortKey();
                        // read viewModel.quantity
                        viewModelQuantity = viewModel.getQuantity();
                        // read viewModel.onDisplayQuantity
                        viewModelOnDisplayQuantity = viewModel.getOnDisplayQuantity();
                        // read viewModel.stockQuantity
                        viewModelStockQuantity = viewModel.getStockQuantity();
                        // read viewModel.refillQuantity
                        viewModelRefillQuantity = viewModel.getRefillQuantity();
                    }
            }
        // This uses the same mask as the read block, so each pass writes all five values from one
        // article.
        if ((dirtyFlags & 0b11L) != 0) {
            this.firstSuggestions.setQuantity(viewModelStockQuantity);
            this.firstSuggestions.setRefillQuantity(viewModelRefillQuantity);
            TextViewBindingAdapter.setText(this.titleView, viewModelSortKey);
            this.secondSuggestions.setQuantity(viewModelQuantity);
            this.secondSuggestions.setOnDisplayQuantity(viewModelOnDisplayQuantity);
        }
    }
}
