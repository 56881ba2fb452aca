/*
 * Binds a DifferenceListGroupModel and a GroupViewModel to a row built on LoadingStatusBinding:
 * the group name goes into message, the progress percentage into spinner, and the group model is
 * passed with caption to TextBindings.bindLabel. Dirty bits are 0x1 for the group model, 0x2 for
 * the view model and 0x4 for a full invalidation. executeBindings consumes them under the lock and
 * updates views only for 0x1 or 0x4, because the view model is read only when the root layout is
 * tapped. Taps reach _internalCallbackOnClick through a generated OnClickListener handed to
 * onSafeClick for the root layout.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import app.databinding.LoadingStatusBinding;
import app.groupview.DifferenceListGroupModel;
import app.groupview.GroupViewModel;
import app.groupview.TextBindings;

public class WidgetDifferencelistgroupRowBindingImpl extends LoadingStatusBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The chevron has no binding expression, so it is located by its id and placed in slot 4 of
     * the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dl_group_row_chevron, 4);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;
    @Nullable
    private final View.OnClickListener mRowClickListener;

    private long mDirtyFlags = -1L;
    public WidgetDifferencelistgroupRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the three bound views at 1 to 3, and the chevron at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WidgetDifferencelistgroupRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            	, (ImageView) bindings[4]
            	, (TypeFacedTextView) bindings[1]
            	, (ProgressBar) bindings[3]
            	, (TypeFacedTextView) bindings[2]
        );
        this.message.setTag(null);
        this.spinner.setTag(null);
        this.caption.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is what the click callback receives; the listener is created before
        // invalidateAll so the first bind has it to install.
        mRowClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only flag that makes executeBindings install the root click listener,
                // so the listener is set on the first bind and again after each later
                // invalidateAll.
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
        // 37: "groupModel", 142: "viewModel"
        if (37 == variableId) {
            // A value of the wrong type makes the cast throw ClassCastException rather than return
            // false.
            setInfoViewModel((DifferenceListGroupModel) variable);
        }
        else if (142 == variableId) {
            setStatusViewModel((GroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfoViewModel(@Nullable DifferenceListGroupModel GroupModel) {
        this.infoViewModel = GroupModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setStatusViewModel(@Nullable GroupViewModel ViewModel) {
        this.statusViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so replacing the view model alone
            // changes no view; the next tap simply reads the new one.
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
        int dlGroupModelProgressPercentage = 0;
        DifferenceListGroupModel dlGroupModel = infoViewModel;
        String dlGroupModelGroupName = null;

        // For example, after setInfoViewModel(model) the flags are 0x1, so 0x1 & 0x5 is nonzero
        // and the name and percentage are read; a null model leaves them at null and 0.
        if ((dirtyFlags & 0x5L) != 0) {
                if (dlGroupModel != null) {
                    dlGroupModelProgressPercentage = dlGroupModel.getProgressPercentage();
                    dlGroupModelGroupName = dlGroupModel.getGroupName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Skipped on a group-model-only update (0x1 & 0x4 is 0), so the listener is not
            // reinstalled each time the row's data changes.
            SafeOnClickBindingAdapterKt.onSafeClick(this.mRootLayout, mRowClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.message, dlGroupModelGroupName);
            this.spinner.setProgress(dlGroupModelProgressPercentage);
            // Receives the whole group model, which may be null here.
            TextBindings.bindLabel(this.caption, dlGroupModel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        DifferenceListGroupModel groupModel = infoViewModel;
        GroupViewModel viewModel = statusViewModel;
        // sourceId is ignored because this binding creates only one listener.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // Taps before a view model is set are dropped. selectGroup rejects a null group model.
        if (viewModelJavaLangObjectNull) {
            viewModel.selectGroup(groupModel);
        }
    }
}
