/*
 * Binds a settings screen of twenty-four SettingWithToggleView rows to an
 * EnabledFeaturesViewModel. Each row shows whether one feature is on and whether that feature is
 * managed. setViewModel stores the model, marks bit 0x1 and requests a rebind. executeBindings
 * snapshots and clears the bits, reads EnabledFeatures and ServerSetFeatures from the model, and
 * for each row sets checked from the first and managed from the second, using the same feature on
 * both sides. A full rebind, bit 0x2, also hides toggleSetting18 and toggleSetting19.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.list.ViewBindings;
import app.connector.EnabledFeaturesViewModel;
import features.EnabledFeatures;
import features.ServerSetFeatures;

import com.galneto.retail.dravavex.settings.SettingWithToggleView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ToggleSettingsBinding2 extends SettingTogglesBinding {

    /**
     * Only the header text view is located by id, into slot 25; the root and the twenty-four
     * toggles are found through their tags.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Bits: 0x1 means the view model changed and 0x2 means a full rebind. The -1 start value is
     * overwritten by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    static {
        viewIndexes.put(AppIds.ResourceIds.toggleSettingsHeader, 25);
    }
    public ToggleSettingsBinding2(DataBindingComponent bindingComponent, View root) {
        // Twenty-six slots: the root at 0, the toggles at 1 to 24 and the header at 25.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, viewIndexes));
    }
    private ToggleSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header comes first, then the toggles in the order the superclass constructor
        // declares them, which is not slot order. Changing one index attaches a view to the wrong
        // field, and so to the wrong feature in executeBindings.
        super(bindingComponent, root, 0, (TypeFacedTextView) bindings[25], (SettingWithToggleView) bindings[9], (SettingWithToggleView) bindings[16], (SettingWithToggleView) bindings[1], (SettingWithToggleView) bindings[20], (SettingWithToggleView) bindings[7], (SettingWithToggleView) bindings[8], (SettingWithToggleView) bindings[17], (SettingWithToggleView) bindings[12], (SettingWithToggleView) bindings[15], (SettingWithToggleView) bindings[3], (SettingWithToggleView) bindings[11], (SettingWithToggleView) bindings[2], (SettingWithToggleView) bindings[14], (SettingWithToggleView) bindings[21], (SettingWithToggleView) bindings[22], (SettingWithToggleView) bindings[19], (SettingWithToggleView) bindings[4], (SettingWithToggleView) bindings[5], (SettingWithToggleView) bindings[6], (SettingWithToggleView) bindings[10], (SettingWithToggleView) bindings[24], (SettingWithToggleView) bindings[23], (SettingWithToggleView) bindings[18], (SettingWithToggleView) bindings[13]);
        // Each toggle's tag served only to find it in mapBindings and is cleared here; the header,
        // found by id, is not touched.
        this.toggleSetting1.setTag(null);
        this.toggleSetting2.setTag(null);
        this.toggleSetting3.setTag(null);
        this.toggleSetting4.setTag(null);
        this.toggleSetting5.setTag(null);
        this.toggleSetting6.setTag(null);
        this.toggleSetting7.setTag(null);
        this.toggleSetting8.setTag(null);
        // The root is cast from slot 0 here rather than passed to the superclass, so only this
        // class holds it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleSetting9.setTag(null);
        this.toggleSetting10.setTag(null);
        this.toggleSetting11.setTag(null);
        this.toggleSetting12.setTag(null);
        this.toggleSetting13.setTag(null);
        this.toggleSetting14.setTag(null);
        this.toggleSetting15.setTag(null);
        this.toggleSetting16.setTag(null);
        this.toggleSetting17.setTag(null);
        this.toggleSetting18.setTag(null);
        this.toggleSetting19.setTag(null);
        this.toggleSetting20.setTag(null);
        this.toggleSetting21.setTag(null);
        this.toggleSetting22.setTag(null);
        this.toggleSetting23.setTag(null);
        this.toggleSetting24.setTag(null);
        setRootTag(root);
        // This runs after every field is assigned, because the first binding pass reads all
        // twenty-four toggles.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0b10 rather than ORing it in. That bit both refreshes every toggle and
            // reapplies the hidden rows, so dropping a pending 0x1 loses nothing.
            dirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the bits, and again
            // after each setViewModel or invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither the view model nor its feature objects are observed. Changes inside them appear
        // only after setViewModel or invalidateAll is called again.
        return false;
    }

    @Override
    public void setViewModel(EnabledFeaturesViewModel viewModel) {
        // The model is stored and its bit set before the rebind request, so the scheduled pass
        // sees the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0b1L;
        }
        // Observers are notified of this property id before the views refresh.
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A setViewModel arriving while this pass
        // runs sets its bit again and gets another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copied once into a local, so every read in this pass uses the same model.
        EnabledFeaturesViewModel viewModel = this.viewModel;
        EnabledFeatures viewModelEnabledFeatures = null;
        ServerSetFeatures viewModelServerSetFeatures = null;
        // Defaults used when the model or EnabledFeatures is missing: every row unchecked.
        boolean toggleSetting1Checked = false;
        boolean toggleSetting2Checked = false;
        boolean toggleSetting3Checked = false;
        boolean toggleSetting4Checked = false;
        boolean toggleSetting5Checked = false;
        boolean toggleSetting6Checked = false;
        boolean toggleSetting7Checked = false;
        boolean toggleSetting8Checked = false;
        boolean toggleSetting9Checked = false;
        boolean toggleSetting10Checked = false;
        boolean toggleSetting11Checked = false;
        boolean toggleSetting12Checked = false;
        boolean toggleSetting13Checked = false;
        boolean toggleSetting14Checked = false;
        boolean toggleSetting15Checked = false;
        boolean toggleSetting16Checked = false;
        boolean toggleSetting17Checked = false;
        boolean toggleSetting18Checked = false;
        boolean toggleSetting19Checked = false;
        boolean toggleSetting20Checked = false;
        boolean toggleSetting21Checked = false;
        boolean toggleSetting22Checked = false;
        boolean toggleSetting23Checked = false;
        boolean toggleSetting24Checked = false;
        // Defaults used when the model or ServerSetFeatures is missing: every row unmanaged,
        // whatever EnabledFeatures says.
        boolean toggleSetting1Managed = false;
        boolean toggleSetting2Managed = false;
        boolean toggleSetting3Managed = false;
        boolean toggleSetting4Managed = false;
        boolean toggleSetting5Managed = false;
        boolean toggleSetting6Managed = false;
        boolean toggleSetting7Managed = false;
        boolean toggleSetting8Managed = false;
        boolean toggleSetting9Managed = false;
        boolean toggleSetting10Managed = false;
        boolean toggleSetting11Managed = false;
        boolean toggleSetting12Managed = false;
        boolean toggleSetting13Managed = false;
        boolean toggleSetting14Managed = false;
        boolean toggleSetting15Managed = false;
        boolean toggleSetting16Managed = false;
        boolean toggleSetting17Managed = false;
        boolean toggleSetting18Managed = false;
        boolean toggleSetting19Managed = false;
        boolean toggleSetting20Managed = false;
        boolean toggleSetting21Managed = false;
        boolean toggleSetting22Managed = false;
        boolean toggleSetting23Managed = false;
        boolean toggleSetting24Managed = false;
        // Bit 0x1 or 0x2 triggers the full read. There is no per-feature tracking, so one new
        // model resets all twenty-four rows.
        if ((dirtyFlags & 0b11L) != 0) {

                    // A null model leaves both feature objects null, and the two blocks below then
                    // leave every flag false.
                    if (viewModel != null) {
                        // read viewModel.enabledFeatures
                        viewModelEnabledFeatures = viewModel.getEnabledFeatures();
                        // read viewModel.serverSetFeatures
                        viewModelServerSetFeatures = viewModel.getServerSetFeatures();
                    }

                    // The assignments are not in row order, but each row reads one feature here
                    // and the matching feature from ServerSetFeatures below. For example,
                    // toggleSetting16 reads isProgramEnabled here and isProgramManaged there.
                    if (viewModelEnabledFeatures != null) {
                        toggleSetting16Checked = viewModelEnabledFeatures.isProgramEnabled();
                        toggleSetting15Checked = viewModelEnabledFeatures.isPrintStationEnabled();
                        toggleSetting17Checked = viewModelEnabledFeatures.isRefillEnabled();
                        toggleSetting24Checked = viewModelEnabledFeatures.isPrepareEnabled();
                        toggleSetting22Checked = viewModelEnabledFeatures.isReservedForPeakEnabled();
                        toggleSetting10Checked = viewModelEnabledFeatures.isOffSiteEnabled();
                        toggleSetting5Checked = viewModelEnabledFeatures.isDiscoverEnabled();
                        toggleSetting9Checked = viewModelEnabledFeatures.isMoveEnabled();
                        toggleSetting7Checked = viewModelEnabledFeatures.isIdentifyEnabled();
                        toggleSetting20Checked = viewModelEnabledFeatures.isRemoveFromDisplayEnabled();
                        toggleSetting4Checked = viewModelEnabledFeatures.isDestroyEnabled();
                        toggleSetting6Checked = viewModelEnabledFeatures.isGardaVioEnabled();
                        toggleSetting11Checked = viewModelEnabledFeatures.isOutgoingShipmentsEnabled();
                        toggleSetting13Checked = viewModelEnabledFeatures.isPickupsEnabled();
                        toggleSetting8Checked = viewModelEnabledFeatures.isIncomingShipmentsEnabled();
                        toggleSetting18Checked = viewModelEnabledFeatures.isRefillFromBarcodeEnabled();
                        toggleSetting3Checked = viewModelEnabledFeatures.isCountEnabled();
                        toggleSetting12Checked = viewModelEnabledFeatures.isPartialCountEnabled();
                        toggleSetting2Checked = viewModelEnabledFeatures.isAvailabilityEnabled();
                        toggleSetting21Checked = viewModelEnabledFeatures.isReservedForCustomerEnabled();
                        toggleSetting1Checked = viewModelEnabledFeatures.isAddToDisplayEnabled();
                        toggleSetting19Checked = viewModelEnabledFeatures.isRefillFromShipmentsEnabled();
                        toggleSetting23Checked = viewModelEnabledFeatures.isSearchEnabled();
                        toggleSetting14Checked = viewModelEnabledFeatures.isPrintEnabled();
                    }

                    // This is read independently of the block above. A model with EnabledFeatures
                    // but no ServerSetFeatures shows real checked states with every row unmanaged.
                    if (viewModelServerSetFeatures != null) {
                        toggleSetting22Managed = viewModelServerSetFeatures.isReservedForPeakManaged();
                        toggleSetting12Managed = viewModelServerSetFeatures.isPartialCountManaged();
                        toggleSetting5Managed = viewModelServerSetFeatures.isDiscoverManaged();
                        toggleSetting17Managed = viewModelServerSetFeatures.isRefillManaged();
                        toggleSetting14Managed = viewModelServerSetFeatures.isPrintManaged();
                        toggleSetting13Managed = viewModelServerSetFeatures.isPickupsManaged();
                        toggleSetting24Managed = viewModelServerSetFeatures.isPrepareManaged();
                        toggleSetting19Managed = viewModelServerSetFeatures.isRefillFromShipmentsManaged();
                        toggleSetting7Managed = viewModelServerSetFeatures.isIdentifyManaged();
                        toggleSetting10Managed = viewModelServerSetFeatures.isOffSiteManaged();
                        toggleSetting16Managed = viewModelServerSetFeatures.isProgramManaged();
                        toggleSetting3Managed = viewModelServerSetFeatures.isCountManaged();
                        toggleSetting21Managed = viewModelServerSetFeatures.isReservedForCustomerManaged();
                        toggleSetting20Managed = viewModelServerSetFeatures.isRemoveFromDisplayManaged();
                        toggleSetting9Managed = viewModelServerSetFeatures.isMoveManaged();
                        toggleSetting4Managed = viewModelServerSetFeatures.isDestroyManaged();
                        toggleSetting6Managed = viewModelServerSetFeatures.isGardaVioManaged();
                        toggleSetting11Managed = viewModelServerSetFeatures.isOutgoingShipmentsManaged();
                        toggleSetting8Managed = viewModelServerSetFeatures.isIncomingShipmentsManaged();
                        toggleSetting23Managed = viewModelServerSetFeatures.isSearchManaged();
                        toggleSetting1Managed = viewModelServerSetFeatures.isAddToDisplayManaged();
                        toggleSetting18Managed = viewModelServerSetFeatures.isRefillFromBarcodeManaged();
                        toggleSetting15Managed = viewModelServerSetFeatures.isPrintStationManaged();
                        toggleSetting2Managed = viewModelServerSetFeatures.isAvailabilityManaged();
                    }
            }
        // This uses the same mask as the read block, so a row's checked and managed values come
        // from the same snapshot.
        if ((dirtyFlags & 0b11L) != 0) {
            this.toggleSetting1.setChecked(toggleSetting1Checked);
            this.toggleSetting1.setManaged(toggleSetting1Managed);
            this.toggleSetting2.setChecked(toggleSetting2Checked);
            this.toggleSetting2.setManaged(toggleSetting2Managed);
            // Example: with isCountEnabled true and isCountManaged false, toggleSetting3 ends up
            // checked and not managed.
            this.toggleSetting3.setChecked(toggleSetting3Checked);
            this.toggleSetting3.setManaged(toggleSetting3Managed);
            this.toggleSetting4.setChecked(toggleSetting4Checked);
            this.toggleSetting4.setManaged(toggleSetting4Managed);
            this.toggleSetting5.setChecked(toggleSetting5Checked);
            this.toggleSetting5.setManaged(toggleSetting5Managed);
            this.toggleSetting6.setChecked(toggleSetting6Checked);
            this.toggleSetting6.setManaged(toggleSetting6Managed);
            this.toggleSetting7.setChecked(toggleSetting7Checked);
            this.toggleSetting7.setManaged(toggleSetting7Managed);
            this.toggleSetting8.setChecked(toggleSetting8Checked);
            this.toggleSetting8.setManaged(toggleSetting8Managed);
            this.toggleSetting9.setChecked(toggleSetting9Checked);
            this.toggleSetting9.setManaged(toggleSetting9Managed);
            this.toggleSetting10.setChecked(toggleSetting10Checked);
            this.toggleSetting10.setManaged(toggleSetting10Managed);
            this.toggleSetting11.setChecked(toggleSetting11Checked);
            this.toggleSetting11.setManaged(toggleSetting11Managed);
            this.toggleSetting12.setChecked(toggleSetting12Checked);
            this.toggleSetting12.setManaged(toggleSetting12Managed);
            this.toggleSetting13.setChecked(toggleSetting13Checked);
            this.toggleSetting13.setManaged(toggleSetting13Managed);
            this.toggleSetting14.setChecked(toggleSetting14Checked);
            this.toggleSetting14.setManaged(toggleSetting14Managed);
            this.toggleSetting15.setChecked(toggleSetting15Checked);
            this.toggleSetting15.setManaged(toggleSetting15Managed);
            this.toggleSetting16.setChecked(toggleSetting16Checked);
            this.toggleSetting16.setManaged(toggleSetting16Managed);
            this.toggleSetting17.setChecked(toggleSetting17Checked);
            this.toggleSetting17.setManaged(toggleSetting17Managed);
            this.toggleSetting18.setChecked(toggleSetting18Checked);
            this.toggleSetting18.setManaged(toggleSetting18Managed);
            this.toggleSetting19.setChecked(toggleSetting19Checked);
            this.toggleSetting19.setManaged(toggleSetting19Managed);
            this.toggleSetting20.setChecked(toggleSetting20Checked);
            this.toggleSetting20.setManaged(toggleSetting20Managed);
            this.toggleSetting21.setChecked(toggleSetting21Checked);
            this.toggleSetting21.setManaged(toggleSetting21Managed);
            this.toggleSetting22.setChecked(toggleSetting22Checked);
            this.toggleSetting22.setManaged(toggleSetting22Managed);
            this.toggleSetting23.setChecked(toggleSetting23Checked);
            this.toggleSetting23.setManaged(toggleSetting23Managed);
            this.toggleSetting24.setChecked(toggleSetting24Checked);
            this.toggleSetting24.setManaged(toggleSetting24Managed);
        }
        // Only bit 0x2 reaches this. Because invalidateAll sets it, every full rebind hides these
        // two rows again, while setViewModel alone never does, and nothing here makes them
        // visible.
        if ((dirtyFlags & 0b10L) != 0) {
                    // only applied on the initial binding
                    ViewBindings.setVisibleIf(this.toggleSetting18, false);
                    // Both hidden rows still received their checked and managed values above.
                    ViewBindings.setVisibleIf(this.toggleSetting19, false);
            }
    }
}
