/*
 * Binds a printer status screen to a PrinterStatusViewModel. The printer status LiveData sets the
 * title text and is passed to setProblemVisibility for the root constraint layout. The bottom
 * button option sets the button container's visibility and the subtitle text. The can-continue
 * LiveData enables or disables that subtitle text. Taps on it reach onItemClick through a
 * PositionClickListener and call onBottomButtonTapped. The two LiveData objects sit in observed
 * slots 0 and 1. The bottom button value comes from a plain getter, read only when the model
 * changes or on the initial pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class TabbedScreenBinding extends app.databinding.TabsBinding2 implements app.listeners.PositionClickListener.ItemClickCallback {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine views are reached by id at slots 5 to 13. Slots 0 to 4 come from binding tags, and
        // those five views have their tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.resources.AppIds.ResourceIds.headerText, 5);
        sViewsWithIds.put(app.resources.AppIds.ResourceIds.statusCompose, 6);
        sViewsWithIds.put(app.resources.AppIds.ResourceIds.headerBackground, 7);
        sViewsWithIds.put(app.resources.AppIds.ResourceIds.contentContainer, 8);
        sViewsWithIds.put(app.resources.AppIds.ResourceIds.footerContainer, 9);
        sViewsWithIds.put(app.resources.AppIds.ResourceIds.footerDivider, 10);
        sViewsWithIds.put(app.resources.AppIds.ResourceIds.headerImage, 11);
        sViewsWithIds.put(app.resources.AppIds.ResourceIds.tabLayout, 12);
        sViewsWithIds.put(app.resources.AppIds.ResourceIds.viewPager, 13);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final com.galneto.retail.dravavex.view.TypeFacedTextView titleView;
    private final android.view.View.OnClickListener clickCallback;

    public TabbedScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private TabbedScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: 0 for printer status, 1 for can-continue.
        super(bindingComponent, root, 2
            , (View) bindings[7]
            , (ComposeView) bindings[6]
            , (AppCompatImageView) bindings[11]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (LinearLayout) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (FragmentContainerView) bindings[8]
            , (ConstraintLayout) bindings[1]
            , (TabLayout) bindings[12]
            , (ViewPager2) bindings[13]
            , (FragmentContainerView) bindings[9]
            , (View) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The title view is kept privately here rather than passed to the parent.
        this.titleView = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2];
        this.titleView.setTag(null);
        this.buttonContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.rootConstraint.setTag(null);
        setRootTag(root);
        // Source id 1 is ignored by onItemClick.
        clickCallback = new app.listeners.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask checked below (0xd, 0xc, 0xe, 0x8), so the first pass
                // binds all views and attaches the click listener.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 118 sets the model. Other ids return false.
        if (118 == variableId) {
            setViewModel((printer.ui.PrinterStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(printer.ui.PrinterStatusViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in 0xd, 0xc and 0xe, so a new model refetches all three values and
            // re-registers both LiveData objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations in executeBindings: 0 for printer status, 1 for
        // can-continue.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleState((LiveData) object, fieldId);
            case 1 :
                return onChangeTabState((LiveData) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means any property of the observed value changed
    private boolean onChangeTitleState(LiveData TitleState, int fieldId) {
        // Other field ids are ignored and nothing is marked dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabState(LiveData TabState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        printer.ui.PrinterStatusViewModel viewModel = this.viewModel;
        boolean tabStateCanContinue = false;
        app.printer.status.PrinterStatus titleStateText = null;
        app.print4.PrintOption tabState = null;
        LiveData<app.printer.status.PrinterStatus> TitleState = null;
        LiveData<java.lang.Boolean> TabState = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd means printer status, model or initial pass.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    TitleState = viewModel.getPrinterStatus();
                }
                updateLiveDataRegistration(0, TitleState);
                if (TitleState != null) {
                    titleStateText = TitleState.getValue();
                }
            }
            // Mask 0xc means only model or initial pass. getBottomButton is not observed, so a
            // change in its result shows only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    tabState = viewModel.getBottomButton();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    TabState = viewModel.getCanContinue();
                }
                // When the model is null, this registers null and drops the earlier observation in
                // slot 1.
                updateLiveDataRegistration(1, TabState);
                // safeUnbox turns a missing LiveData or a null value into false. Example: until
                // can-continue holds true, the subtitle text stays disabled and unclickable. When
                // it emits true, bit 0x2 hits only the 0xe branch, and the two calls below enable
                // it.
                tabStateCanContinue = androidx.databinding.ViewDataBinding.safeUnbox(TabState != null ? TabState.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Both status helpers get the same value, which is null when there is no model or no
            // status yet.
            printer.ui.StatusViews.setStatusText(this.titleView, titleStateText);
            printer.ui.StatusViews.setProblemVisibility(this.rootConstraint, titleStateText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            printer.ui.StatusViews.setButtonVisibility(this.buttonContainer, tabState);
            printer.ui.StatusViews.setButtonText(this.subtitleText, tabState);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.subtitleText.setClickable(tabStateCanContinue);
            this.subtitleText.setEnabled(tabStateCanContinue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached once, on the initial pass, since the callback object never changes.
            app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.subtitleText, this.clickCallback);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        printer.ui.PrinterStatusViewModel viewModel = this.viewModel;
        // With no model, the tap does nothing.
        if (viewModel != null) {
            viewModel.onBottomButtonTapped();
        }
    }
    // dirty flags: 0x1 printer status, 0x2 can continue, 0x4 view model, 0x8 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
