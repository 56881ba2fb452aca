/*
 * Edits the single ignore-unknown-labels setting. The row is filled from the SettingsRepository,
 * along with its server-managed flag, in onCreate, and it is written back on every stop.
 */
package com.galneto.retail.dravavex.settings;

import com.galneto.retail.dravavex.databinding.ActivitySettingsScanBinding;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;
import app.permission.PermissionActivity;

import android.os.Bundle;

import com.galneto.retail.domain.settings.model.Settings;

public class SettingsScanActivity extends PermissionActivity {
    private ActivitySettingsScanBinding binding;
    private SettingsRepository settingsStore;

    private void saveSettings() {
        settingsStore.setSettingValue(Settings.IsIgnoreUnknownLabelsEnabled.INSTANCE, binding.unknownLabel.isChecked());
    }

    private void loadSettings() {
        // setManaged receives whether the server sets this value.
        binding.unknownLabel.setChecked(settingsStore.getSettingValue(Settings.IsIgnoreUnknownLabelsEnabled.INSTANCE));
        binding.unknownLabel.setManaged(Settings.IsIgnoreUnknownLabelsEnabled.INSTANCE.isSetByServer());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySettingsScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        settingsStore = SettingsModule.createSettingsRepository(getApplicationContext());

        loadSettings();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs after super.onStop, and the row's current state overwrites the stored value each
        // time.
        saveSettings();
    }
}
