/*
 * Displays the current RFID reader in a status fragment. The current reader from
 * RfidReaderManagerModule is emitted again on every connection change, and each emission either
 * clears the binding or fills in the name, icon, downgrade button and a new charging-status
 * subscription. A separate ReaderHub subscription only records whether a reader is connected, and
 * the select-reader click passes that on to RfidReaderSelectionActivity. The listener is built in
 * onCreate so it exists when onCreateView hands it to the binding, and every LiveData is observed
 * with the view lifecycle owner so its observers end with the view.
 */
package com.galneto.retail.dravavex.status;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.galneto.retail.domain.settings.model.Settings;
import com.galneto.retail.dravavex.databinding.FragmentStatusRfidreaderBinding;
import com.galneto.retail.dravavex.devices.domain.ChargingStatus;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2;
import com.galneto.retail.dravavex.firmware.FirmwareUpdateActivity;
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule;
import com.galneto.retail.dravavex.status.readerselect.RfidReaderSelectionActivity;

import app.configuration.ConfigurationDetails;
import app.reader2.ReaderHub;
import app.settings2.SettingsModule;
import app.text.Locales;

import io.Logger;

import kotlin.jvm.functions.Function1;

import reader2.FirmwareChecks;

import resources.DrawableIds;
import resources.StringIds;

/**
 * Shows the current RFID reader's image, name, details and battery, with buttons to select another
 * reader and to downgrade its firmware.
 */
public class RfidReaderStatusFragment extends Fragment {

	/**
	 * Click callbacks handed to the data binding; onCreate supplies the only implementation here,
	 * which starts the reader selection activity or the firmware downgrade.
	 */
	public interface Listener {
		void onSelectReaderClicked();
		void onDowngradeFirmwareClicked();
	}

	private FragmentStatusRfidreaderBinding binding;
	private Listener listener;
	/**
	 * Starts false and changes only when ReaderHub delivers non-null details, so it holds the last
	 * known connection state; it is read when the button is clicked, not when the view is bound.
	 */
	private boolean readerSelectable = false;
	/**
	 * Charging LiveData of the reader now shown, kept so its observers can be removed when another
	 * reader or state arrives; otherwise an earlier reader would keep writing battery text.
	 */
	private LiveData<ChargingStatus> chargingStatus;

	private Drawable readerIcon(RfidReaderV2 reader) {
		int resource;

		// Standalone and sled variants share one icon, the RFD8500 icon follows its connection, and
		// other types fall back to the default icon.
		switch (reader.getReaderType()) {
			case ZebraRFD2000: {
				resource = DrawableIds.rfd2000;
				break;
			}
			case ZebraRFD8500: {
				if (reader.isConnected()) {
					resource = DrawableIds.rfd8500Powered;
				} else {
					resource = DrawableIds.rfd8500Unpowered;
				}
				break;
			}
			case ZebraRFD4030: {
				resource = DrawableIds.rfd4030;
				break;
			}
			case ZebraRFD4031G0: {
				resource = DrawableIds.rfd4031G0;
				break;
			}
			case ZebraRFD4031G1: {
				resource = DrawableIds.rfd4031G1;
				break;
			}
			case ZebraMC33: {
				resource = DrawableIds.mc33;
				break;
			}
			case BluebirdRFR900Standalone:
			case BluebirdRFR900Sled: {
				resource = DrawableIds.bluebirdRfr900;
				break;
			}
			case BluebirdRFR901Standalone:
			case BluebirdRFR901Sled: {
				resource = DrawableIds.bluebirdRfr901;
				break;
			}
			case TSL1128: {
				resource = DrawableIds.tsl1128;
				break;
			}
			default: {
				resource = DrawableIds.defaultIcon;
				break;
			}
		}

		// A null theme loads the drawable without resolving theme attributes.
		return ResourcesCompat.getDrawable(getResources(), resource, null);
	}

