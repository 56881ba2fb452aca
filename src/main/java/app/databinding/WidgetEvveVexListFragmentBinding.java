/*
 * Binding for the option list widget that shows a header text taken from the option view model's
 * index. setViewModel marks bit 1 and invalidateAll marks bit 2. executeBindings reads the index
 * when either bit is set and passes it to the header text. The option list arrives from the base
 * class as the recycler view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.article.optionlist.OptionViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class WidgetEvveVexListFragmentBinding extends ListHeaderBinding2 {

    private static final SparseIntArray HEADER_KEYS = new SparseIntArray();
    private long pendingFlags;
    private final ConstraintLayout root;

    static {
        // The option list is found by id into slot 2; slot 0 is the root and slot 1 the header
        // text.
        HEADER_KEYS.put(R.id.option_list, 2);
    }

    public WidgetEvveVexListFragmentBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, HEADER_KEYS));
    }

    private WidgetEvveVexListFragmentBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (RecyclerView) objArr[2], (TypeFacedTextView) objArr[1]);
        this.pendingFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.root = constraintLayout;
        constraintLayout.setTag(null);
        this.headerText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(OptionViewModel optionViewModel) {
        this.viewModel = optionViewModel;
        synchronized (this) {
            // Bit 1 means a new model; nothing is observed, so only a new model or invalidateAll
            // triggers a rebind.
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.pendingFlags;
            this.pendingFlags = 0;
        }
        OptionViewModel optionViewModel = this.viewModel;
        int i = 0;
        // With no model the index stays 0; otherwise, for example, an index of 5 is passed on as
        // 5.
        if ((j & 3) != 0 && optionViewModel != null) {
            i = optionViewModel.getIndex();
        }
        if ((j & 3) != 0) {
            // The value goes to the int overload of setText, not to the string one.
            this.headerText.setText(i);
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
            // Bit 2 alone passes the mask 3 check, so a full rebind re-reads the index.
            this.pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
