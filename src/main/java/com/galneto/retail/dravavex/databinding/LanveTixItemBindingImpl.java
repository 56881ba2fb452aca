/*
 * Binds one tutorial row: the item model fills the title, summary and icon views, and a tap on the
 * row's root goes to the view model together with the item. Each setter records its input in
 * mDirtyFlags and asks for a rebind. executeBindings takes and clears those flags under the lock,
 * then writes only the views the flags cover. The click listener is created once in the
 * constructor and attached through SafeOnClickBindingAdapterKt.onSafeClick on a full rebind, and
 * it reads both fields at tap time.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

public class LanveTixItemBindingImpl extends LanveTixItemBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chevron, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LanveTixItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 is the root, 4 the chevron found by id, and 1 to 3 the title,
        // summary and icon, whose tags are cleared below once mapping has placed them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LanveTixItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tutorialAbstract.setTag(null);
        this.tutorialIcon.setTag(null);
        this.tutorialTitle.setTag(null);
        setRootTag(root);
        // Id 1 comes back as sourceId in _internalCallbackOnClick.
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind, and only a full rebind attaches the click listener.
                mDirtyFlags = 0x4L;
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
        // 51 and 142 are the ids the two setters notify. Any other id is left unset and reported
        // as false.
        if (51 == variableId) {
            setItemModel((app.tutorial.Tutorial) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.tutorial.overview.LanveTixViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable app.tutorial.Tutorial ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.tutorial.overview.LanveTixViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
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
        app.tutorial.Tutorial itemModel = mItemModel;
        int itemModelAbstract = 0;
        int itemModelIcon = 0;
        int itemModelTitle = 0;

        // Mask 0x5 means itemModel or full rebind. Example: construction gives 0x4 and
        // setItemModel adds 0x1, so the flags are 0x5 and the texts, icon and listener are all
        // set. A later setViewModel alone gives 0x2, and both 0x2 & 0x5 and 0x2 & 0x4 are 0, so no
        // view is touched.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null itemModel the three ids stay 0 and are still written to the views.
                if (itemModel != null) {
                    // read itemModel.abstract
                    itemModelAbstract = itemModel.getSummary();
                    // read itemModel.icon
                    itemModelIcon = itemModel.getIcon();
                    // read itemModel.title
                    itemModelTitle = itemModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView0, mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.tutorialAbstract.setText(itemModelAbstract);
            com.galneto.retail.dravavex.refill.BindingAdapters.setImageResource(this.tutorialIcon, itemModelIcon);
            this.tutorialTitle.setText(itemModelTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both fields are read at tap time, so a setter called after binding already affects the
        // next click. The itemModel passed on may be null, and with no view model the tap is
        // dropped.
        com.galneto.retail.dravavex.tutorial.overview.LanveTixViewModel viewModel = mViewModel;
        app.tutorial.Tutorial itemModel = mItemModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onTutorialTapped(itemModel);
        }
    }
    // dirty flag: 0x1 itemModel, 0x2 viewModel, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
