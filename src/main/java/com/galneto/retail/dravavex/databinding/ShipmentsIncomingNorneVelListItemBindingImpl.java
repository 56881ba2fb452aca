/*
 * Binds one selectable shipment row. executeBindings copies the box code, ids, date, item count
 * and checked state from a ListItemModel into the views, and hands the same model to
 * NorneVelListItemBindingAdapter for visibility, source text, separator and background.
 * setListItemModel and setViewModel each set their own dirty bit and request a rebind.
 * invalidateAll sets the full-rebind bit, which also attaches the row click listener. A tap
 * reaches _internalCallbackOnClick, which passes the current model to the view model's
 * onCheckboxTapped.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListItemBindingAdapter;
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.ListItemModel;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

public class ShipmentsIncomingNorneVelListItemBindingImpl extends ShipmentsIncomingNorneVelListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottom_separator1_tv, 10);
        sViewsWithIds.put(R.id.bottom_separator2_tv, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener mCallback2;

    public ShipmentsIncomingNorneVelListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0, the nine bound views at 1 to 9, and the two id-only
        // separators at 10 and 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ShipmentsIncomingNorneVelListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[10]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[11]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (android.widget.CheckBox) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            );
        this.boxCodeTv.setTag(null);
        this.dateTv.setTag(null);
        this.itemCountTv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedCheckbox.setTag(null);
        this.shipmentExternalRefTv.setTag(null);
        this.shipmentIdTv.setTag(null);
        this.sourceTv.setTag(null);
        this.topSeparatorTv.setTag(null);
        this.unexpectedLabel.setTag(null);
        setRootTag(root);
        // One listener with source id 1 is made once and reused. It forwards clicks to
        // _internalCallbackOnClick.
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set. executeBindings reads it both as a model refresh (mask 0x5)
                // and as a request to attach the click listener (mask 0x4).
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
        // Ids 54 and 142 select the model and the view model. Any other id sets nothing and
        // returns false, and a value of the wrong type throws ClassCastException.
        if (54 == variableId) {
            setListItemModel((com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.ListItemModel) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListItemModel(@Nullable com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.ListItemModel ListItemModel) {
        this.mListItemModel = ListItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 is set, but executeBindings tests only masks 0x5 and 0x4, so a new view model
            // changes no view. The view model is read when the row is clicked.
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
            // Taking the flags and zeroing them inside the lock keeps a bit set by a racing setter
            // for the next pass.
            mDirtyFlags = 0;
        }
        ListItemModel listItemModel = mListItemModel;
        // Nonzero when bit 0 (new model) or bit 2 (full rebind) is set. Flags of 0x2 alone give 0
        // and skip every view update below.
        long listItemModelDirty = dirtyFlags & 0x5L;
        boolean selected = false;
        String boxCode = null;
        String shortenedShipmentId;
        String formattedDate;
        String externalRef;
        String itemCountText;

        if (listItemModelDirty != 0) {
            int itemCount;
            if (listItemModel != null) {
                boxCode = listItemModel.getBoxCode();
                shortenedShipmentId = listItemModel.getShortenedShipmentId();
                itemCount = listItemModel.getItemCount();
                formattedDate = listItemModel.getFormattedDate();
                selected = listItemModel.isSelected();
                externalRef = listItemModel.getExternalRef();
            } else {
                itemCount = 0;
                selected = false;
                shortenedShipmentId = null;
                formattedDate = null;
                externalRef = null;
            }
            this.itemCountTv.getResources().getQuantityString(R.plurals.count_general_items, itemCount, itemCount);
            // The plural form is picked from itemCount, and the same number is formatted into it,
            // so counts of 0 and 1 can give different wording under the locale's plural rules. A
            // null model yields the zero-count string, not empty text.
            itemCountText = this.itemCountTv.getResources().getQuantityString(R.plurals.count_general_items, itemCount, itemCount);
        } else {
            itemCountText = null;
            shortenedShipmentId = null;
            formattedDate = null;
            externalRef = null;
        }
        if (listItemModelDirty != 0) {
            TextViewBindingAdapter.setText(this.boxCodeTv, boxCode);
            // Each adapter call receives the whole model, possibly null, rather than a single
            // extracted value.
            NorneVelListItemBindingAdapter.boxCodeVisibility(this.boxCodeTv, listItemModel);
            TextViewBindingAdapter.setText(this.dateTv, formattedDate);
            TextViewBindingAdapter.setText(this.itemCountTv, itemCountText);
            NorneVelListItemBindingAdapter.itemBackground(this.rootLayout, listItemModel);
            CompoundButtonBindingAdapter.setChecked(this.selectedCheckbox, selected);
            TextViewBindingAdapter.setText(this.shipmentExternalRefTv, externalRef);
            NorneVelListItemBindingAdapter.externalRefVisibility(this.shipmentExternalRefTv, listItemModel);
            TextViewBindingAdapter.setText(this.shipmentIdTv, shortenedShipmentId);
            NorneVelListItemBindingAdapter.shipmentIdVisibility(this.shipmentIdTv, listItemModel);
            NorneVelListItemBindingAdapter.sourceText(this.sourceTv, listItemModel);
            NorneVelListItemBindingAdapter.boxCodeSeparatorVisibility(this.topSeparatorTv, listItemModel);
            NorneVelListItemBindingAdapter.unexpectedLabelVisibility(this.unexpectedLabel, listItemModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on full rebinds, because mCallback2 never changes and later model
            // updates need not reattach it.
            SafeOnClickBindingAdapterKt.onSafeClick(this.rootLayout, this.mCallback2);
        }
    }

    // Row click toggles the item's selection through the view model
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The fields are read at click time, so a click acts on the model and view model most
        // recently set, even before a rebind has run.
        final com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListViewModel viewModel = mViewModel;
        final com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.ListItemModel listItemModel = mListItemModel;
        boolean viewModelNotNull = false;
        viewModelNotNull = (viewModel) != (null);
        // With no view model, the click is dropped. The model is passed on as it is, even when
        // null, and sourceId is not checked.
        if (viewModelNotNull) {
            viewModel.onCheckboxTapped(listItemModel);
        }
    }
    // bit 0: listItemModel, bit 1: viewModel, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
