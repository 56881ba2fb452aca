/*
 * Builds the pieces of the database details screen. createViewModel asks a ViewModelProvider
 * scoped to the fragment for a DatabaseDetailsViewModel. Only when no instance is stored yet, its
 * factory creates one from string resources (FilterRepositoryProvider), a LocalDataStore
 * (AppServices) and a US-locale date formatter. The static provide methods forward to the private
 * builders, which is how the anonymous factory reaches them.
 */
package debug.database;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.AppServices;
import app.di.LocalDataStore;
import app.lifecycle.BaseViewModel;
import app.resources5.FilterRepositoryProvider;
import app.resources5.StringResources;

import com.galneto.retail.dravavex.status.debug.database.DatabaseDetailsFragment;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DatabaseDetailsViewModelProvider {
    /**
     * The single shared instance. The private constructor below stops any other instance from
     * being made.
     */
    public static final DatabaseDetailsViewModelProvider INSTANCE = new DatabaseDetailsViewModelProvider();

    private DatabaseDetailsViewModelProvider() {
    }

    private final LocalDataStore buildDatabase(Application application) {
        return AppServices.instance.createServices(application);
    }

    private final StringResources buildStorage(Context context) {
        return FilterRepositoryProvider.instance.createResources(context);
    }

    public final HeaderAdapter createAdapter() {
        return new HeaderAdapter();
    }

    public final DatabaseDetailsViewModel createViewModel(final DatabaseDetailsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // ViewModelProvider.get returns the instance already held in the fragment's store for this
        // class, so create runs only when none exists and later calls get the same view model.
        return (DatabaseDetailsViewModel) new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
            @Override
            public ViewModel create(Class modelClass) {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                Context applicationContext = fragment.E3().getApplicationContext();
                Application application = fragment.D3().getApplication();
                DatabaseDetailsViewModelProvider databaseDetailsViewModelProvider = DatabaseDetailsViewModelProvider.INSTANCE;
                // Throws NullPointerException right here if the context is null, before it reaches
                // the resource builder.
                Intrinsics.checkNotNull(applicationContext);
                StringResources strings = DatabaseDetailsViewModelProvider.provideStorage(databaseDetailsViewModelProvider, applicationContext);
                Intrinsics.checkNotNull(application);
                LocalDataStore database = DatabaseDetailsViewModelProvider.provideDatabase(databaseDetailsViewModelProvider, application);
                // A fixed US locale keeps digits and formatting the same on every device. The
                // pattern gives two-digit day and month, a four-digit year, and 24-hour time with
                // seconds.
                Locale locale = Locale.US;
                DatabaseDetailsViewModel databaseDetailsViewModel = new DatabaseDetailsViewModel(strings, database, new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", locale));
                // When the new view model is a BaseViewModel, release() is called on it before the
                // provider stores it.
                if ((Object) databaseDetailsViewModel instanceof BaseViewModel) {
                    ((BaseViewModel) (Object) databaseDetailsViewModel).release();
                }
                return databaseDetailsViewModel;
            }
        }).get(DatabaseDetailsViewModel.class);
    }

    /**
     * Static bridge to the private buildDatabase on the given instance. The factory passes
     * INSTANCE.
     */
    public static final LocalDataStore provideDatabase(DatabaseDetailsViewModelProvider databaseDetailsViewModelProvider, Application application) {
        return databaseDetailsViewModelProvider.buildDatabase(application);
    }

    public static final StringResources provideStorage(DatabaseDetailsViewModelProvider databaseDetailsViewModelProvider, Context context) {
        return databaseDetailsViewModelProvider.buildStorage(context);
    }
}
