/*
 * Builds, once per application context, the set of lifecycle observers that tie reader, printer
 * and connection state to the message bar and to background sync. The constructor wires each
 * observer to LiveData taken from device, printer and reader singletons, converting flows with
 * asLiveData. The getters hand the observers out for an owner to register. Instances are cached by
 * ReaderHubFactory, a RecyclableLazy keyed on the application context and fed by a reference to
 * the private constructor.
 */
package app.reader2;

import android.content.Context;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import app.bindings.list.ReaderFormFactors;
import com.galneto.retail.architecture.util.di.RecyclableLazy;
import com.galneto.retail.domain.settings.model.Settings;
import com.galneto.retail.dravavex.hal.DeviceManagerModule;
import app.connectivity.ConnectionStatusFactory;
import app.connectivity.ConnectionStatusSource;
import app.crashreporting.CrashReporter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.message.MessageBarModule;
import app.message.MessageBus;
import printerstatus.PrinterStatusComponentProvider;
import reader2.ReaderConstants.ReaderModel;
import resources.AppIds;
import app.rfid6.ReaderConnectionManager;
import app.rfid6.ReaderConnector;
import reader.selection.ReaderSelectionFactory;
import app.settings2.SettingsModule;
import app.sync.work.SyncWorkSchedulerFactory;

public final class ReaderHub {

    public static final ReaderHubFactory companion = new ReaderHubFactory(null);
    public static final int $stable = 8;
    private final ReaderConfigObserver core;
    private final ReaderConnectionObserver connectionObserver;
    private final ReaderStatusObserver readerObserver;
    private final PrinterStatusObserver printerObserver;
    private final ReaderWorkersObserver workersObserver;
    private final ConnectionStatusObserver connectionStatusObserver;

    private ReaderHub(Context context) {
        // The config observer receives connected devices, the current reader, the printer, the
        // reader connectors, the default form factor, the preferred reader type and the crash
        // reporter config. createCurrentReaderLiveData builds a new distinctUntilChanged wrapper
        // on every call, so each observer that takes the current reader gets its own wrapper.
        this.core = new ReaderConfigObserver(FlowLiveDataConversions.asLiveData(DeviceManagerModule.INSTANCE.instance(context).getConnectedDevices()), createCurrentReaderLiveData(context), FlowLiveDataConversions.asLiveData(PrinterStatusComponentProvider.getInstance(context).getPrinterFlow()), createReaderConnectorLiveData(context), ReaderFormFactors.getDefaultReaderFormFactor(context), createDefaultReaderType(context), CrashReporter.getInstance(context).getConfig());
        this.connectionObserver = new ReaderConnectionObserver(createReaderManager(context), createMessageBarRepository());
        this.readerObserver = new ReaderStatusObserver(createCurrentReaderLiveData(context), createReaderConnectorLiveData(context), createMessageBarRepository());
        this.printerObserver = new PrinterStatusObserver(FlowLiveDataConversions.asLiveData(PrinterStatusComponentProvider.getInstance(context).getPrinterFlow()), createMessageBarRepository());
        this.workersObserver = new ReaderWorkersObserver(createCurrentReaderLiveData(context), SyncWorkSchedulerFactory.create(context));
        // The provider is a lambda rather than a source, so the ConnectionStatusSource is only
        // created when ConnectionStatusObserver.onCreate runs, not here. AppIds.connectionWarning
        // is passed as the int that tags its warnings.
        this.connectionStatusObserver = new ConnectionStatusObserver(createMessageBarRepository(), new ConnectionStreamProvider(context), AppIds.connectionWarning);
    }

    public static final ReaderHub getInstance(Context context) {
        return companion.instanceFor(context);
    }

    private final LiveData createCurrentReaderLiveData(Context context) {
        LiveData connectionStates = ReaderConnector.getInstance(context).getConnectionStates();
        // distinctUntilChanged drops an emission equal to the previous one, so observers such as
        // the workers observer do not react twice in a row to the same reader.
        return Transformations.distinctUntilChanged(connectionStates);
    }

