/*
 * Implements the assignable-statuses row binding: it fills the status name and description texts
 * from the item's disposition and sends taps on the whole row to the listener. setItem and
 * setListener set bits in mDirtyFlags and request a rebind. executeBindings copies and clears
 * those bits, then redoes the texts only when the item bit or the full-rebind bit is set. No
 * LiveData or observable is watched, so changes inside an item reach the views only when setItem
 * is called again.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.domain.assignstatus.model.AssignableStatusType;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.domain.model.EPCIS;
import com.galneto.retail.dravavex.identify.widgets.assignablestatuses.AssignableStatusesWidgetViewModel;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

public class IdentifyAssignableStatusesItemBindingImpl extends IdentifyAssignableStatusesItemBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The radio button is only found by id at slot 3; nothing in executeBindings writes to it.
        sViewsWithIds.put(R.id.status_radioButton, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;

    // 0x1: item, 0x2: listener, 0x8: everything
    private long mDirtyFlags = -1L;

    public IdentifyAssignableStatusesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the name, 2 the description and 3 the radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IdentifyAssignableStatusesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (android.widget.RadioButton) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusDescription.setTag(null);
        this.statusName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Sets 0x8 so the first pass both sets the texts and attaches the row click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 50, 56 and 142 select item, listener and viewModel; any other id stores nothing and
        // returns false.
        if (50 == variableId) {
            setItem((com.galneto.retail.domain.assignstatus.model.AssignableStatusType) variable);
        }
        else if (56 == variableId) {
            setListener((com.galneto.retail.dravavex.identify.widgets.assignablestatuses.AssignableStatusesWidgetAdapter.Listener) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.identify.widgets.assignablestatuses.AssignableStatusesWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.galneto.retail.domain.assignstatus.model.AssignableStatusType Item) {
        this.item = Item;
        synchronized(this) {
            // 0x1 makes the next pass recompute both texts from the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.galneto.retail.dravavex.identify.widgets.assignablestatuses.AssignableStatusesWidgetAdapter.Listener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // executeBindings tests no 0x2 bit, so this only schedules a pass; the new listener
            // takes effect because the click path reads this.listener at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AssignableStatusesWidgetViewModel ViewModel) {
        // Only the field is stored: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads the view model.
        this.viewModel = ViewModel;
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
            // Flags are copied and cleared under the lock, so a setter running during this pass
            // marks bits for the next one.
            mDirtyFlags = 0;
        }
        AssignableStatusType item = this.item;
        EPCIS.Disposition itemDisposition = null;
        CharSequence statusDescriptionText = null;
        CharSequence statusNameText;

        // 0x9 covers a new item (0x1) or a full rebind (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                itemDisposition = item.getDisposition();
            }
            int itemDispositionDescriptionResId;
            int itemDispositionNameResId;
            // A null item or disposition leaves both resource ids at 0.
            if (itemDisposition != null) {
                itemDispositionDescriptionResId = itemDisposition.getDescriptionResId();
                itemDispositionNameResId = itemDisposition.getNameResId();
            } else {
                itemDispositionDescriptionResId = 0;
                itemDispositionNameResId = 0;
            }
            // Both texts are resolved from the disposition's resource ids through the root view's
            // context.
            statusDescriptionText = getRoot().getContext().getText(itemDispositionDescriptionResId);
            statusNameText = getRoot().getContext().getText(itemDispositionNameResId);
        } else {
            statusNameText = null;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // mCallback4 is fixed for this binding, so it is attached only on a full rebind; it
            // sits on the root layout, making the whole row the tap target.
            SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView0, this.mCallback4);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.statusDescription, statusDescriptionText);
            TextViewBindingAdapter.setText(this.statusName, statusNameText);
        }
    }
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.galneto.retail.domain.assignstatus.model.AssignableStatusType item = this.item;
        // listener
        com.galneto.retail.dravavex.identify.widgets.assignablestatuses.AssignableStatusesWidgetAdapter.Listener listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // With no listener the tap is ignored; otherwise the item held at tap time, possibly null,
        // is passed on.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.onStatusClicked(item);
        }
    }
}
