package com.galneto.retail.dravavex.status;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import bluebird.BluebirdReader;

import bluetooth3.BluetoothReaderDevice;

import com.galneto.retail.domain.settings.model.Settings;
import com.galneto.retail.dravavex.firmware.FirmwareUpdateActivity;
import com.galneto.retail.dravavex.status.readerselect.RfidReaderSelectionActivity;

import app.configuration.ConfigurationDetails;

import app.rfid6.ReaderConnector;

import app.databinding.RfidStatusBinding;

import disposables.CompositeDisposable;

import functions.Function;

import app.reader2.ReaderHub;

import io.Logger;

import java.util.Locale;

import reactive.Disposable;
import reactive.DisposableObserver;
import reactive.Observable;

import reactiveui.AndroidSchedulers;

import app.reader3.ReaderHandle;

import app.rfid3.ZebraRfidReader;
import readers.ZetiRfidReader;

import reader2.BatteryStatus;
import reader2.FirmwareChecks;
import reader2.ReaderConstants;

import resources.DrawableIds;
import resources.StringIds;

import rfid.RfidReader;
import rfid5.RfidReaderCore;
import rfid5.RfidReaderFirmware;
import rfid5.RfidReaderInfo;

import schedulers.Schedulers;

import app.settings2.SettingsModule;

import app.text.Locales;

import app.zebra.ZebraDevice;

/**
 * Shows the connected RFID reader's icon, label, battery level and firmware button. Reader
 * subscriptions run only from onResume to onPause.
 */
public class RfidReaderStatusFragment extends Fragment {

	public interface ReaderActionListener {
		void onChangeReader();
		void onFirmwareUpdate();
	}

	private Disposable observeDisconnected() {
		// Resets the view whenever the reader is reported as no longer verified
		return readerManager
				.flatMap(ReaderHandle::getVerified)
				.filter(b -> !b)
				.subscribeOn(Schedulers.background())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(b -> resetUi(), throwable -> {
					// Errors are only logged, so the view keeps whatever it last showed.
					Logger.error(throwable, "Failed to determine reader disconnected status");
				});
	}

	private Function createDisconnectMapper() {
		// Used with flatMap, so the status flow of every emitted handle feeds the same listener.
		return (Function<ReaderHandle, Observable>) readerHandle -> readerHandle.getStatusFlow();
	}

	private final CompositeDisposable disposables = new CompositeDisposable();
	private RfidStatusBinding binding;
	private Observable<ReaderHandle> readerManager;
	private ReaderActionListener listener;
	/**
	 * Stays false until ConfigurationDetails arrive. It is passed to the selection screen as the
	 * connection state on entry.
	 */
	private boolean readerSelectable = false;

