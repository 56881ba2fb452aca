/*
 * Binds a PrintViewModel to a search field row: the input shows the view model's minimum quantity
 * as text, and a tap on either layoutRoot or inputField requests a print. Two
 * PositionClickListener instances carry ids 1 and 2 and call back onItemClick, which reads the
 * current view model at tap time. setViewModel sets dirty bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings refreshes the text for either bit but attaches the listeners only on a full
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.R;
import app.bindingadapters.ViewClickKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.PositionClickListener;
import print2.PrintViewModel;

public class SearchFieldBinding extends EditTextBinding3 implements PositionClickListener.ItemClickCallback {

    /**
     * Only clear_text is found by id, in slot 3; slots 0 to 2 come from binding tags.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    private final LinearLayout root;
    private final View.OnClickListener mAppBindingPrintSearchFieldPositionClickListener0;
    private final View.OnClickListener mAppBindingPrintSearchFieldPositionClickListener1;
    private long mDirtyFlags;

    static {
        VIEW_IDS.put(R.id.clear_text, 3);
    }

    public SearchFieldBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private SearchFieldBinding(DataBindingComponent bindingComponent, View root1, Object[] bindings) {
        super(bindingComponent, root1, 0, (ConstraintLayout) bindings[1], (AppCompatEditText) bindings[2], (TypeFacedTextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.layoutRoot.setTag(null);
        this.inputField.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root1);
        // listeners
        mAppBindingPrintSearchFieldPositionClickListener0 = new PositionClickListener(this, 1);
        // Created before invalidateAll, so the first binding pass, which carries bit 0x2, has both
        // listeners to attach.
        mAppBindingPrintSearchFieldPositionClickListener1 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("all")
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(PrintViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        switch(position) {
            // Id 1 comes from layoutRoot and id 2 from inputField, as wired in executeBindings;
            // both ids run the same requestPrint call.
            case 1: {
                PrintViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestPrint();
                }
                break;
            }
            case 2: {
                PrintViewModel viewModel2 = mViewModel;
                boolean viewModelJavaLangObjectNull2 = false;
                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel2.requestPrint();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String valueJavaLangStringVar = null;
        PrintViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model shows "0"; getMinQuantity returning 5 gives "5".
            valueJavaLangStringVar = Integer.toString(viewModel != null ? viewModel.getMinQuantity() : 0);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listeners are final, so they need attaching only when the whole binding is
            // invalidated.
            ViewClickKt.setDebouncedClickListener(this.layoutRoot, mAppBindingPrintSearchFieldPositionClickListener0);
            ViewClickKt.setDebouncedClickListener(this.inputField, mAppBindingPrintSearchFieldPositionClickListener1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // text.
            TextViewBindingAdapter.setText(this.inputField, valueJavaLangStringVar);
        }
    }
}
