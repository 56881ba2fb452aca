package com.galneto.retail.dravavex.settings;

import databinding.SettingsScanBinding;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;
import app.permission.PermissionActivity;

import android.os.Bundle;

import com.galneto.retail.domain.settings.model.Settings;

/**
 * A single toggle for ignoring unknown labels. It is read in onCreate and written back on every
 * onStop, so leaving the screen is what saves a change.
 */
public class SettingsScanActivity extends PermissionActivity {
    private SettingsScanBinding binding;
    private SettingsRepository settingsStore;

    private void saveSettings() {
        settingsStore.putSettingValue(Settings.IsIgnoreUnknownLabelsEnabled.INSTANCE, binding.ignoreUnknownLabelsToggle.isChecked());
    }

    private void loadSettings() {
        binding.ignoreUnknownLabelsToggle.setChecked(settingsStore.getSettingValue(Settings.IsIgnoreUnknownLabelsEnabled.INSTANCE));
        binding.ignoreUnknownLabelsToggle.setManaged(Settings.IsIgnoreUnknownLabelsEnabled.INSTANCE.isSetByServer());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SettingsScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        settingsStore = SettingsModule.createSettingsRepository(getApplicationContext());

        loadSettings();
    }

    @Override
    protected void onStop() {
        // onStop also runs when the app goes to the background, so a change is saved then too.
        super.onStop();
        saveSettings();
    }
}
