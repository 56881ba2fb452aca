/*
 * Pushes a GarnoRenWidgetModel into the garnoren widget views. setModel and invalidateAll set bits
 * in mDirtyFlags under the object lock and request a rebind. executeBindings later takes and
 * clears those bits, reads each model getter once and applies the texts and visibility flags. No
 * field inside the model is observed, so edits to a model that is already set reach the views only
 * when setModel or invalidateAll runs again.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Fills the widget from a GarnoRenWidgetModel. Each view's visibility is derived from the
 * model, not set by callers.
 */
public class Solvotra2WidgetGarnorenFragmentBindingImpl extends Solvotra2WidgetGarnorenFragmentBinding {

    /**
     * Both stay null, so mapBindings finds views by their binding tags alone, with no included
     * layouts.
     */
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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 means the model changed and bit 0x2 means a full refresh. The starting value of -1
     * sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public Solvotra2WidgetGarnorenFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array from the inflated tree; slot 0 is the root and slots 1
        // to 9 feed the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private Solvotra2WidgetGarnorenFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order. Members 1 to 4 come from slots 7, 6, 5 and 4, the
        // self text from slot 8 and the team text from slot 9, so these casts must follow the
        // slots mapBindings assigns.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings read; setRootTag then ties the root view to
        // this binding.
        this.mboundView0.setTag(null);
        this.garnoRenDivider.setTag(null);
        this.garnoRenSelf.setTag(null);
        this.garnoRenSelfText.setTag(null);
        this.garnoRenTeamContainer.setTag(null);
        this.garnoRenTeamMember1.setTag(null);
        this.garnoRenTeamMember2.setTag(null);
        this.garnoRenTeamMember3.setTag(null);
        this.garnoRenTeamMember4.setTag(null);
        this.garnoRenTeamText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because 0x2 alone is enough: executeBindings masks with
            // 0x3 and so refreshes every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are zero local fields, so nothing is observed, and returning false reports no
        // change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 69 is recognised, for the model. Any other id returns false and leaves
        // the binding unchanged, and a non-model object passed with id 69 throws
        // ClassCastException.
        if (69 == variableId) {
            setModel((garnoren.GarnoRenWidgetModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable garnoren.GarnoRenWidgetModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORing keeps a pending 0x2 full refresh intact.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding that id 69 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a setModel during the bind sets its bit
        // afresh and a later pass handles it instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        garnoren.GarnoRenWidgetModel model = mModel;
        java.lang.String modelTeamMembersCount = null;
        boolean modelIsAlone = false;
        java.lang.String modelSelfEmoji = null;
        java.lang.String modelMember2Emoji = null;
        java.lang.String modelMember4Emoji = null;
        java.lang.String modelMember3Emoji = null;
        java.lang.String modelMember1Emoji = null;
        boolean modelIsNotAlone = false;
        boolean modelSelfEmojiNotNull = false;
        boolean modelMember2EmojiNotNull = false;
        boolean modelMember4EmojiNotNull = false;
        boolean modelMember3EmojiNotNull = false;
        boolean modelMember1EmojiNotNull = false;

        // If bit 0x1 or 0x2 is set, the model is read; with neither, every view keeps its current
        // state. A null model leaves every emoji and the count null and isAlone false. The block
        // below then passes true for the divider, the team container and the team text, and false
        // for every emoji view.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.teamMembersCount
                    modelTeamMembersCount = model.getTeamMembersCount();
                    // read model.isAlone
                    modelIsAlone = model.isAlone();
                    // read model.selfEmoji
                    modelSelfEmoji = model.getSelfEmoji();
                    // read model.member2Emoji
                    modelMember2Emoji = model.getMember2Emoji();
                    // read model.member4Emoji
                    modelMember4Emoji = model.getMember4Emoji();
                    // read model.member3Emoji
                    modelMember3Emoji = model.getMember3Emoji();
                    // read model.member1Emoji
                    modelMember1Emoji = model.getMember1Emoji();
                }

                // read !model.isAlone
                modelIsNotAlone = !modelIsAlone;
                // read model.selfEmoji != null
                modelSelfEmojiNotNull = modelSelfEmoji != null;
                // read model.member2Emoji != null
                modelMember2EmojiNotNull = modelMember2Emoji != null;
                // read model.member4Emoji != null
                modelMember4EmojiNotNull = modelMember4Emoji != null;
                // read model.member3Emoji != null
                modelMember3EmojiNotNull = modelMember3Emoji != null;
                // read model.member1Emoji != null
                modelMember1EmojiNotNull = modelMember1Emoji != null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Worked case: isAlone true, selfEmoji and member1Emoji set, other members null. This
            // passes false for the divider, container and team text, true for self, self text and
            // member 1, and false for members 2 to 4. Member 1's own flag stays true even though
            // its container's flag is false.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.garnoRenDivider, modelIsNotAlone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.garnoRenSelf, modelSelfEmoji);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.garnoRenSelf, modelSelfEmojiNotNull);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.garnoRenSelfText, modelSelfEmojiNotNull);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.garnoRenTeamContainer, modelIsNotAlone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.garnoRenTeamMember1, modelMember1Emoji);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.garnoRenTeamMember1, modelMember1EmojiNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.garnoRenTeamMember2, modelMember2Emoji);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.garnoRenTeamMember2, modelMember2EmojiNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.garnoRenTeamMember3, modelMember3Emoji);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.garnoRenTeamMember3, modelMember3EmojiNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.garnoRenTeamMember4, modelMember4Emoji);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.garnoRenTeamMember4, modelMember4EmojiNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.garnoRenTeamText, modelTeamMembersCount);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.garnoRenTeamText, modelIsNotAlone);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
