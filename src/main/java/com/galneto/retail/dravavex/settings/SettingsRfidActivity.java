/*
 * Edits three RFID toggles. loadSettings copies each stored value and its server-managed flag into
 * a row, and onStop copies the rows back to the SettingsRepository.
 */
package com.galneto.retail.dravavex.settings;

import app.databinding.SettingsToggleBinding;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;
import app.permission.PermissionActivity;

import android.os.Bundle;

import com.galneto.retail.domain.settings.model.Settings;

public class SettingsRfidActivity extends PermissionActivity {
    private SettingsRepository settingsStore;
    private SettingsToggleBinding binding;

    private void saveSettings() {
        // The toggle-to-setting mapping must match loadSettings: toggle3 is high volume on read,
        // toggle2 is search with select, and toggle1 is ignore hard tags.
        settingsStore.setSettingValue(Settings.IsHighVolumeOnReadEnabled.INSTANCE, binding.toggle3.isChecked());
        settingsStore.setSettingValue(Settings.IsSearchWithSelectEnabled.INSTANCE, binding.toggle2.isChecked());
        settingsStore.setSettingValue(Settings.IsIgnoreHardTagsEnabled.INSTANCE, binding.toggle1.isChecked());
    }

    private void loadSettings() {
        binding.toggle3.setChecked(settingsStore.getSettingValue(Settings.IsHighVolumeOnReadEnabled.INSTANCE));
        binding.toggle3.setManaged(Settings.IsHighVolumeOnReadEnabled.INSTANCE.isSetByServer());
        binding.toggle1.setChecked(settingsStore.getSettingValue(Settings.IsIgnoreHardTagsEnabled.INSTANCE));
        binding.toggle1.setManaged(Settings.IsIgnoreHardTagsEnabled.INSTANCE.isSetByServer());
        binding.toggle2.setChecked(settingsStore.getSettingValue(Settings.IsSearchWithSelectEnabled.INSTANCE));
        binding.toggle2.setManaged(Settings.IsSearchWithSelectEnabled.INSTANCE.isSetByServer());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SettingsToggleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        settingsStore = SettingsModule.createSettingsRepository(getApplicationContext());
        // The repository must exist before loading. onCreate is the only place that loads, so
        // while the activity stays alive, values changed elsewhere are not reread.
        loadSettings();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving in onStop writes the rows each time the activity leaves the screen, not only when
        // it finishes.
        saveSettings();
    }
}
