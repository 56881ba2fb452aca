/*
 * Connects a settings screen made of SettingWithToggleView rows, a text input and several text and
 * layout views to a FenlaTraViewModel. The view model supplies two snapshot models: a
 * SettingsReaderConfigModel whose flags set the rows' managed states, and a
 * SettingsReaderCheckedModel whose flags set their checked states. It also supplies a Boolean
 * LiveData that drives the section layout. mapBindings fills fourteen slots, three of them by id
 * through VIEW_IDS.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindings.list.ViewBindings;
import app.settings5.SettingsReaderCheckedModel;
import readersettings.SettingsReaderConfigModel;
import res.Ids;

import com.galneto.retail.dravavex.settings.SettingWithToggleView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import fenlatra.FenlaTraViewModel;

/**
 * Binds the settings screen to an FenlaTraViewModel. Bit 0x1 marks the observed settings
 * LiveData, 0x2 the view model and 0x4 a full rebind. Changes are recorded under the lock and
 * applied later in one pass by m().
 */
public class ToggleSettingsBinding extends SettingsScreenBinding {

    /**
     * Three views are found by id and placed at indexes 11, 12 and 13, and the rest come from
     * binding tags.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(Ids.settings_title, 11);
        VIEW_IDS.put(Ids.settings_label, 12);
        VIEW_IDS.put(Ids.settings_note, 13);
    }

    private final RelativeLayout rootLayout;

    private final LinearLayout sectionLayout;

    private final LinearLayout footerLayout;

    /**
     * -1 keeps every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    public ToggleSettingsBinding(final DataBindingComponent bindingComponent, final View view) {
        // Fourteen slots: index 0 is the root RelativeLayout, 6 and 9 are the private
        // LinearLayouts, and the others go to SettingsScreenBinding.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, VIEW_IDS));
    }

    private ToggleSettingsBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for the settings LiveData.
        super(bindingComponent, view, 1, (AppCompatEditText) bindings[8], (TypeFacedTextView) bindings[12], (TypeFacedTextView) bindings[11], (SettingWithToggleView) bindings[1], (SettingWithToggleView) bindings[5], (SettingWithToggleView) bindings[10], (SettingWithToggleView) bindings[3], (SettingWithToggleView) bindings[2], (TypeFacedTextView) bindings[13], (TypeFacedTextView) bindings[7], (SettingWithToggleView) bindings[4]);
        // Mapped views have their tags reset to null before setRootTag attaches this binding to
        // the root.
        this.searchInput.setTag(null);
        this.soundToggle.setTag(null);
        this.vibrateToggle.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sectionLayout = (LinearLayout) bindings[6];
        this.sectionLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[9];
        this.footerLayout.setTag(null);
        this.printToggle.setTag(null);
        this.autoLockToggle.setTag(null);
        this.debugToggle.setTag(null);
        this.buildView.setTag(null);
        this.resetToggle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeLiveData(final LiveData object, final int fieldId) {
        // LiveData changes arrive with fieldId 0, and only then is bit 0x1 set and true returned
        // so a rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(final FenlaTraViewModel viewModel) {
        // Bit 0x2 makes the next pass read both reader models and the LiveData again.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final FenlaTraViewModel viewModel = this.mViewModel;
        // viewModelChanged is nonzero when any of 0x1, 0x2 or 0x4 is set; for example, a
        // LiveData-only change gives 0x1 and a value of 1.
        long viewModelFlags = 0x7L & dirtyFlags;
        int viewModelChanged = viewModelFlags < 0L ? -1 : viewModelFlags == 0L ? 0 : 1;
        Boolean settingsChanged = null;
        String searchQuery = null;
        boolean soundManaged = false;
        boolean autoLockManaged;
        boolean vibrateManaged;
        boolean debugMode;
        boolean zebraReaderUsesZeti;
        boolean resetManaged;
        boolean debugManaged;
        boolean searchEnabled;
        boolean sectionVisibility;
        boolean beepChecked;
        boolean rememberReader;
        boolean buildVisible;
        boolean readerRegulationOverride;
        boolean vibrateChecked;
        if (viewModelChanged != 0) {
            // The mask 0x6 leaves out the LiveData bit, so a LiveData-only change skips the reader
            // models, while a new view model or a full rebind reloads them.
            if ((dirtyFlags & 0x6L) != 0x0L) {
                SettingsReaderConfigModel settingsReaderConfigModel;
                SettingsReaderCheckedModel settingsReaderCheckedModel;
                // A null view model or a null model falls back to false for every flag and 0 for
                // the power percentage.
                if (viewModel != null) {
                    settingsReaderConfigModel = viewModel.getSettingsReaderConfig();
                    settingsReaderCheckedModel = viewModel.getSettingsReaderModel();
                } else {
                    settingsReaderConfigModel = null;
                    settingsReaderCheckedModel = null;
                }
                if (settingsReaderConfigModel != null) {
                    autoLockManaged = settingsReaderConfigModel.isAutoLockManaged();
                    resetManaged = settingsReaderConfigModel.isResetManaged();
                    buildVisible = settingsReaderConfigModel.isBuildVisible();
                    soundManaged = settingsReaderConfigModel.isSoundManaged();
                    debugManaged = settingsReaderConfigModel.isDebugManaged();
                    vibrateManaged = settingsReaderConfigModel.isVibrateManaged();
                } else {
                    vibrateManaged = false;
                    autoLockManaged = false;
                    resetManaged = false;
                    buildVisible = false;
                    soundManaged = false;
                    debugManaged = false;
                }
                int readerMaxPowerPercentage;
                if (settingsReaderCheckedModel != null) {
                    rememberReader = settingsReaderCheckedModel.isRememberReaderChecked();
                    readerMaxPowerPercentage = settingsReaderCheckedModel.getReaderMaxPowerPercentage();
                    vibrateChecked = settingsReaderCheckedModel.isVibrateChecked();
                    zebraReaderUsesZeti = settingsReaderCheckedModel.isZebraReaderUsesZeti();
                    readerRegulationOverride = settingsReaderCheckedModel.isReaderRegulationOverride();
                    beepChecked = settingsReaderCheckedModel.isBeepChecked();
                    debugMode = settingsReaderCheckedModel.isDebugMode();
                } else {
                    debugMode = false;
                    rememberReader = false;
                    readerMaxPowerPercentage = 0;
                    vibrateChecked = false;
                    zebraReaderUsesZeti = false;
                    readerRegulationOverride = false;
                    beepChecked = false;
                }
                // The input is enabled only when the build view is not visible, so isBuildVisible
                // true gives searchEnabled false.
                searchEnabled = !buildVisible;
                // The input shows the reader's max power percentage as decimal text, for example
                // "0" when no checked model exists.
                searchQuery = Integer.toString(readerMaxPowerPercentage);
            } else {
                searchQuery = null;
                vibrateManaged = false;
                debugMode = false;
                autoLockManaged = false;
                resetManaged = false;
                buildVisible = false;
                soundManaged = false;
                debugManaged = false;
                rememberReader = false;
                vibrateChecked = false;
                zebraReaderUsesZeti = false;
                readerRegulationOverride = false;
                beepChecked = false;
                searchEnabled = false;
            }
            LiveData settingsLiveData;
            if (viewModel != null) {
                settingsLiveData = viewModel.getSettingsLiveData();
            } else {
                settingsLiveData = null;
            }
            // Registering on each pass moves observation to the current view model's LiveData, or
            // drops it when there is none.
            updateLiveDataRegistration(0, settingsLiveData);
            // safeUnbox maps a null Boolean to false, so a missing LiveData or an unset value
            // gives sectionVisibility false.
            sectionVisibility = ViewDataBinding.safeUnbox(settingsLiveData != null ? (Boolean) settingsLiveData.getValue() : settingsChanged);
        } else {
            beepChecked = false;
            rememberReader = false;
            vibrateManaged = false;
            debugMode = false;
            autoLockManaged = false;
            searchEnabled = false;
            readerRegulationOverride = false;
            sectionVisibility = false;
            resetManaged = false;
            buildVisible = false;
            debugManaged = false;
            vibrateChecked = false;
            zebraReaderUsesZeti = false;
        }
        // Rows are written only on bit 0x2 or 0x4. Each toggle receives one checked flag from the
        // checked model and, except printToggle, one managed flag from the config model.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            this.searchInput.setEnabled(searchEnabled);
            // Focusable is set along with enabled, so a disabled input cannot take focus.
            this.searchInput.setFocusable(searchEnabled);
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so an
            // identical value does not reset the input on every rebind.
            TextViewBindingAdapter.setText(this.searchInput, searchQuery);
            this.soundToggle.setChecked(beepChecked);
            this.soundToggle.setManaged(soundManaged);
            this.vibrateToggle.setChecked(debugMode);
            this.vibrateToggle.setManaged(vibrateManaged);
            this.printToggle.setChecked(readerRegulationOverride);
            this.autoLockToggle.setChecked(rememberReader);
            this.autoLockToggle.setManaged(autoLockManaged);
            this.debugToggle.setChecked(vibrateChecked);
            this.debugToggle.setManaged(debugManaged);
            ViewBindings.setVisibleIf(this.buildView, buildVisible);
            this.resetToggle.setChecked(zebraReaderUsesZeti);
            this.resetToggle.setManaged(resetManaged);
        }
        // The section follows the LiveData on any 0x7 change, a LiveData-only one included.
        if (viewModelChanged != 0) {
            ViewBindings.setVisibleIf(this.sectionLayout, sectionVisibility);
        }
        // Only a full rebind touches the footer, and it is always passed false.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            ViewBindings.setVisibleIf(this.footerLayout, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 0x4, which passes both the 0x6 and 0x7 masks and
            // rebinds every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the settings LiveData registered in executeBindings, and any other id
        // reports no change.
        switch (localFieldId) {
            case 0: {
                return onChangeLiveData((LiveData) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }
}
