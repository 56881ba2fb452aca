/*
 * Fills a just-counted list row and forwards long presses to the view model. Each setter stores
 * its value, sets its own dirty bit and requests a rebind. executeBindings then clears the flags
 * and updates only the name and date views whose bits are set. gtin and the view model have bits,
 * but no view depends on them: they are read when a long press arrives through mCallback1, so each
 * press uses the values current at that moment. Nothing is watched, so onFieldChange returns
 * false.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WidgetJustcountedlistRowBindingImpl extends WidgetJustcountedlistRowBinding implements com.galneto.retail.dravavex.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener mCallback1;

    public WidgetJustcountedlistRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots hold the root LinearLayout (0), the name (1) and the date (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetJustcountedlistRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.justCountedListRowItemdate.setTag(null);
        this.justCountedListRowItemname.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnLongClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means "everything"; it is the only bit that attaches the long-click
                // listener, and it is inside both text masks.
                mDirtyFlags = 0x10L;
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
        // Ids 39, 70, 142 and 137 match those each setter passes to notifyPropertyChanged; an
        // unknown id returns false.
        if (39 == variableId) {
            setGtin((String) variable);
        }
        else if (70 == variableId) {
            setName((String) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.justcountedlist.JustCountedListWidgetViewModel) variable);
        }
        else if (137 == variableId) {
            setTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGtin(@Nullable String Gtin) {
        // Bit 0x1 has no view to update, but the new value is what the next long press sends.
        this.mGtin = Gtin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.justcountedlist.JustCountedListWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 likewise only changes which view model receives later long presses.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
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
        java.lang.String name = mName;
        java.lang.String time = mTime;

        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // Each mask joins one variable's bit with 0x10: setTime alone gives 0x8, and 0x8 &
            // 0x18 is nonzero, so the date updates, while 0x8 & 0x12 is 0 and the name is left
            // alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.justCountedListRowItemdate, time);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.justCountedListRowItemname, name);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Done only on full invalidation because mCallback1 never changes; the values it needs
            // are read on each press.
            this.mboundView0.setOnLongClickListener(this.mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onItemLongPressed(gtin)
        boolean viewModelOnItemLongPressedGtin = false;
        // viewModel
        com.galneto.retail.dravavex.widget.justcountedlist.JustCountedListWidgetViewModel viewModel = mViewModel;
        // gtin
        java.lang.String gtin = mGtin;



        // Without a view model the press is reported as not handled (false).
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




                // read viewModel.onItemLongPressed(gtin)
                viewModelOnItemLongPressedGtin = viewModel.onItemLongPressed(gtin);
        }
        // The view model's boolean becomes the listener's result, which tells Android whether the
        // long press was consumed; gtin is null if setGtin was never called.
        return viewModelOnItemLongPressedGtin;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gtin
        flag 1 (0x2L): name
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): time
        flag 4 (0x10L): null
    flag mapping end*/
}
