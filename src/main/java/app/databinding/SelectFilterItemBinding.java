/*
 * Binds a filter selection panel to a SelectFilterViewModel and a SelectFilterResourceConfig.
 * executeBindings observes three of the view model's LiveData values as local fields 0 to 2:
 * whether no filter is allowed, the bottom button text id and whether proceeding is enabled. It
 * also reads the view model's config to choose between the normal and the edit-mode subtitle of
 * the resource config. The close button and the container get debounced PositionClickListeners
 * numbered 1 and 2, which onItemClick turns into notifyCancelled and checkSelectionChanged on the
 * current view model. Setters and emissions only set dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import app.selectfilter2.SelectFilterViewModel;

import com.galneto.retail.dravavex.selectfilter.SelectFilterConfig;
import com.galneto.retail.dravavex.selectfilter.SelectFilterResourceConfig;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class SelectFilterItemBinding extends FilterBinding implements PositionClickListener.ItemClickCallback {

    private static final SparseIntArray viewIdSparseArray;
    static {
        // With no id map, all six views are found through their binding tags.
        viewIdSparseArray = null;
    }
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener0;
    private final View.OnClickListener clickListener1;
    /**
     * Bits: 1 no-filter-allowed emitted, 2 button text id emitted, 4 proceed-enabled emitted, 8
     * new resource config, 16 new view model, 32 full invalidation; bits 64 and 128 are set only
     * on the local copy in executeBindings to pick a subtitle branch.
     */
    private long dirtyFlags = -1L;
    public SelectFilterItemBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 6, null, viewIdSparseArray));
    }
    private SelectFilterItemBinding(DataBindingComponent retailDataBindingComponent, View root, Object[] bindings) {
        super(retailDataBindingComponent, root, 3, (ImageButton) bindings[2], (LinearLayout) bindings[4], (TypeFacedTextView) bindings[5], (TypeFacedTextView) bindings[3], (TypeFacedTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        super.closeButton.setTag(null);
        super.container.setTag(null);
        super.titleText.setTag(null);
        super.subtitleText.setTag(null);
        super.hintText.setTag(null);
        setRootTag(root);
        // clickListener0 sends 1 and clickListener1 sends 2, matching the cases in onItemClick.
        this.clickListener0 = new PositionClickListener(this, 1);
        this.clickListener1 = new PositionClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void setConfig(SelectFilterResourceConfig Config) {
        super.config = Config;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SelectFilterViewModel ViewModel) {
        super.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int position, View v) {
        // Both cases read the view model at click time and do nothing if it is unset; any other
        // position is ignored.
        switch(position) {
            case 1: {
                SelectFilterViewModel viewModel = super.viewModel;
                if (viewModel != null) {
                    viewModel.notifyCancelled();
                }
                break;
            }
            case 2: {
                SelectFilterViewModel viewModel = super.viewModel;
                if (viewModel != null) {
                    viewModel.checkSelectionChanged();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean viewModelConfigKIsEditModeConfigKIsEditMode = false;
        boolean proceedEnabledBoolean = false;
        int configSubtitleTextInt = 0;
        int viewModelConfigKIsEditModeConfigKSubtitleEditModeTextConfigKSubtitleTextConfigKSubtitleEditModeTextInt = 0;
        boolean noFilterAllowedKEnabledBoolean = false;
        int bottomButtonTextIdInt = 0;
        boolean noFilterAllowedBoolean = false;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.galneto.retail.dravavex.selectfilter.SelectFilterResourceConfig config = super.config;
        app.selectfilter2.SelectFilterViewModel viewModel = super.viewModel;
        // Mask 40 is bits 8 and 32; the hint text takes the config's title resource, or 0 when no
        // config is set.
        int configTitleInt = ((dirtyFlags & 40) != 0 && config != null) ? config.getTitle() : 0;
        // Mask 63 is the union of the six stored bits; each inner block then tests its own mask,
        // and every one of them includes 16 (view model) and 32 (invalidation).
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 49) != 0) {
                LiveData<Boolean> noFilterAllowed = null;
                if (viewModel != null) {
                    // read viewModel.noFilterAllowed
                    noFilterAllowed = viewModel.getNoFilterAllowed();
                    // The value is read only when both the view model and the LiveData exist;
                    // otherwise noFilterAllowedBoolean keeps its default of false, which disables
                    // the container and the title text.
                    if (noFilterAllowed != null) {
                        Boolean noFilterAllowedBooleanObj = noFilterAllowed.getValue();
                        noFilterAllowedBoolean = safeUnbox(noFilterAllowedBooleanObj);
                    }
                }
                // The registration comes after the read; a null here, when no view model is set,
                // replaces any earlier observer in slot 0 with none.
                updateLiveDataRegistration(0, noFilterAllowed);
                noFilterAllowedKEnabledBoolean = noFilterAllowedBoolean;
            }
            // Mask 50 is 2 | 16 | 32; a null id unboxes to 0.
            if ((dirtyFlags & 50) != 0) {
                LiveData<Integer> bottomButtonTextId = null;
                if (viewModel != null) {
                    // read viewModel.bottomButtonTextId
                    bottomButtonTextId = viewModel.getBottomButtonTextId();
                    if (bottomButtonTextId != null) {
                        Integer bottomButtonTextIdObj = bottomButtonTextId.getValue();
                        bottomButtonTextIdInt = safeUnbox(bottomButtonTextIdObj);
                    }
                }
                updateLiveDataRegistration(1, bottomButtonTextId);

            }
            // Mask 52 is 4 | 16 | 32, and the result feeds only the close button's enabled state.
            if ((dirtyFlags & 52) != 0) {
                LiveData<Boolean> proceedEnabled = null;
                if (viewModel != null) {
                    // read viewModel.proceedEnabled
                    proceedEnabled = viewModel.getProceedEnabled();
                    if (proceedEnabled != null) {
                        Boolean proceedEnabledBooleanObj = proceedEnabled.getValue();
                        proceedEnabledBoolean = safeUnbox(proceedEnabledBooleanObj);
                    }
                }
                updateLiveDataRegistration(2, proceedEnabled);
            }
            // Mask 56 is 8 | 16 | 32. The view model's config comes from a plain getter, not
            // LiveData, so a change to its edit mode shows only after a new view model, a new
            // config or an invalidation.
            if ((dirtyFlags & 56) != 0) {
                com.galneto.retail.dravavex.selectfilter.SelectFilterConfig viewModelConfig = null;
                if (viewModel != null) {
                    // read viewModel.config
                    viewModelConfig = viewModel.getConfig();
                }
                if (viewModelConfig != null) {
                    // read viewModel.config.isEditMode
                    viewModelConfigKIsEditModeConfigKIsEditMode = viewModelConfig.isEditMode();
                }
                // The chosen branch is recorded in the local flags, 128 for edit mode and 64
                // otherwise, so the block below fetches only the subtitle that will be shown.
                if ((dirtyFlags & 56) != 0) {
                    if (viewModelConfigKIsEditModeConfigKIsEditMode) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
            }
        }
        // Mask 192 is 64 | 128; neither bit is ever in the stored flags, so this runs only when
        // the edit-mode block above ran in this pass.
        if ((dirtyFlags & 192) != 0) {
            if ((dirtyFlags & 64) != 0) {
                if (config != null) {
                    configSubtitleTextInt = config.getSubtitleText();
                }
            }
            if ((dirtyFlags & 128) != 0) {
                if (config != null) {
                    viewModelConfigKIsEditModeConfigKSubtitleEditModeTextConfigKSubtitleTextConfigKSubtitleEditModeTextInt = config.getSubtitleEditModeText();
                }
            }
        }

        int configSubtitleEditModeTextInt = 0;

        if ((dirtyFlags & 56) != 0) {

            // Example: when isEditMode is true, bit 128 is set and getSubtitleEditModeText is read
            // and used; when it is false, bit 64 is set and getSubtitleText is used. With no
            // resource config, both values stay 0.
            configSubtitleEditModeTextInt = viewModelConfigKIsEditModeConfigKIsEditMode ? viewModelConfigKIsEditModeConfigKSubtitleEditModeTextConfigKSubtitleTextConfigKSubtitleEditModeTextInt : configSubtitleTextInt;
        }
        if ((dirtyFlags & 52) != 0) {
            super.closeButton.setEnabled(proceedEnabledBoolean);
        }
        if ((dirtyFlags & 32) != 0) {
            // The listeners are attached only on full invalidation, since they are fixed for the
            // binding's life.
            ViewClickKt.setDebouncedClickListener(super.closeButton, this.clickListener0);
            ViewClickKt.setDebouncedClickListener(super.container, this.clickListener1);
        }
        if ((dirtyFlags & 49) != 0) {
            super.container.setEnabled(noFilterAllowedKEnabledBoolean);
            super.titleText.setEnabled(noFilterAllowedBoolean);
        }
        if ((dirtyFlags & 50) != 0) {
            // setText(int) resolves this value as a string resource id, as the subtitle and hint
            // calls below do too.
            super.titleText.setText(bottomButtonTextIdInt);
        }
        if ((dirtyFlags & 56) != 0) {
            super.subtitleText.setText(configSubtitleEditModeTextInt);
        }
        if ((dirtyFlags & 40) != 0) {
            super.hintText.setText(configTitleInt);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 32 is set; every mask tested in executeBindings includes it, so the first
            // pass binds everything.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int retailTypedViewDataBinderLocalFieldId, Object object, int fieldId) {
        // Slots 0 to 2 follow the order of the updateLiveDataRegistration calls in
        // executeBindings.
        switch (retailTypedViewDataBinderLocalFieldId) {
            case 0: {
                return onChangeNoFilterAllowedLiveData((LiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeBottomButtonTextLiveData((LiveData<Integer>) object, fieldId);
            }
            case 2: {
                return onChangeProceedEnabledLiveData((LiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeNoFilterAllowedLiveData(LiveData<Boolean> NoFilterAllowedLiveData, int fieldId) {
        // Only field id 0 sets the bit; returning true asks the base class for a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBottomButtonTextLiveData(LiveData<Integer> BottomButtonTextLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeProceedEnabledLiveData(LiveData<Boolean> ProceedEnabledLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
            }
        }
        return false;
    }
}
