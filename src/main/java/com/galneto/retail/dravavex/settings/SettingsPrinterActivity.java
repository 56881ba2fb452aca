/*
 * Lets the user edit printer settings: three label toggles, auto-discovery, and a manual
 * connection type, IP address and port. onCreate fills the connection-type spinner, loads stored
 * values and their server-managed flags into the views, and binds the RFID printer service
 * asynchronously. onStop writes every view back to the SettingsRepository, and onDestroy
 * disconnects the printer when a live binder was received and then releases the binding
 * subscription. The auto-discovery listener hides the manual fields while discovery is on, and
 * when discovery is turned off it fills blank fields from the last known printer.
 */
package com.galneto.retail.dravavex.settings;

import rx.Subscription;
import rx.functions.Action1;
import com.galneto.retail.dravavex.databinding.ActivitySettingsPrinterBinding;
import app.permission.PermissionActivity;
import app.resources.ResourceIdsBlockOne;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;
import androidx.databinding.DataBindingUtil;
import printer.PrinterPreferences;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.galneto.retail.domain.settings.model.Settings;
import com.galneto.retail.dravavex.printer.Printer;
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingsPrinterActivity extends PermissionActivity {
    private SettingsRepository settingsStore;
    private PrinterPreferences printerHelper;
    private ActivitySettingsPrinterBinding binding;
    // The manual connection fields are only shown while auto-discovery is off
    private final CompoundButton.OnCheckedChangeListener autoDiscoverListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            binding.activitySettingsManual.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            binding.activitySettingsPrinterTypeContainer.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            binding.activitySettingsPrinterIpaddressContainer.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            binding.activitySettingsPrinterPortnumberContainer.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            // Prefilling happens only when a printer other than Printer.DEFAULT is known and at
            // least one of port or IP is blank. Both fields and the type are then overwritten, so
            // a typed IP is replaced if only the port was empty.
            if (!isChecked) {
                Printer printer = printerHelper.getPrinter();
                if (printer != Printer.DEFAULT && (binding.activitySettingsPrinterPortnumber.getText().length() == 0 || binding.activitySettingsPrinterIpaddress.getText().length() == 0)) {
                    binding.activitySettingsPrinterPortnumber.setText(String.valueOf(printer.getPort()));
                    binding.activitySettingsPrinterIpaddress.setText(printer.getAddress());
                    selectPrinterType(printer.getConnectionType());
                }
            }
        }
    };
    /**
     * Stays null until the binding subscription emits, so onDestroy checks for null.
     */
    private RfidPrinterConnectorService.PrinterBinder printerService;
    /**
     * Starts as an empty subscription so that unsubscribe in onDestroy is valid even before the
     * binding subscription replaces it.
     */
    private Subscription serviceSubscription = rx.subscriptions.Subscriptions.empty();

    private void saveSettings() {
        settingsStore.setSettingValue(Settings.IsPrinterLockLabelsEnabled.INSTANCE, binding.activitySettingsLockSwitch.isChecked());
        settingsStore.setSettingValue(Settings.IsPrinterShipmentsSeparatorEnabled.INSTANCE, binding.activitySettingsShipmentsSeparator.isChecked());
        settingsStore.setSettingValue(Settings.IsPrintSourceTaggedLabelsInShipmentEnabled.INSTANCE, binding.activitySettingsShipmentsPrintSourceTaggedSwitch.isChecked());
        settingsStore.setSettingValue(Settings.IsPrinterAutoDiscoverEnabled.INSTANCE, binding.activitySettingsAutomaticDiscoverySwitch.isChecked());
        // The type is stored lower-cased with Locale.US, and loadSettings upper-cases it with
        // Locale.US before valueOf, so the round trip does not depend on the device locale's case
        // rules.
        settingsStore.setSettingValue(Settings.PrinterType.INSTANCE, binding.activitySettingsPrinterType.getSelectedItem().toString().toLowerCase(Locale.US));
        settingsStore.setSettingValue(Settings.PrinterIp.INSTANCE, binding.activitySettingsPrinterIpaddress.getText().toString());
        // The port is saved as the field's raw text without parsing, so an empty field is stored
        // as an empty string.
        settingsStore.setSettingValue(Settings.PrinterPort.INSTANCE, binding.activitySettingsPrinterPortnumber.getText().toString());
    }

    /**
     * Selects the spinner position equal to the type's index in ConnectionType.values(). When no
     * value matches, the current selection is left unchanged.
     */
    private void selectPrinterType(Printer.ConnectionType printerType) {
        for (int i = 0; i < Printer.ConnectionType.values().length; i++) {
            if (Printer.ConnectionType.values()[i] == printerType) {
                binding.activitySettingsPrinterType.setSelection(i);
                break;
            }
        }
    }

    private void loadSettings() {
        binding.activitySettingsLockSwitch.setChecked(settingsStore.getSettingValue(Settings.IsPrinterLockLabelsEnabled.INSTANCE));
        binding.activitySettingsLockSwitch.setManaged(Settings.IsPrinterLockLabelsEnabled.INSTANCE.isSetByServer());
        binding.activitySettingsShipmentsSeparator.setChecked(settingsStore.getSettingValue(Settings.IsPrinterShipmentsSeparatorEnabled.INSTANCE));
        binding.activitySettingsShipmentsSeparator.setManaged(Settings.IsPrinterShipmentsSeparatorEnabled.INSTANCE.isSetByServer());
        binding.activitySettingsShipmentsPrintSourceTaggedSwitch.setChecked(settingsStore.getSettingValue(Settings.IsPrintSourceTaggedLabelsInShipmentEnabled.INSTANCE));
        binding.activitySettingsShipmentsPrintSourceTaggedSwitch.setManaged(Settings.IsPrintSourceTaggedLabelsInShipmentEnabled.INSTANCE.isSetByServer());
        binding.activitySettingsAutomaticDiscoverySwitch.setChecked(settingsStore.getSettingValue(Settings.IsPrinterAutoDiscoverEnabled.INSTANCE));
        binding.activitySettingsAutomaticDiscoverySwitch.setManaged(Settings.IsPrinterAutoDiscoverEnabled.INSTANCE.isSetByServer());

        String printer = settingsStore.getSettingValue(Settings.PrinterType.INSTANCE);
        // An empty stored type leaves the spinner at its default selection. A non-empty value that
        // names no ConnectionType makes valueOf throw IllegalArgumentException.
        if (!printer.isEmpty()) {
            Printer.ConnectionType printerType = Printer.ConnectionType.valueOf(printer.toUpperCase(Locale.US));
            selectPrinterType(printerType);
        }
        // Connection fields set by the server are disabled here, and the toggles get the same flag
        // through setManaged.
        binding.activitySettingsPrinterType.setEnabled(!Settings.PrinterType.INSTANCE.isSetByServer());
        binding.activitySettingsPrinterIpaddress.setText(settingsStore.getSettingValue(Settings.PrinterIp.INSTANCE));
        binding.activitySettingsPrinterIpaddress.setEnabled(!Settings.PrinterIp.INSTANCE.isSetByServer());
        binding.activitySettingsPrinterPortnumber.setText(settingsStore.getSettingValue(Settings.PrinterPort.INSTANCE));
        binding.activitySettingsPrinterPortnumber.setEnabled(!Settings.PrinterPort.INSTANCE.isSetByServer());
    }

    private void setupPrinterTypes() {
        List<String> options = new ArrayList<>();
        for (Printer.ConnectionType type : Printer.ConnectionType.values()) {
            // SIMULATED and NONE are not offered; the spinner lists each remaining type's prefix
            // in enum order.
            if (type != Printer.ConnectionType.SIMULATED && type != Printer.ConnectionType.NONE) {
                options.add(type.getPrefix());
            }
        }
        final ArrayAdapter<String> printerAdapter = new ArrayAdapter<>(this, ResourceIdsBlockOne.SIMPLE_SPINNER_ITEM, options);
        printerAdapter.setDropDownViewResource(ResourceIdsBlockOne.SIMPLE_SPINNER_ITEM);
        binding.activitySettingsPrinterType.setAdapter(printerAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, ResourceIdsBlockOne.ACTIVITY_SETTINGS_PRINTER);
        settingsStore = SettingsModule.createSettingsRepository(getApplicationContext());

        printerHelper = new PrinterPreferences(getApplicationContext());
        // The listener is attached before loadSettings, so any checked change made while loading
        // also runs it.
        binding.activitySettingsAutomaticDiscoverySwitch.setOnToggleListener(autoDiscoverListener);

        setupPrinterTypes();

        // Must follow setupPrinterTypes, because loading selects a position in the spinner's
        // adapter.
        loadSettings();

        // The binder arrives asynchronously. Errors are dropped, which leaves printerService null.
        serviceSubscription = RfidPrinterConnectorService.createBinding(getApplicationContext()).subscribe(new Action1<RfidPrinterConnectorService.PrinterBinder>() {
            @Override
            public void call(RfidPrinterConnectorService.PrinterBinder printerService) {
                SettingsPrinterActivity.this.printerService = printerService;
            }
        }, new Action1<Throwable>() {
            // binding errors are ignored
            @Override
            public void call(Throwable error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The printer is disconnected only through a binder that is still alive. Unsubscribing
        // afterwards ends the binding stream.
        if (printerService != null && printerService.isBinderAlive()) {
            printerService.disconnectPrinter();
        }
        serviceSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // The comparison must come before saveSettings, because after saving, the switch and the
        // stored value would always match. When auto-discovery has changed, the stored printer
        // preferences are cleared through clear2.
        if (binding.activitySettingsAutomaticDiscoverySwitch.isChecked() != settingsStore.getSettingValue(Settings.IsPrinterAutoDiscoverEnabled.INSTANCE)) {
            printerHelper.clear2();
        }
        saveSettings();
        super.onStop();
    }
}