	private void onReaderStatus(ConfigurationDetails result) {
		// A null emission leaves readerSelectable at its previous value rather than clearing it.
		if (result != null) {
			readerSelectable = result.getReaderConnected();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		listener = new Listener() {
			@Override
			public void onSelectReaderClicked() {
				Intent intent = new Intent(requireContext(), RfidReaderSelectionActivity.class);
				intent.putExtra(RfidReaderSelectionActivity.EXTRA_CLOSE_SIDEWAYS, true);
				intent.putExtra(RfidReaderSelectionActivity.EXTRA_READER_CONNECTED_ON_ENTER, readerSelectable);
				startActivity(intent);
			}
			@Override
			public void onDowngradeFirmwareClicked() {
				FirmwareUpdateActivity.startDowngrade(requireContext());
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentStatusRfidreaderBinding.inflate(inflater, container, false);
		binding.setListener(listener);
		// Select reader stays enabled whether or not a reader is connected; only the extra on the
		// intent carries the connection state.
		binding.setSelectReaderEnable(true);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		ReaderHub.getInstance(requireContext())
				.getConnectedReader()
				.observe(getViewLifecycleOwner(), details -> onReaderStatus((ConfigurationDetails) details));
		// Both subscriptions write to the binding created in onCreateView, so they start here and
		// not in onCreate.
		observeCurrentReader();
	}

	private void observeCurrentReader() {
		// The reader again on each change of its connection: one unplugged or plugged back in stays current.
		LiveData<RfidReaderV2> currentReader = Transformations.switchMap(RfidReaderManagerModule.get(requireContext()).getCurrentRfidReaderV2(),
				(Function1<RfidReaderV2, LiveData<RfidReaderV2>>) reader -> reader == null ? new MutableLiveData<>(null)
						: Transformations.map(FlowLiveDataConversions.asLiveData(reader.getConnectionStatus()), (Function1<Boolean, RfidReaderV2>) connected -> reader));
		currentReader.observe(getViewLifecycleOwner(), reader -> {
			// removeObservers drops every observer the view owner has on that LiveData, so no
			// second battery observer stacks up. It runs before the null check so that a
			// disconnect also stops battery updates.
			if (chargingStatus != null) {
				chargingStatus.removeObservers(getViewLifecycleOwner());
				chargingStatus = null;
			}
			// No reader, or a disconnected one, resets the view to its not-connected texts.
			if (reader == null || !reader.isConnected()) {
				resetUi();
				return;
			}
			// The binding's reader variable takes v1(), while the name and icon come from the V2
			// reader. readerIcon only runs here for connected readers, so an RFD8500 gets its
			// powered icon.
			binding.setReader(reader.v1());
			binding.setReaderName(reader.getName());
			binding.setReaderImage(readerIcon(reader));
			updateFirmwareButton(reader);
			chargingStatus = reader.getChargingStatus();
			// A LiveData that already holds a value delivers it on observe, so the battery text
			// fills in at once when the status is already known.
			chargingStatus.observe(getViewLifecycleOwner(), status -> showChargingStatus(status));
		});
	}

	private void resetUi() {
		binding.setReader(null);
		binding.setReaderName(null);
		binding.setReaderImage(null);
		binding.setBatteryString(null);
		binding.setShowDowngradeFirmwareButton(false);
	}

	private void updateFirmwareButton(RfidReaderV2 reader) {
		// A reader with no firmware supplied with the app (Zebra, TSL) has nothing to downgrade to.
		if (reader.v1() instanceof RfidReaderFirmware && ((RfidReaderFirmware) reader.v1()).getSuppliedFirmwareVersion() != null) {
			// Negates the disabled setting; the cast unboxes the stored setting value as a
			// Boolean.
			boolean updatesAllowed = !(Boolean) SettingsModule
					.createSettingsRepository(requireContext())
					.getSettingValue(Settings.IsReaderFirmwareUpdatesDisabled.INSTANCE);
			boolean softwareAhead = FirmwareChecks.isSoftwareAhead((RfidReaderFirmware) reader.v1());

			// Shown only when both hold; for example, with updates disabled the button stays
			// hidden even when FirmwareChecks reports the software ahead of the reader.
			binding.setShowDowngradeFirmwareButton(updatesAllowed && softwareAhead);
		} else {
			binding.setShowDowngradeFirmwareButton(false);
		}
	}

	private void showChargingStatus(ChargingStatus batteryStatus) {
		// A reader that reports no charging status keeps the not-connected battery text.
		if (batteryStatus == null) {
			return;
		}
		// The level is set before the mode switch, so even an unrecognised mode updates the
		// battery level.
		binding.setBatteryLevel(batteryStatus.getPercentage());
		String level = Locales.formatInt(batteryStatus.getPercentage());

		switch (batteryStatus.getMode()) {
			case ChargingWireless: {
				// %1$s is the mode label, %2$s the formatted level and %% a literal percent sign:
				// label L with a level formatted as 80 gives "L (80%)".
				binding.setBatteryString(String.format("%1$s (%2$s%%)", getString(StringIds.reader_battery_charging_wireless), level));
				break;
			}
			case ChargingUsb: {
				binding.setBatteryString(String.format("%1$s (%2$s%%)", getString(StringIds.reader_battery_charging_usb), level));
				break;
			}
			case NotCharging: {
				binding.setBatteryString(String.format("%1$s (%2$s%%)", getString(StringIds.reader_battery_not_charging), level));
				break;
			}
			default: {
				// Any other mode logs an error and shows the unknown text without a percentage.
				Logger.error("Unable to load charging status");
				binding.setBatteryString(getString(StringIds.reader_charge_status_unknown));
				break;
			}
		}
	}
}