    private final LiveData createReaderConnectorLiveData(Context context) {
        LiveData readerConnectors = createReaderManager(context).getConnectionStates();
        Intrinsics.checkNotNullExpressionValue(readerConnectors, "getConnectionStates(...)");
        return readerConnectors;
    }

    private final ReaderModel createDefaultReaderType(Context context) {
        ReaderModel defaultReaderType = (ReaderModel) SettingsModule.createSettingsRepository(context).get(Settings.DefaultReaderType.INSTANCE);
        // The reader type last used, kept in the preferences, takes precedence over the configured
        // default.
        ReaderModel selectedReader = ReaderSelectionFactory.createPreferences(context).getLastUsedDeviceType();
        // A null last-used type falls back to the DefaultReaderType setting, which is read on
        // every call even when it ends up unused.
        return selectedReader == null ? defaultReaderType : selectedReader;
    }

    /**
     * Called once per observer; whether these calls return the same repository is decided by
     * MessageBarModule.
     */
    private final MessageBus createMessageBarRepository() {
        return MessageBarModule.Companion.getInstance().createRepository();
    }

    private final ReaderConnectionManager createReaderManager(Context context) {
        return ReaderConnector.getInstance(context).getConnector();
    }

    /**
     * Returns whatever LiveData the config observer's getDetails gives, with no transformation
     * added here.
     */
    public final LiveData getConnectedReader() {
        return this.core.getDetails();
    }

    public final ReaderConfigObserver getCore() {
        return this.core;
    }

    public final ReaderConnectionObserver getConnectionObserver() {
        return this.connectionObserver;
    }

    public final ConnectionStatusObserver getConnectionStatusObserver() {
        return this.connectionStatusObserver;
    }

    public final PrinterStatusObserver getPrinterObserver() {
        return this.printerObserver;
    }

    public final ReaderStatusObserver getReaderObserver() {
        return this.readerObserver;
    }

    public final ReaderWorkersObserver getWorkersObserver() {
        return this.workersObserver;
    }

    /**
     * Public entry that forwards to the private constructor so ReaderHubConstructor can build
     * instances; the marker argument is ignored.
     */
    public ReaderHub(Context context, DefaultConstructorMarker defaultConstructorMarker) {
        this(context);
    }

    public static final class ReaderHubFactory extends RecyclableLazy<Context, ReaderHub> {
        public ReaderHubFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private ReaderHubFactory() {
            super(ReaderHubConstructor.INSTANCE);
        }

        /**
         * Normalising to the application context means every caller passes the same key to
         * RecyclableLazy.get, whatever Context it started with.
         */
        public final ReaderHub instanceFor(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            return (ReaderHub) super.get(applicationContext);
        }

        /**
         * Function reference to the one-argument ReaderHub constructor, handed to RecyclableLazy
         * as the way to build a hub from a context.
         */
        static final class ReaderHubConstructor extends FunctionReferenceImpl implements Function1 {
            public static final ReaderHubConstructor INSTANCE = new ReaderHubConstructor();

            ReaderHubConstructor() {
                super(1, ReaderHub.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((Context) o);
            }

            public final ReaderHub invoke(Context context) {
                Intrinsics.checkNotNullParameter(context, "p0");
                return new ReaderHub(context, null);
            }
        }
    }

    /**
     * Deferred factory for the ConnectionStatusSource; each invoke asks ConnectionStatusFactory
     * for a source built from the captured context.
     */
    static final class ConnectionStreamProvider extends Lambda implements Function0 {
        final Context $context;

        ConnectionStreamProvider(Context context) {
            super(0);
            this.$context = context;
        }

        @Override
        public final ConnectionStatusSource invoke() {
            return ConnectionStatusFactory.instance.create(this.$context);
        }
    }
}
