/*
 * Binds one row of the prepare list: an ItemModel supplies the icon type, action text and title, a
 * separate string fills the date text, and the view model receives taps. Setters store a value,
 * mark a dirty bit and request a rebind, and executeBindings clears the bits and touches only the
 * views whose inputs changed. Bit 0x1 is the item, 0x2 the date text, 0x4 the view model and 0x8 a
 * full refresh. Taps reach the view model through a listener created once in the constructor,
 * which reads the current fields at tap time.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.domain.searchlists.model.SearchListType;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.prepare.PrepareWidgetBindingAdapter;
import com.galneto.retail.dravavex.widget.prepare.PrepareWidgetViewModel;
import com.galneto.retail.dravavex.widget.prepare.model.ItemModel;

public class WidgetPrepareListitemRowBindingImpl extends WidgetPrepareListitemRowBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The chevron has no bound expression, so it is found by id and placed in slot 5 rather
        // than found by tag; that is why its tag is not cleared below.
        sViewsWithIds.put(R.id.prepare_list_chevron_iv, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Created once with source id 1, so the click wiring never depends on which variables are set.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public WidgetPrepareListitemRowBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Six slots: 0 root layout, 1 icon, 2 title, 3 date text, 4 action text, 5 chevron. The
        // super call passes them in the base constructor's parameter order, not in slot order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WidgetPrepareListitemRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1],
                (TypeFacedTextView) bindings[4],
                (ImageView) bindings[5],
                (TypeFacedTextView) bindings[3],
                (TypeFacedTextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.prepareIconIv.setTag(null);
        this.prepareListActionTv.setTag(null);
        this.prepareListDateDescriptionTv.setTag(null);
        this.prepareListTitleTv.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new OnClickListener(this, 1);
        // Runs after mCallback1 exists, because the full bind this schedules attaches that
        // callback to the root.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 51, 28 and 142 go to the item, date and view model setters; any other id returns
        // false.
        if (51 == variableId) {
            setItemModel((ItemModel) variable);
        } else if (28 == variableId) {
            setDateDescription(
                (String) variable);
        } else if (142 == variableId) {
            setViewModel((PrepareWidgetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemModel(@Nullable ItemModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setDateDescription(@Nullable String DateDescription) {
        this.mDateDescription = DateDescription;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PrepareWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Bit 0x4 drives no view update in executeBindings; the new view model only matters when a
        // tap is handled.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemModel itemModel = mItemModel;
        String dateDescription = mDateDescription;
        String action = null;
        String title = null;
        SearchListType type = null;

        // 0x9 covers a new item or a full refresh; with a null item, action, title and type stay
        // null and are still pushed to the views below.
        if ((dirtyFlags & 0x9L) != 0) {


            if (itemModel != null) {
                // read itemModel.action
                action = itemModel.getAction();
                // read itemModel.title
                title = itemModel.getTitle();
                // read itemModel.type
                type = itemModel.getType();
            }
        }
        // Only a full refresh attaches the click listener, since mCallback1 is the same object for
        // the binding's whole life.
        if ((dirtyFlags & 0x8L) != 0) {

            SafeOnClickBindingAdapterKt
                .onSafeClick(this.mboundView0, mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            PrepareWidgetBindingAdapter.prepareTaskIconForType(this.prepareIconIv,
                type);
            TextViewBindingAdapter.setText(this.prepareListActionTv, action);
            TextViewBindingAdapter.setText(this.prepareListTitleTv, title);
        }
        // Example: calling only setDateDescription leaves the bits at 0x2; 0x2 & 0x9 is zero, so
        // the icon and other texts are skipped, and 0x2 & 0xa is nonzero, so only the date text
        // updates.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.prepareListDateDescriptionTv,
                dateDescription);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ItemModel itemModel = mItemModel;
        // itemModel != null
        boolean itemModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PrepareWidgetViewModel viewModel = mViewModel;



        // The fields were copied to locals above so one tap sees a single item and view model; if
        // either is null the tap is dropped without notice.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            itemModelJavaLangObjectNull = (itemModel) != (null);
            if (itemModelJavaLangObjectNull) {


                // Only the item's id is handed on, not the ItemModel itself.
                viewModel.onListItemTapped(itemModel.getId());
            }
        }
    }
}
