/*
 * Copies reader settings from SettingsReaderViewModel into the views. mDirtyFlags uses three bits:
 * 0x1 when the watched rfid-power LiveData changes, 0x2 when a new model is set, and 0x4 on
 * invalidateAll. executeBindings takes and clears the bits under the lock. On 0x2 or 0x4 it reads
 * both settings models; on any bit it re-registers and reads the LiveData; then it writes only the
 * views whose inputs may have changed. The LiveData sits in local slot 0, so its changes reach
 * onFieldChange, and a true return makes the base class schedule a rebind.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.settings.SettingWithToggleView;
import com.galneto.retail.dravavex.settings.reader.SettingsReaderViewModel;
import com.galneto.retail.dravavex.settings.reader.model.SettingsReaderCheckedModel;
import com.galneto.retail.dravavex.settings.reader.model.SettingsReaderManagedModel;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class SettingsReaderFragmentBindingImpl extends SettingsReaderFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These three views have ids but no expressions; they take slots 11 to 13, after the eleven
    // views that are bound.
    sViewsWithIds.put(R.id.activity_settings_reader_toolbar, 11);
    sViewsWithIds.put(R.id.activity_settings_max_reader_power_tv, 12);
    sViewsWithIds.put(R.id.view_settings_group_description_tv, 13);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Visible only while the rfid reader power change LiveData holds true.
   */
  @NonNull
  private final LinearLayout mboundView6;

  /**
   * Always hidden; it is written only on a full invalidation.
   */
  @NonNull
  private final LinearLayout mboundView9;

  /**
   * All bits start set until the constructor's invalidateAll replaces them with 0x4.
   */
  private long mDirtyFlags = -1L;

  public SettingsReaderFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 slots: eleven bound views, counting the root, plus the three id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private SettingsReaderFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: the rfid power LiveData in slot 0.
    super(bindingComponent, root, 1
        , (AppCompatEditText) bindings[8]
        , (TypeFacedTextView) bindings[12]
        , (TypeFacedTextView) bindings[11]
        , (SettingWithToggleView) bindings[1]
        , (SettingWithToggleView) bindings[5]
        , (SettingWithToggleView) bindings[10]
        , (SettingWithToggleView) bindings[3]
        , (SettingWithToggleView) bindings[2]
        , (TypeFacedTextView) bindings[13]
        , (TypeFacedTextView) bindings[7]
        , (SettingWithToggleView) bindings[4]
        );
    // Each bound view's binding tag is cleared once the view has been mapped into its slot.
    this.activitySettingsMaxReaderPowerEt.setTag(null);
    this.beepSwitch.setTag(null);
    this.debugMode.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView6 = (LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView9 = (LinearLayout) bindings[9];
    this.mboundView9.setTag(null);
    this.readerDebugRegulation.setTag(null);
    this.rememberReader.setTag(null);
    this.vibrateSwitch.setTag(null);
    this.viewSettingsManagedSettingTv.setTag(null);
    this.zebraReaderUsesZeti.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 passes every mask in executeBindings, so all views are rewritten, including
        // mboundView9, which no other bit reaches.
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
    if (142 == variableId) {
      setViewModel((SettingsReaderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SettingsReaderViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 rereads both models and the LiveData and rewrites every bound view except mboundView9.
      mDirtyFlags |= 0x2L;
    }
    // Tells any observer of this binding that the viewModel variable changed.
    notifyPropertyChanged(142);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only slot 0 is registered, so any other slot returns false and no rebind follows.
        return onRfidReaderPowerChangeAllowedChanged((LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onRfidReaderPowerChangeAllowedChanged(LiveData<Boolean> RfidReaderPowerChangeAllowed, int fieldId) {
    // A LiveData change arrives with fieldId 0; any other id is ignored.
    if (fieldId == 0) {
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
        // Copying and clearing in one locked step means a change arriving mid-run sets fresh bits
        // for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
            int readerMaxPowerPercentage = 0;
            boolean readerRegulationOverride = false;
            boolean readerDebugModeManaged = false;
            boolean vibrateManaged = false;
            boolean readerMaxReaderPowerPercentageManaged = false;
            boolean readerDebugMode = false;
            boolean rememberReaderChecked = false;
            boolean rememberReaderManaged = false;
            boolean vibrateChecked = false;
            boolean zebraReaderUsesZetiManaged = false;
            boolean zebraReaderUsesZeti = false;
            boolean beepManaged = false;
            boolean beepChecked = false;
            boolean maxPowerEditable = false;
            boolean rfidReaderPowerChangeAllowed = false;
            String maxPower = null;
            LiveData<Boolean> rfidReaderPowerChangeAllowedLiveData = null;
            SettingsReaderCheckedModel settingsReaderCheckedModel = null;
            SettingsReaderManagedModel settingsReaderManagedModel = null;
            SettingsReaderViewModel viewModel = mViewModel;

        // Any bit, including a LiveData-only 0x1, rereads the LiveData below.
        if ((dirtyFlags & 0x7L) != 0) {

        // On a LiveData-only change the models are skipped, and the view writes further down use
        // the same 0x6 mask, so their default locals are never applied.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null model every local keeps its default: toggles unchecked and
                // unmanaged, the text "0", and the edit field enabled.
                if (viewModel != null) {
                    settingsReaderManagedModel = viewModel.getSettingsReaderManagedModel();
                    settingsReaderCheckedModel = viewModel.getSettingsReaderCheckedModel();
                }


                if (settingsReaderManagedModel != null) {
                    rememberReaderManaged = settingsReaderManagedModel.getRememberReaderManaged();
                    zebraReaderUsesZetiManaged = settingsReaderManagedModel.getZebraReaderUsesZetiManaged();
                    readerMaxReaderPowerPercentageManaged = settingsReaderManagedModel.getReaderMaxReaderPowerPercentageManaged();
                    beepManaged = settingsReaderManagedModel.getBeepManaged();
                    vibrateManaged = settingsReaderManagedModel.getVibrateManaged();
                    readerDebugModeManaged = settingsReaderManagedModel.getReaderDebugModeManaged();
                }


                if (settingsReaderCheckedModel != null) {
                    rememberReaderChecked = settingsReaderCheckedModel.getRememberReaderChecked();
                    readerMaxPowerPercentage = settingsReaderCheckedModel.getReaderMaxPowerPercentage();
                    vibrateChecked = settingsReaderCheckedModel.getVibrateChecked();
                    zebraReaderUsesZeti = settingsReaderCheckedModel.getZebraReaderUsesZeti();
                    readerRegulationOverride = settingsReaderCheckedModel.getReaderRegulationOverride();
                    beepChecked = settingsReaderCheckedModel.getBeepChecked();
                    readerDebugMode = settingsReaderCheckedModel.getReaderDebugMode();
                }


                // the max power field is only editable when the setting is not managed
                maxPowerEditable = !readerMaxReaderPowerPercentageManaged;
                // For example, 75 becomes "75" in the edit field; a null checked model gives "0".
                maxPower = Integer.toString(readerMaxPowerPercentage);
        }


            if (viewModel != null) {
                rfidReaderPowerChangeAllowedLiveData = viewModel.isRfidReaderPowerChangeAllowed();
            }
            // Swaps the LiveData watched in slot 0; passing null drops the previous registration.
            updateLiveDataRegistration(0, rfidReaderPowerChangeAllowedLiveData);


            // safeUnbox turns a null value into false, so the power row hides when the LiveData is
            // missing or still unset.
            rfidReaderPowerChangeAllowed = ViewDataBinding.safeUnbox(rfidReaderPowerChangeAllowedLiveData != null ? rfidReaderPowerChangeAllowedLiveData.getValue() : null);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            this.activitySettingsMaxReaderPowerEt.setEnabled(maxPowerEditable);
            // Focusable follows enabled so a managed value can neither be typed into nor receive
            // focus.
            this.activitySettingsMaxReaderPowerEt.setFocusable(maxPowerEditable);
            TextViewBindingAdapter.setText(this.activitySettingsMaxReaderPowerEt, maxPower);
            this.beepSwitch.setChecked(beepChecked);
            this.beepSwitch.setManaged(beepManaged);
            this.debugMode.setChecked(readerDebugMode);
            this.debugMode.setManaged(readerDebugModeManaged);
            // This row gets no managed flag, so its managed look is never changed here.
            this.readerDebugRegulation.setChecked(readerRegulationOverride);
            this.rememberReader.setChecked(rememberReaderChecked);
            this.rememberReader.setManaged(rememberReaderManaged);
            this.vibrateSwitch.setChecked(vibrateChecked);
            this.vibrateSwitch.setManaged(vibrateManaged);
            // Uses the same managed value that disabled the edit field, so the notice appears
            // exactly when editing is blocked.
            GenericBindingAdapter.isVisible(this.viewSettingsManagedSettingTv, readerMaxReaderPowerPercentageManaged);
            this.zebraReaderUsesZeti.setChecked(zebraReaderUsesZeti);
            this.zebraReaderUsesZeti.setManaged(zebraReaderUsesZetiManaged);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Written on every rebind so the row follows each LiveData change.
            GenericBindingAdapter.isVisible(this.mboundView6, rfidReaderPowerChangeAllowed);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // A constant false, applied only when everything is invalidated.
            GenericBindingAdapter.isVisible(this.mboundView9, false);
        }
  }
}
