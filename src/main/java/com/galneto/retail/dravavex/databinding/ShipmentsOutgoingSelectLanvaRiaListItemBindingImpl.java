/*
 * Binds one list row: it sets the name text from the item model and routes a tap on the row's root
 * LinearLayout to the view model's onLanvaRiaTapped with that name. setTemplate and setViewModel
 * each store a reference, set their own dirty bit and request a rebind. executeBindings then reads
 * and clears the bits and updates only the parts that depend on them. The click listener is built
 * once in the constructor and attached on the full bind; it reads the current item and model at
 * tap time, not values captured at bind time.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ShipmentsOutgoingSelectLanvaRiaListItemBindingImpl extends ShipmentsOutgoingSelectLanvaRiaListItemBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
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
    private final android.view.View.OnClickListener mCallback1;

    public ShipmentsOutgoingSelectLanvaRiaListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root in slot 0 and the name text in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShipmentsOutgoingSelectLanvaRiaListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, because neither variable is observed here; onFieldChange
        // accordingly returns false for every change.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.templateNameTv.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first executeBindings has a listener to attach.
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 135 is routed to setTemplate and 142 to setViewModel. These match the ids
        // each setter passes to notifyPropertyChanged.
        if (135 == variableId) {
            setTemplate((com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListItemModel) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplate(@Nullable com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListItemModel Template) {
        this.mTemplate = Template;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewModel ViewModel) {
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
        java.lang.String templateName = null;
        com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListItemModel template = mTemplate;

        // 0x5 is the template bit plus invalidateAll. A viewModel change (0x2) on its own skips
        // the text, because the name does not depend on the model.
        if ((dirtyFlags & 0x5L) != 0) {



                if (template != null) {
                    // read template.name
                    templateName = template.getName();
                }
        }
        // Only invalidateAll attaches the click listener; the listener itself looks up the current
        // item and model on each tap, so later changes need no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView0, mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // When template is null, templateName stays null and is passed to setText as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.templateNameTv, templateName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // template
        com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListItemModel template = mTemplate;
        // viewModel
        com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // template != null
        boolean templateJavaLangObjectNull = false;



        // The tap is forwarded only when both the model and the item are non-null; with either one
        // null, the tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            templateJavaLangObjectNull = (template) != (null);
            if (templateJavaLangObjectNull) {


                // read template.name
                java.lang.String TemplateName = null;
                TemplateName = template.getName();

                // The model receives only the name string, not the item object.
                viewModel.onLanvaRiaTapped(TemplateName);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): template
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
