/*
 * Collects device and registration details that are attached as extras to log reports. The
 * constructor reads fixed values once: the registration system id, version labels of installed
 * packages and the DataWedge scanner info. It also starts a background load of the organization,
 * whose result lands in a synchronized map. buildExtras merges that map with the selected site,
 * device name and version labels into a new map on each call. updatePrinter and updateReader
 * replace their maps wholesale, and dispose cancels the organization load if it is still pending.
 */
package app.crashreporting;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rx.Completable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Actions;
import timber.log.Timber;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.account.SyncAccountManager;
import app.bindings.list.PackageVersions;
import app.datawedge.DataWedgePackageFinder;
import app.location.LocationProvider;
import app.organization2.OrganizationIdentifier;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;
import com.galneto.retail.components.hal.pda.barcode.zebra.datawedge.DataWedgeNotInstalledException;
import com.galneto.retail.domain.settings.model.Settings;
import com.galneto.retail.dravavex.domain.model.Site;
import com.galneto.retail.dravavex.printer.RfidPrinter;
import com.galneto.retail.dravavex.register.RegisterHelper;
import rx.subscriptions.CompositeSubscription;
import organization.OrganizationLoader;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DiagnosticsContext {
  private final String bluebirdBarcodelibVersion;
  private final String bluebirdBbsettingsVersion;
  /**
   * Holds the organization load subscription so that dispose can cancel it.
   */
  private final CompositeSubscription disposables;
  private final String zebraRfidVersion;
  /**
   * Set once in the constructor, either to four barcodescanner entries or to the single "none"
   * entry.
   */
  private final Map scannerInfo;
  private final OrganizationLoader organizationRepository;
  private final String playServicesVersion;
  private final Map printerExtras;
  private final SettingsRepository settingsRepository;
  /**
   * Written on an io thread by fetchOrganization and on the main thread by the error handler, and
   * read by buildExtras on the caller's thread.
   */
  private final Map organizationExtras;
  /**
   * Cleared and refilled by updateReader; updateReaderConnected adds its key without clearing.
   */
  private final Map readerExtras;
  /**
   * The registration system id, or "Not registered" when the account has no client secret.
   */
  private final String uuid;

  public DiagnosticsContext(Context applicationContext, OrganizationLoader organizationRepositoryAdapter) {
    this.organizationRepository = organizationRepositoryAdapter;
    // Wrapped in a synchronized map because the background organization load writes to it while
    // reports may read it.
    this.organizationExtras = Collections.synchronizedMap(new LinkedHashMap());
    this.readerExtras = new LinkedHashMap();
    this.printerExtras = new LinkedHashMap();
    this.disposables = new CompositeSubscription();
    this.settingsRepository = SettingsModule.createSettingsRepository(applicationContext);
    this.uuid = readRegistrationUuid(applicationContext);
    // Each version label is read once and kept in a final field, so a package updated while the
    // app runs keeps its old label in reports.
    this.playServicesVersion = PackageVersions.getPackageVersionLabel(applicationContext.getPackageManager(), "com.google.android.gms");
    this.zebraRfidVersion = PackageVersions.getPackageVersionLabel(applicationContext.getPackageManager(), "com.zebra.rfid.rfidmanager");
    this.bluebirdBbsettingsVersion = PackageVersions.getPackageVersionLabel(applicationContext.getPackageManager(), "kr.co.bluebird.android.bbsettings");
    this.bluebirdBarcodelibVersion = PackageVersions.getPackageVersionLabel(applicationContext.getPackageManager(), "kr.co.bluebird.android.bbapi.barcodelibconnector");
    // The load runs on the io scheduler, so construction does not wait for the organization.
    this.disposables.add(subscribeOrganization());
    Map customExtras;
    // Only a missing DataWedge is caught; any other exception from the lookup propagates out of
    // the constructor.
    try {
      PackageInfo packageInfo = DataWedgePackageFinder.INSTANCE.getDataWedgePackageInfo(applicationContext);
      // For example, versionName 8.2 with versionCode 82 gives "8.2 (82)", and lastUpdateTime is
      // rendered with Date.toString.
      customExtras = MapsKt.mapOf(TuplesKt.to("extra.barcodescanner.name", packageInfo.packageName), TuplesKt.to("extra.barcodescanner.isSupported", "yes"),
                           TuplesKt.to("extra.barcodescanner.version", packageInfo.versionName + " (" + packageInfo.versionCode + ")"),
                           TuplesKt.to("extra.barcodescanner.updated", new Date(packageInfo.lastUpdateTime).toString()));
    } catch (DataWedgeNotInstalledException e) {
      customExtras = MapsKt.mapOf(TuplesKt.to("extra.barcodescanner", "none"));
    }
    this.scannerInfo = customExtras;
  }

  /**
   * Static accessor that the local error handler class uses to reach the organization map.
   */
  public static final Map getOrganizationExtras(DiagnosticsContext diagnosticsContext) {
    return diagnosticsContext.organizationExtras;
  }

  /**
   * Asks the account manager for the system id only when it has a client secret, and otherwise
   * returns a placeholder string.
   */
  private final String readRegistrationUuid(Context context) {
    String systemId;
    SyncAccountManager accountManager = RegisterHelper.getProviderClient(context);
    if (accountManager.hasClientSecret()) {
      systemId = accountManager.getSystemId();
    } else {
      systemId = "Not registered";
    }
    return systemId;
  }

  /**
   * Looks up the selected site on every call, so a report shows the site current at report time.
   * With no site selected it writes "no store selected".
   */
  private final void putSiteExtra(Map extras) {
    Site site = LocationProvider.accessor.getInstance().createRepository().getSelectedSite();
    if (site != null) {
      String siteId = site.id;
      extras.put("extra.registration.site", siteId);
    } else {
      extras.put("extra.registration.site", "no store selected");
    }
  }

  // Loads the organization in the background and records it in the organization extras.
  private final Subscription subscribeOrganization() {
    // Captured in a local so that the callable can hand it to the static fetchOrganization.
    DiagnosticsContext diagnosticsContext = this;
    Completable completable = Completable.fromCallable(() -> fetchOrganization(diagnosticsContext))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread());
    // Completion needs no action because fetchOrganization has already stored its result.
    Action0 onComplete = Actions.empty();
    // On any error from the load, records "unknown" as the organization. That is the same value
    // fetchOrganization writes when load returns null.
    final class RegistrationErrorHandler extends Lambda implements Function1 {
      RegistrationErrorHandler() {
        super(1);
      }

      public final void logRegistrationError(Throwable throwable) {
        DiagnosticsContext.getOrganizationExtras(DiagnosticsContext.this).put("extra.registration.organization", "unknown");
      }

      @Override
      public Object invoke(Object object) {
        logRegistrationError((Throwable) object);
        return Unit.INSTANCE;
      }
    }
    Function1 errorHandler = new RegistrationErrorHandler();
    // Because of observeOn, the error handler runs on the Android main thread.
    return completable.subscribe(onComplete, error -> invokeCallback(errorHandler, error));
  }

  /**
   * Runs on an io thread and stores the organization id as a string. The null return only
   * satisfies fromCallable.
   */
  private static final Object fetchOrganization(DiagnosticsContext diagnosticsContext) {
    OrganizationIdentifier organization = diagnosticsContext.organizationRepository.load();
    if (organization != null) {
      diagnosticsContext.organizationExtras.put("extra.registration.organization", String.valueOf(organization.getId()));
    } else {
      diagnosticsContext.organizationExtras.put("extra.registration.organization", "unknown");
    }
    return null;
  }

  /**
   * Adapts the Kotlin Function1 handler to the RxJava error callback.
   */
  private static final void invokeCallback(Function1 callback, Object value) {
    callback.invoke(value);
  }

  /**
   * Builds a fresh map on every call. The organization map is copied while holding its lock,
   * because a bulk copy iterates it and a synchronized map requires manual locking for iteration.
   */
  public final Map buildExtras() {
    Map extras = new LinkedHashMap();
    synchronized (this.organizationExtras) {
      extras.putAll(this.organizationExtras);
    }
    putSiteExtra(extras);
    extras.put("extra.registration.uuid", this.uuid);
    // The device name is read from settings on each call, so a renamed device shows up in the next
    // report.
    extras.put("extra.device_name", this.settingsRepository.getSettingValue(Settings.DeviceName.INSTANCE));
    extras.put("extra.google_play_services_version", this.playServicesVersion);
    extras.put("extra.zebra_rfid_manager_version", this.zebraRfidVersion);
    extras.put("extra.bluebird_bbsettings_version", this.bluebirdBbsettingsVersion);
    extras.put("extra.bluebird_barcodelib_version", this.bluebirdBarcodelibVersion);
    return extras;
  }

  public final Map getScannerInfo() {
    return this.scannerInfo;
  }

  /**
   * Returns the live map rather than a copy, so callers see later updatePrinter changes.
   */
  public final Map getPrinterExtras() {
    return this.printerExtras;
  }

  /**
   * Returns the live map, so callers see later reader updates.
   */
  public final Map getReaderExtras() {
    return this.readerExtras;
  }

  /**
   * Clears the map first so that no key from a previously connected printer survives. The
   * connected state is stored through its toString.
   */
  public final void updatePrinter(RfidPrinter rfidPrinter) {
    Timber.i("Updating connected rfidprinter to %s", rfidPrinter.getName());
    Map map = this.printerExtras;
    map.clear();
    String name = rfidPrinter.getName();
    map.put("extra.rfidprinter.name", name);
    map.put("extra.rfidprinter.dpi", String.valueOf(rfidPrinter.getDpi()));
    String address = rfidPrinter.getAddress();
    map.put("extra.rfidprinter.ip_address", address);
    map.put("extra.rfidprinter.port", String.valueOf(rfidPrinter.getPort()));
    map.put("extra.rfidprinter.status_port", String.valueOf(rfidPrinter.getStatusPort()));
    map.put("extra.rfidprinter.connected", rfidPrinter.isConnected().toString());
  }

  /**
   * Adds or overwrites only the connected key. It survives until the next updateReader clears the
   * map.
   */
  public final void updateReaderConnected(boolean connected) {
    this.readerExtras.put("extra.rfidreader.connected", connected ? "true" : "false");
  }

  /**
   * Replaces all reader entries, including any connected flag set earlier.
   */
  public final void updateReader(RfidReaderV2 rfidReaderInfo) {
    Timber.i("Updating connected reader to %s", rfidReaderInfo);
    Map map = this.readerExtras;
    map.clear();
    map.put("extra.rfidreader.firmwareVersion", rfidReaderInfo.getSoftwareVersion().toString());
    map.put("extra.rfidreader.serialNumber", rfidReaderInfo.getSerialNumber());
    map.put("extra.rfidreader.modelNumber", rfidReaderInfo.getModelNumber());
    map.put("extra.rfidreader.hardwareRevision", rfidReaderInfo.getHardwareVersion());
    map.put("extra.rfidreader.manufacturer", rfidReaderInfo.getManufacturer());
    map.put("extra.rfidreader.name", rfidReaderInfo.getName());
    Collection supportedRegions = rfidReaderInfo.getSupportedRegulations();
    // For example, two regions A and B are stored as "[A, B]".
    String regions = Arrays.toString(supportedRegions.toArray(new String[0]));
    map.put("extra.rfidreader.supportedRegions", regions);
  }

  /**
   * Cancels the organization load if it is still running. The extras maps are left as they are.
   */
  public final void dispose() {
    this.disposables.unsubscribe();
  }
}
