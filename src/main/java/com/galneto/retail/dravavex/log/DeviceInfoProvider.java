/*
 * Gathers device and app details into string maps that can be attached to logs. The constructor
 * reads fixed values once: the client id, four installed package versions and the barcode scanner
 * package data. It then starts two Rx subscriptions: one fills organizationInfo on an IO thread,
 * and the other keeps readerInfo in step with the RFID reader connection. getAppInfo merges the
 * organization map with values read at call time. getReaderInfo and getBarcodeScannerInfo hand out
 * the live maps themselves, and shutdown ends both subscriptions.
 */
package com.galneto.retail.dravavex.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.collection.ArrayMap;

import com.galneto.retail.datawedge.DataWedgeNotInstalledException;
import com.galneto.retail.datawedge.DataWedgePackageManager;
import com.galneto.retail.domain.login.AccountRepository;
import com.galneto.retail.domain.organization.OrganizationRepositoryAdapter;
import com.galneto.retail.domain.organization.model.OrganizationModel;
import com.galneto.retail.domain.settings.SettingsRepository;
import com.galneto.retail.domain.settings.SettingsRepositoryModule;
import com.galneto.retail.domain.settings.model.Settings;
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnector;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;
import com.galneto.retail.dravavex.domain.LocationProviderModule;
import com.galneto.retail.dravavex.domain.model.Site;
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule;
import com.galneto.retail.dravavex.register.RegisterModule;
import com.galneto.retail.dravavex.util.PackageManagerExtensionsKt;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import rx.Completable;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class DeviceInfoProvider {

	/**
	 * putOrganizationInfo writes this map on an IO thread, onOrganizationError writes it on the
	 * main thread and getAppInfo reads it, so every access locks on the map itself.
	 */
	private final Map organizationInfo = new ArrayMap(12);
	/**
	 * updateReaderInfo rebuilds this map for each distinct reader, and the connection callbacks
	 * patch its connected flag.
	 */
	private final Map readerInfo = new ArrayMap(16);
	/**
	 * Filled once in the constructor with either four scanner keys or the single entry
	 * "extra.barcodescanner" set to "none".
	 */
	private final Map barcodeScannerInfo = new ArrayMap(16);
	private final String googlePlayServicesVersion;
	private final String zebraRfidManagerVersion;
	private final String bluebirdBbsettingsVersion;
	private final String bluebirdBarcodelibVersion;
	private final SettingsRepository settingsRepository;
	private final CompositeSubscription subscriptions = new CompositeSubscription();
	private final String clientId;
	private final OrganizationRepositoryAdapter organizationRepository;

	DeviceInfoProvider(Context context, OrganizationRepositoryAdapter organizationRepository) {
		// Keeps only the application context, so the repositories and subscriptions created below
		// hold that context rather than the caller's.
		context = context.getApplicationContext();
		final PackageManager packageManager = context.getPackageManager();

		this.organizationRepository = organizationRepository;
		settingsRepository = SettingsRepositoryModule.provideRepository(context);
		clientId = loadClientId(context);
		googlePlayServicesVersion = PackageManagerExtensionsKt.versionOf(packageManager, "com.google.android.gms");
		zebraRfidManagerVersion = PackageManagerExtensionsKt.versionOf(packageManager, "com.zebra.rfid.rfidmanager");
		bluebirdBbsettingsVersion = PackageManagerExtensionsKt.versionOf(packageManager, "kr.co.bluebird.android.bbsettings");
		bluebirdBarcodelibVersion = PackageManagerExtensionsKt.versionOf(packageManager, "kr.co.bluebird.android.bbapi.barcodelibconnector");

		// The organization subscription completes after its single read; the reader subscription
		// runs until shutdown.
		subscriptions.add(subscribeToOrganization());
		subscriptions.add(subscribeToReaders(context));
		loadBarcodeScannerInfo(context);
	}

	private void loadBarcodeScannerInfo(Context context)
	{
		try
		{
			// If getOrThrow throws DataWedgeNotInstalledException, the map gets only the "none"
			// entry instead of these four keys.
			final PackageInfo barcodeScannerApp = DataWedgePackageManager.INSTANCE.getOrThrow(context);
			barcodeScannerInfo.put("extra.barcodescanner.name", barcodeScannerApp.packageName);
			barcodeScannerInfo.put("extra.barcodescanner.isSupported", String.valueOf(true));
			// For example, versionName "2.1" with versionCode 45 gives "2.1(45)".
			barcodeScannerInfo.put("extra.barcodescanner.version", barcodeScannerApp.versionName + "(" + barcodeScannerApp.versionCode + ")");
			barcodeScannerInfo.put("extra.barcodescanner.updated", new Date(barcodeScannerApp.lastUpdateTime).toString());
		} catch (DataWedgeNotInstalledException e)
		{
			barcodeScannerInfo.put("extra.barcodescanner", "none");
		}
	}

	/**
	 * Runs once at construction, so a registration made later shows up only in a newly built
	 * provider; unregistered devices report the fixed text "Not registered".
	 */
	private String loadClientId(final Context context) {
		final AccountRepository accountRepository = RegisterModule.provideAccountRepository(context);
		if (accountRepository.isRegistered()) {
			return accountRepository.getClientId();
		} else {
			return "Not registered";
		}
	}

	/**
	 * A throw from any reader getter stops the filling and is logged; keys put before it remain,
	 * so the returned map may be partial or empty.
	 */
	private Map collectReaderInfo(RfidReader reader, Context context) {
		final Map info = new ArrayMap(16);
		try {
			info.put("extra.rfidreader.firmwareVersion", reader.getSoftwareVersion().toString());
			info.put("extra.rfidreader.serialNumber", reader.getSerialNumber());
			info.put("extra.rfidreader.modelNumber", reader.getModelNumber());
			info.put("extra.rfidreader.hardwareRevision", reader.getHardwareVersion());
			info.put("extra.rfidreader.manufacturer", reader.getManufacturer());
			info.put("extra.rfidreader.name", reader.getName());
			info.put("extra.rfidreader.supportedRegions", Arrays.toString(reader.getSupportedRegulations().toArray()));
		} catch (Throwable e) {
			Timber.e(e, "Unable to get reader information");
		}
		return info;
	}

	/**
	 * Returns null only so that it fits Completable.fromCallable; a null organization is recorded
	 * as "unknown", otherwise its id is stored as text.
	 */
	private Void putOrganizationInfo()
	{
		final OrganizationModel organization = organizationRepository.getOrganization();

		// The repository is read before taking the lock, so the lock covers only the map write.
		synchronized (organizationInfo)
		{
			if (organization != null)
			{
				organizationInfo.put("extra.registration.organization", String.valueOf(organization.getOrganizationId()));
			} else
			{
				organizationInfo.put("extra.registration.organization", "unknown");
			}
		}
		return null;
	}

	/**
	 * Records the new connected flag, then switches to the connector's current-reader stream,
	 * whose readers flow on to updateReaderInfo.
	 */
	private Observable onConnectionChanged(RfidReaderConnector connector, Boolean connected)
	{
		readerInfo.put("extra.rfidreader.connected", String.valueOf(connected));
		return connector.getCurrentRfidReader();
	}

	private Observable observeReaderConnection(RfidReaderConnector connector)
	{
		// distinctUntilChanged drops repeated equal states; for example true, true, false leads to
		// two flatMap calls, not three.
		return connector.getConnectionState().distinctUntilChanged().flatMap(connected -> onConnectionChanged(connector, connected));
	}

	/**
	 * Clearing first stops keys from a previous reader from surviving; an emitted reader is taken
	 * as connected before its details are added.
	 */
	private void updateReaderInfo(Context context, RfidReader reader) {
		readerInfo.clear();
		readerInfo.put("extra.rfidreader.connected", "true");
		readerInfo.putAll(collectReaderInfo(reader, context));
	}

	private static void logReaderError(Throwable error)
	{
		Timber.e(error, "rfid reader error");
	}

	/**
	 * Puts the site id, "no store selected" when there is no current site, or "unknown" if the
	 * lookup throws; getAppInfo calls it each time, so the value is always current.
	 */
	private void putSiteInfo(Map info)
	{
		try
		{
			final Site currentStore = LocationProviderModule.getInstance().getLocationProvider().getCurrentSite();
			if (currentStore != null)
			{
				info.put("extra.registration.site", currentStore.id);
			} else
			{
				info.put("extra.registration.site", "no store selected");
			}
		} catch (Throwable t)
		{
			Timber.e("Error logging store's locationId: %s", t.getMessage());
			info.put("extra.registration.site", "unknown");
		}
	}

	private Subscription subscribeToOrganization()
	{
		// The repository read runs on Schedulers.io and the outcome is delivered on the main
		// thread; an error makes onOrganizationError record "unknown".
		return Completable.fromCallable(this::putOrganizationInfo)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Actions.empty(), this::onOrganizationError);
	}

	private Subscription subscribeToReaders(Context context)
	{
		// Each connector's connection states become reader emissions. When the stream completes,
		// the flag is set to "false" and repeat() subscribes again from the connector lookup.
		// distinctUntilChanged skips a reader equal to the one last handled. An error is logged
		// and ends the subscription, because repeat reacts only to completion.
		return RfidReaderManagerModule.get(context)
				.getRfidReaderManager()
				.getRfidReaderConnector(false)
				.flatMap((connector -> observeReaderConnection(connector)))
				.doOnCompleted(this::markReaderDisconnected)
				.repeat()
				.distinctUntilChanged()
				.subscribe((reader) -> updateReaderInfo(context, reader), (error) -> logReaderError(error));
	}

	/**
	 * Builds a fresh map on each call: organization values are copied under the lock, site and
	 * device name are read now, and the client id and package versions come from construction.
	 */
	public Map<String, Object> getAppInfo() {
		final Map info = new ArrayMap(16);

		synchronized (organizationInfo) {
			info.putAll(organizationInfo);
		}
		putSiteInfo(info);
		info.put("extra.registration.uuid", clientId);
		info.put("extra.device_name", settingsRepository.get(Settings.DeviceName.INSTANCE));

		info.put("extra.google_play_services_version", googlePlayServicesVersion);
		info.put("extra.zebra_rfid_manager_version", zebraRfidManagerVersion);
		info.put("extra.bluebird_bbsettings_version", bluebirdBbsettingsVersion);
		info.put("extra.bluebird_barcodelib_version", bluebirdBarcodelibVersion);

		return info;
	}

	private void onOrganizationError(Throwable throwable)
	{
		synchronized (organizationInfo)
		{
			organizationInfo.put("extra.registration.organization", "unknown");
		}
	}

	private void markReaderDisconnected()
	{
		readerInfo.put("extra.rfidreader.connected", "false");
	}

	public Map<String, String> getBarcodeScannerInfo()
	{
		// Returns the live map rather than a copy; its contents are fixed after construction.
		return barcodeScannerInfo;
	}

	public Map<String, String> getReaderInfo()
	{
		// Returns the live map rather than a copy, so callers see later updates from the reader
		// subscription.
		return readerInfo;
	}

	public void shutdown()
	{
		// Ends both subscriptions; the maps keep their last values.
		subscriptions.unsubscribe();
	}

}
