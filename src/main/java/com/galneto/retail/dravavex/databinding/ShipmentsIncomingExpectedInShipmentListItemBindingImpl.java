/*
 * Binds one row of the expected-shipments list to a ListItemModel. Setting the model marks a dirty
 * bit and asks for a rebind. executeBindings later reads the model's shortened id, item count,
 * date, external reference and source name and writes them into the row's text views. A lock on
 * the instance guards the dirty mask, which is read and cleared in one step, so a model set during
 * a pass lands in the next pass. The external reference decides which of two views gets a true
 * visibility flag, and a missing source name falls back to a question-mark string resource.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class ShipmentsIncomingExpectedInShipmentListItemBindingImpl extends ShipmentsIncomingExpectedInShipmentListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The two separator views are mapped by id to slots 6 and 7 of the bindings array. They
        // are handed to the parent constructor but never receive data.
        sViewsWithIds.put(R.id.bottom_separator1_tv, 6);
        sViewsWithIds.put(R.id.bottom_separator2_tv, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ShipmentsIncomingExpectedInShipmentListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array: the root at 0, five data views at 1 to 5, and the two
        // separators at 6 and 7. The count must be one more than the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ShipmentsIncomingExpectedInShipmentListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Nothing in a row is observed, so
        // onFieldChange has nothing to handle. Each cast picks a fixed slot, and reordering them
        // would give the parent the wrong view.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            );
        // The tags of the five data views and the root are reset to null once the views have been
        // found.
        this.dateTv.setTag(null);
        this.itemCountTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shipmentExternalRefTv.setTag(null);
        this.shipmentIdTv.setTag(null);
        this.sourceTv.setTag(null);
        // The binding is stored on the root view so that a later lookup on the same view can find
        // it.
        setRootTag(root);
        // Forces a first full pass, so the views are populated even if setListItemModel is never
        // called. With no model, the date, reference and id texts are null, the count text uses 0,
        // and the source shows the question mark.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than OR-ed. This is harmless because 0x3 is tested
                // below, and 0x2 alone already triggers every update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 54 is this layout's id for the listItemModel variable, and the same id goes to
        // notifyPropertyChanged. Any other id leaves the model untouched and returns false.
        if (54 == variableId) {
            setListItemModel((com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ListItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListItemModel(@Nullable com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ListItemModel ListItemModel) {
        // Only the dirty mask is guarded by the lock; the model reference itself is written before
        // the lock is taken.
        this.mListItemModel = ListItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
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
            // Snapshot and clear happen together. A setter that runs later in this method sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String listItemModelShortenedShipmentId = null;
        int listItemModelItemCount = 0;
        java.lang.String itemCountTvAndroidStringCountGeneralItemsListItemModelItemCount = null;
        java.lang.String listItemModelFormattedDate = null;
        java.lang.String listItemModelExternalRef = null;
        com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ListItemModel listItemModel = mListItemModel;
        java.lang.String listItemModelSourceName = null;
        java.lang.String itemCountTvAndroidStringCountGeneralItemsListItemModelItemCount1 = null;
        boolean listItemModelExternalRefVFALSEVTRUE = false;
        java.lang.String sourceTvAndroidStringGeneralQuestionMark = null;
        boolean listItemModelSourceNameJavaLangObjectNull = false;
        boolean listItemModelExternalRefVTRUEVFALSE = false;

        // Bits 0x1 (model changed) and 0x2 (full rebind) lead to the same work: every value is
        // recomputed and every view is rewritten. There is no per-field split.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, every string stays null and the count stays 0, and the
                // defaults below still produce text for the count and source views.
                if (listItemModel != null) {
                    // read listItemModel.shortenedShipmentId
                    listItemModelShortenedShipmentId = listItemModel.getShortenedShipmentId();
                    // read listItemModel.itemCount
                    listItemModelItemCount = listItemModel.getItemCount();
                    // read listItemModel.formattedDate
                    listItemModelFormattedDate = listItemModel.getFormattedDate();
                    // read listItemModel.externalRef
                    listItemModelExternalRef = listItemModel.getExternalRef();
                    // read listItemModel.sourceName
                    listItemModelSourceName = listItemModel.getSourceName();
                }


                // read @plurals/count_general_items(listItemModel.itemCount)
                itemCountTvAndroidStringCountGeneralItemsListItemModelItemCount = itemCountTv.getResources().getQuantityString(R.plurals.count_general_items, listItemModelItemCount, listItemModelItemCount);
                // read @plurals/count_general_items(listItemModel.itemCount)
                itemCountTvAndroidStringCountGeneralItemsListItemModelItemCount1 = itemCountTv.getResources().getQuantityString(R.plurals.count_general_items, listItemModelItemCount, listItemModelItemCount);
            // read listItemModel.externalRef == null ? false : true
            listItemModelExternalRefVFALSEVTRUE = ((listItemModelExternalRef == null) ? false : true);
            // read listItemModel.externalRef == null ? true : false
            listItemModelExternalRefVTRUEVFALSE = ((listItemModelExternalRef == null) ? true : false);
            // read !(listItemModel.sourceName == null)
            listItemModelSourceNameJavaLangObjectNull = !(listItemModelSourceName == null);

            if ((dirtyFlags & 0x3L) != 0) {
                if(listItemModelSourceNameJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }



                // read listItemModel.sourceName == null ? @string/general_question_mark : listItemModel.sourceName
                sourceTvAndroidStringGeneralQuestionMark = ((listItemModelSourceName == null) ? sourceTv.getResources().getString(R.string.general_question_mark) : listItemModelSourceName);
        }
        // All five views are written under one condition, so a model change always refreshes the
        // whole row.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTv, listItemModelFormattedDate);
            // The count is both the plural selector and the format argument. For example, 3 picks
            // the resource's plural form for 3 and formats the number 3 into it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCountTv, itemCountTvAndroidStringCountGeneralItemsListItemModelItemCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shipmentExternalRefTv, listItemModelExternalRef);
            // For a reference such as "R-17", the reference view shows it and gets true. When the
            // reference is null, it gets null text and false.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.shipmentExternalRefTv, listItemModelExternalRefVFALSEVTRUE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shipmentIdTv, listItemModelShortenedShipmentId);
            // This view gets the opposite flag to the reference view, so the shortened id is
            // flagged visible only when the external reference is null.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.shipmentIdTv, listItemModelExternalRefVTRUEVFALSE);
            // A null source name shows the general_question_mark string from the view's resources;
            // any non-null name, even an empty one, is shown as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceTv, sourceTvAndroidStringGeneralQuestionMark);
        }
    }
    // 0x1L: listItemModel changed, 0x2L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
