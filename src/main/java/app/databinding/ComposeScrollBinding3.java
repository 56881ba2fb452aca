/*
 * Binds a layout with header, description, scroll container and footer views to a PrintViewModel.
 * The model's printEnabled LiveData enables printButton, and debounced clicks on cancelButton and
 * printButton call emitCancel and onPrintClicked. Dirty bits 0x1 (LiveData change), 0x2 (model
 * set) and 0x4 (full invalidation) are set by onChangeData, setViewModel and invalidateAll, and
 * executeBindings consumes them. The click listeners are attached only on a full invalidation and
 * read the model when clicked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

public class ComposeScrollBinding3 extends ComposeScrollBindingBase  implements app.listeners.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-only views take slots 3 to 8; slots 1 and 2 are the tagged views whose tags are
        // cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.footer, 7);
        sViewsWithIds.put(R.id.arrowDown, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    @Nullable
    private final android.view.View.OnClickListener scrollCallback;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ComposeScrollBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8, with the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ComposeScrollBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            , (com.galneto.retail.dravavex.view.external.nestedscrolling.CustomNestedScrollView2) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            );
        this.cancelButton.setTag(null);
        this.printButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new app.listeners.PositionClickListener(this, 1);
        scrollCallback = new app.listeners.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is inside 0x7, so the first pass sets the enabled state as well as the
            // listeners.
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
    public void setViewModel(@Nullable app.print2.PrintViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelData, int fieldId) {
        // LiveData changes come in with field id 0 and set bit 0x1 for the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // In both cases the click does nothing when no model is set.
        switch(position) {
            case 1: {
                // viewModel
                app.print2.PrintViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.emitCancel();
                }
                break;
            }
            case 2: {
                // viewModel
                app.print2.PrintViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPrintClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        app.print2.PrintViewModel viewModel = this.viewModel;
        boolean viewModelPrintEnabledValueBoolean = false;

        // Any of the three bits makes the pass re-read printEnabled, because a new model or a full
        // invalidation can mean a different LiveData.
        if ((dirtyFlags & 0x7L) != 0) {
            // viewModel.printEnabled
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPrintEnabled1 = null;
            // viewModel.printEnabled.value
            java.lang.Boolean viewModelPrintEnabled2 = null;

            if (viewModel != null) {
                viewModelPrintEnabled1 = viewModel.getPrintEnabled();
            }
            // Slot 0 now tracks the current model's LiveData; a null model clears the
            // registration.
            updateLiveDataRegistration(0, viewModelPrintEnabled1);

            if (viewModelPrintEnabled1 != null) {
                viewModelPrintEnabled2 = viewModelPrintEnabled1.getValue();
            }

            // A null model, a null LiveData or a null value all give false, which leaves
            // printButton disabled and not clickable.
            viewModelPrintEnabledValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPrintEnabled2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.printButton.setClickable(viewModelPrintEnabledValueBoolean);
            this.printButton.setEnabled(viewModelPrintEnabledValueBoolean);
        }
        // The listeners read viewModel at click time, so they are set once and keep working when
        // the model changes.
        if ((dirtyFlags & 0x4L) != 0) {
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.printButton, this.scrollCallback);
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.cancelButton, this.clickCallback);
        }
    }
}
