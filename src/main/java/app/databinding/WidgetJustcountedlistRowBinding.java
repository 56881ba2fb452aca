/*
 * Maps the root LinearLayout and two text views, keeps the row's values in fields, and shows name
 * and timestamp through executeBindings. The name and timestamp setters set dirty bits and request
 * a rebind. setGtin and setViewModel only store their values, because the long-press callback
 * reads them when it fires. executeBindings takes and clears the bits under the lock, updates only
 * the texts whose own bit or the full-rebind bit 0x4 is set, and attaches the long-click listener
 * on a full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.dravavex.view.TypeFacedTextView;
import widget.justcounted.JustCountedListViewModel;

/**
 * Row of the just-counted list (widget_justcounted_listrow): the article name and the time it was
 * counted; a long press hands the row's GTIN to the view model. Dirty bits: 0x1 is name, 0x2 is
 * timestamp, 0x4 is a full rebind; gtin and viewModel are read at press time.
 */
public class WidgetJustcountedlistRowBinding extends ViewDataBinding implements com.galneto.retail.dravavex.generated.callback.OnLongClickListener.Listener {

    public final TypeFacedTextView itemName;
    public final TypeFacedTextView itemDate;
    private final LinearLayout mboundView0;
    /**
     * Built once in the constructor; it forwards long presses to _internalCallbackOnLongClick with
     * source id 1.
     */
    private final View.OnLongClickListener mCallback1;
    protected String name;
    protected String timestamp;
    protected String gtin;
    protected JustCountedListViewModel viewModel;

    public WidgetJustcountedlistRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private WidgetJustcountedlistRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemName = (TypeFacedTextView) bindings[1];
        this.itemName.setTag(null);
        this.itemDate = (TypeFacedTextView) bindings[2];
        this.itemDate.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnLongClickListener(this, 1);
        // Sets 0x4, so the first pass fills both texts and attaches the long-click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public String getGtin() {
        return gtin;
    }

    public void setGtin(String gtin) {
        // No dirty bit and no rebind, because nothing shown depends on the GTIN; a new value only
        // changes what the next long press sends.
        this.gtin = gtin;
    }

    public JustCountedListViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(JustCountedListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x5 is the name bit plus full rebind. For example, after setName alone the bits are
        // 0x1, so only itemName is updated and itemDate keeps its text.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.itemName, name);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.itemDate, timestamp);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind, since mCallback1 is final and a value change does
            // not alter the listener.
            this.mboundView0.setOnLongClickListener(mCallback1);
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0) {
        // With no view model the press is not consumed.
        JustCountedListViewModel viewModel = this.viewModel;
        // The view model's answer becomes whether the press is consumed; gtin is still null here
        // if setGtin was never called.
        return viewModel != null && viewModel.onGtinScanned(gtin);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
