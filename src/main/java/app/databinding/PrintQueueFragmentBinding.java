/*
 * Drives the print queue's bottom button from a PrinterStatusViewModel and its canContinue
 * LiveData. The setter, and LiveData changes on slot 0, set bits in mDirtyFlags and request a
 * rebind. executeBindings re-registers the observer, then updates the enabled state, the
 * visibility and text, and the click listener, each under its own mask. Taps go through a
 * generated callback with source id 1 to _internalCallbackOnClick, which reads the current view
 * model.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.print4.PrintOption;
import com.galneto.retail.dravavex.R;
import printer.ui.PrinterStatusViewModel;

/**
 * The binding the mapper builds for print_queue_fragment. The bottom button is shown unless the
 * host asked for none, names what the host asked for, is enabled while the view model's
 * canContinue holds, and a tap goes to onBottomButtonTapped.
 */
public class PrintQueueFragmentBinding extends databinding.FragmentPrintQueueBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The pager and the tabs have no binding tag and are mapped by id to slots 2 and 3; the
        // button is found by its tag in slot 1.
        sViewsWithIds.put(R.id.printTasksVp, 2);
        sViewsWithIds.put(R.id.printTasksTl, 3);
    }
    /**
     * The root LinearLayout from slot 0; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Built once in the constructor; forwards clicks to _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PrintQueueFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, button, pager and tabs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PrintQueueFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the canContinue LiveData.
        super(bindingComponent, root, 1
            , (ViewPager2) bindings[2]
            , (TabLayout) bindings[3]
            , (Button) bindings[1]
            );
        this.bottomButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Sets 0x4, the only bit that attaches the click listener.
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
        // 118 is the same id setViewModel reports through notifyPropertyChanged; any other id
        // returns false.
        if (118 == variableId) {
            setViewModel((PrinterStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PrinterStatusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The binding is itself observable, so listeners on it learn that the view model variable
        // changed.
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change in slot 0 marks canContinue dirty, whatever the fieldId.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrinterStatusViewModel viewModel = mViewModel;
        LiveData<Boolean> canContinue = null;
        Boolean canContinueValue = null;
        boolean shown = false;
        PrintOption option = null;

        // 0x7 is any bit; the observer is re-registered even when only canContinue changed.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                canContinue = viewModel.getCanContinue();
            }
            updateLiveDataRegistration(0, canContinue);
            if (canContinue != null) {
                canContinueValue = canContinue.getValue();
            }
            // The button option is read only when the view model changed or everything is dirty,
            // not on canContinue changes.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                option = viewModel.getBottomButton();
                shown = option != PrintOption.NONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null value into false, so the button stays disabled until
            // canContinue holds true.
            this.bottomButton.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(canContinueValue));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With no view model shown stays false and the button is hidden; an option of NONE
            // hides it too.
            this.bottomButton.setVisibility(shown ? View.VISIBLE : View.GONE);
            // A null option leaves the current text.
            if (option != null) printer.ui.StatusViews.setButtonText(this.bottomButton, option);
        }
        // Set only on a full rebind: the callback is fixed and looks up mViewModel at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.bottomButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the view model at tap time, so a later setViewModel needs no new listener; with
        // none set, the tap does nothing.
        PrinterStatusViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onBottomButtonTapped();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.canContinue
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
