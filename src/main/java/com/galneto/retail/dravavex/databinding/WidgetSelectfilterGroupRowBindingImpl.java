/*
 * Concrete binding for the group row. It records which inputs changed as bits in mDirtyFlags, and
 * in executeBindings copies the name, text color, enabled state, selected-entry summary and
 * summary visibility from the group model into the views. Setters mark a bit and request a rebind;
 * executeBindings takes and clears the bits under the object lock, then writes only the views
 * those bits cover. A tap on the root goes through mCallback4 to _internalCallbackOnClick, which
 * passes the current group model to the view model's onGroupTapped.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class WidgetSelectfilterGroupRowBindingImpl extends WidgetSelectfilterGroupRowBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the chevron image is looked up by id, and it lands in slot 3 of the bindings array;
        // slots 0 to 2 are the root and the two text views, matching the casts below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chevron_iv, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public WidgetSelectfilterGroupRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetSelectfilterGroupRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            );
        // The tags are cleared once the views are mapped, and setRootTag then stores this binding
        // on the root so that bind can return it later.
        this.groupNameTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectedOptionsTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Sets only bit 0x4, the full-refresh bit, in place of the all-ones starting value. The
        // first pass therefore writes both the data views and the click listener.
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
        if (37 == variableId) {
            setGroupModel((com.galneto.retail.domain.filterbuilder.FilterGroupModel) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.selectfilter.group.SelectFilterGroupWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupModel(@Nullable com.galneto.retail.domain.filterbuilder.FilterGroupModel GroupModel) {
        this.mGroupModel = GroupModel;
        synchronized(this) {
            // Bit 0x1 covers every view built from the group model. The 0x2 bit from setViewModel
            // is never tested in executeBindings, because the view model is read only at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.selectfilter.group.SelectFilterGroupWidgetViewModel ViewModel) {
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
        // Copying and clearing the bits under the lock means a setter that runs during this pass
        // marks a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.domain.filterbuilder.FilterGroupModel groupModel = mGroupModel;
        int groupModelReadableName = 0;
        android.text.SpannableStringBuilder groupModelFormattedSelectedEntries = null;
        boolean groupModelSelectable = false;
        java.util.List<com.galneto.retail.domain.filterbuilder.FilterEntryModel> groupModelSelectedEntries = null;
        int dravavexTextDarkGrayViewColorGrayViewColorAndroidColorGrayDravavexTextLightGray = 0;
        boolean groupModelEntriesIsEmpty = false;

        // 0x5 is 0x1 or 0x4, meaning a new group model or a full refresh. With a null model the
        // defaults stand: not selectable, so light gray text, no formatted entries and a null
        // selected list.
        if ((dirtyFlags & 0x5L) != 0) {



                if (groupModel != null) {
                    // read groupModel.formattedSelectedEntries
                    groupModelFormattedSelectedEntries = groupModel.getFormattedSelectedEntries();
                    // read groupModel.selectable
                    groupModelSelectable = groupModel.isSelectable();
                    // read groupModel.readableName
                    groupModelReadableName = groupModel.getReadableName();
                    // read groupModel.selectedEntries
                    groupModelSelectedEntries = groupModel.getSelectedEntries();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(groupModelSelectable) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read groupModel.selectable ? R.color.dravavex_text_dark_gray : R.color.dravavex_text_light_gray
                dravavexTextDarkGrayViewColorGrayViewColorAndroidColorGrayDravavexTextLightGray = ViewDataBinding.getColorFromResource(groupNameTv, groupModelSelectable ? R.color.dravavex_text_dark_gray : R.color.dravavex_text_light_gray);


                // read groupModel.selectedEntries.empty
                groupModelEntriesIsEmpty = (groupModelSelectedEntries) == null ? false : groupModelSelectedEntries.isEmpty();
        }

        // readableName goes through the int overload of setText, so it is treated as a string
        // resource id. The root's enabled state follows selectable. For the summary, a list [a]
        // keeps it visible and [] hides it; a null list counts as not empty and leaves it visible.
        if ((dirtyFlags & 0x5L) != 0) {

            this.groupNameTv.setText(groupModelReadableName);
            this.groupNameTv.setTextColor(dravavexTextDarkGrayViewColorGrayViewColorAndroidColorGrayDravavexTextLightGray);
            this.mboundView0.setEnabled(groupModelSelectable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedOptionsTv, groupModelFormattedSelectedEntries);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.selectedOptionsTv, !groupModelEntriesIsEmpty);
        }
        // The listener does not depend on either variable, so it is attached only on a full
        // refresh and not again when the models change.
        if ((dirtyFlags & 0x4L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView0, this.mCallback4);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // groupModel
        com.galneto.retail.domain.filterbuilder.FilterGroupModel groupModel = mGroupModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galneto.retail.dravavex.widget.selectfilter.group.SelectFilterGroupWidgetViewModel viewModel = mViewModel;



        // Both fields are read at tap time, so the tap reports whichever group model is bound
        // then. With no view model the tap is dropped, while a null group model is still passed
        // on.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onGroupTapped(groupModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