	private Drawable readerIcon(RfidReader reader) {
		int resource;

		// Standalone and sled variants share one icon, the RFD8500 icon follows its power state,
		// and unknown states fall back to the default icon.
		switch (reader.getState()) {
			case ZebraRFD2000: {
				resource = DrawableIds.rfd2000;
				break;
			}
			case ZebraRFD8500: {
				if (reader.isPowered()) {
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
			case ZebraRFD90PremiumPlus: {
				resource = DrawableIds.rfd90PremiumPlus;
				break;
			}
			case ZebraRFD90PremiumPlusLongRange: {
				resource = DrawableIds.rfd90PremiumPlusLongRange;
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

		return ResourcesCompat.getDrawable(getResources(), resource, null);
	}

	private String readerLabel(RfidReader reader) {
		// Order matters: a ZetiRfidReader gets the ZETI suffix before its delegate is checked.
		// Locale.US keeps the format independent of the device locale.
		if (reader instanceof ZetiRfidReader) {
			return String.format(Locale.US, "%s (ZETI)", reader.getName());
		} else if (reader.getDelegate() instanceof ZebraRfidReader) {
			return String.format(Locale.US, "%s (SDK)", reader.getName());
		} else if (reader.getDelegate() instanceof BluebirdReader
				|| reader.getDelegate() instanceof BluetoothReaderDevice
				|| reader.getDelegate() instanceof ZebraDevice) {
			return String.format(Locale.US, "%s (HW LIB)", reader.getName());
		} else {
			return reader.getName();
		}
	}

	private void onReaderStatus(ConfigurationDetails result) {
		// A null result keeps the previous value.
		if (result != null) {
			readerSelectable = result.getReaderConnected();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		listener = new ReaderActionListener() {
			@Override
			public void onChangeReader() {
				Intent intent = new Intent(requireContext(), RfidReaderSelectionActivity.class);
				intent.putExtra(RfidReaderSelectionActivity.EXTRA_CLOSE_SIDEWAYS, true);
				intent.putExtra(RfidReaderSelectionActivity.EXTRA_READER_CONNECTED_ON_ENTER, readerSelectable);
				startActivity(intent);
			}
			@Override
			public void onFirmwareUpdate() {
				FirmwareUpdateActivity.startDowngrade(requireContext());
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = RfidStatusBinding.inflate(inflater, container, false);
		binding.setStatus(listener);
		binding.setVisible(true);

		observeReaderSelection();

		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Fetched on every resume, because onPause dropped all subscriptions. resetUi runs first
		// so a stale reader is not shown before the first new emission.
		readerManager = ReaderConnector
				.obtain(requireContext())
				.getConnector()
				.readerHandles();

		resetUi();
		subscribeReader();
	}

	private void subscribeReader() {
		disposables.add(readerManager
				.subscribeOn(Schedulers.background())
				.flatMap(createDisconnectMapper())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(createReaderListener()));
		disposables.add(observeDisconnected());
	}

	private void observeReaderStatus(RfidReaderInfo info) {
		info.getBatteryLiveData().observe(getViewLifecycleOwner(), new Observer<BatteryStatus>() {
			@Override
			public void onChanged(BatteryStatus batteryStatus) {
				showChargingStatus(info, batteryStatus);
			}
		});
	}

	@Override
	public void onPause() {
		// clear, not dispose, keeps the CompositeDisposable usable for the next onResume.
		disposables.clear();
		super.onPause();
	}

	private void resetUi() {
		// There is no view before onCreateView or after it is destroyed, and the binding must not
		// be touched then.
		if (getView() != null) {
			binding.setVisible(true);
			binding.setReader(null);
			binding.setLabel(null);
		}
	}

	private void updateFirmwareButton(RfidReaderInfo info) {
		RfidReaderCore core = null;
		if (info instanceof RfidReaderFirmware) {
			core = ((RfidReaderFirmware) info).getReader();
		}
		// If info is both types, this cast wins over the firmware reader.
		if (info instanceof RfidReaderCore) {
			core = (RfidReaderCore) info;
		}

		if (core != null) {
			// The unboxing assumes the setting yields a non-null Boolean.
			boolean updatesAllowed = !(Boolean) SettingsModule
					.createSettingsRepository(requireContext())
					.getSettingValue(Settings.IsReaderFirmwareUpdatesDisabled.INSTANCE);
			// With no config the button is disabled. When core is null, the enabled state is left
			// as it was.
			boolean softwareAhead = core.getConfig() != null && FirmwareChecks.isSoftwareAhead(core);

			binding.setEnabled(updatesAllowed && softwareAhead);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		ReaderHub.getInstance(requireContext())
				.getConnectedReader()
				.observe(getViewLifecycleOwner(), v -> onReaderStatus((ConfigurationDetails) v));
	}

	private void observeReaderSelection() {
		Transformations
				.a(ReaderConnector.obtain(requireContext()).getConnectionStates())
				.observe(getViewLifecycleOwner(), new Observer<RfidReaderInfo>() {

					@Override
					public void onChanged(RfidReaderInfo info) {
						observeReaderStatus(info);
					}
				});
	}

	private void showChargingStatus(RfidReaderInfo info, BatteryStatus batteryStatus) {
		binding.setCount(batteryStatus.getLevel());
		updateFirmwareButton(info);
		String level = Locales.formatInt(batteryStatus.getLevel());

		switch (batteryStatus.getState()) {
			case ChargingWireless: {
				// "%%" prints a literal percent sign, so level 80 gives "<label> (80%)".
				String text = String.format("%1$s (%2$s%%)", getString(StringIds.reader_battery_charging_wireless), level);
				binding.setLabel(text);
				break;
			}
			case ChargingUsb: {
				String text = String.format("%1$s (%2$s%%)", getString(StringIds.reader_battery_charging_usb), level);
				binding.setLabel(text);
				break;
			}
			case NotCharging: {
				String text = String.format("%1$s (%2$s%%)", getString(StringIds.reader_battery_not_charging), level);
				binding.setLabel(text);
				break;
			}
			default: {
				// The count is still set above, but the label falls back to unknown.
				Logger.error("Unable to load charging status");
				binding.setLabel(getString(StringIds.reader_charge_status_unknown));
				break;
			}
		}
	}

	private DisposableObserver<RfidReader> createReaderListener() {
		return new DisposableObserver<RfidReader>() {

			@Override
			public void onNext(RfidReader reader) {
				// Disconnected emissions are ignored here. Clearing the view is left to
				// observeDisconnected.
				if (reader.isConnected()) {
					// The status view is hidden for reader states listed in the default types.
					binding.setVisible(!ReaderConstants.DEFAULT.getTypes().contains(reader.getState()));
					binding.setMessage(readerLabel(reader));
					binding.setIcon(readerIcon(reader));
					binding.setReader(reader);
				}
			}

			@Override
			public void onError(Throwable e) {
				// An error ends this subscription, so the view stays reset until the next onResume
				// subscribes again.
				resetUi();
			}

			@Override
			public void onComplete() {

			}
		};
	}
}
