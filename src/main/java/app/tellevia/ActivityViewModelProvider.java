/*
 * Returns the activity-scoped PrintViewModel through ViewModelProvider. The anonymous factory
 * builds one from the activity's print queue, settings model and site-selection preferences, plus
 * a clock backed by system time. ViewModelProvider keeps the result in the activity's
 * ViewModelStore, so later calls for the same activity get the stored instance and do not run the
 * factory again.
 */
package app.tellevia;

import printerstatus.PrinterStatusComponentProvider;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;

import site.selection.SiteSelectionPreferencesFactory;

import app.printtask.SettingsModelFactory;

public final class ActivityViewModelProvider {

    public static final ActivityViewModelProvider INSTANCE;

    static {
        ActivityViewModelProvider activityViewModelProvider = new ActivityViewModelProvider();
        INSTANCE = activityViewModelProvider;
    }

    private ActivityViewModelProvider() {
    }

    /**
     * The activity is final so the anonymous factory can capture it. It serves both as the
     * ViewModelStoreOwner and as the context that each dependency is created from.
     */
    public static final PrintViewModel create(final FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        return (PrintViewModel) new ViewModelProvider(fragmentActivity, new ViewModelProvider.Factory() {

            @Override
            public ViewModel create(Class cls) {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // The clock is the view model's declared default, the system time.
                PrintViewModel printViewModel = new PrintViewModel(PrinterStatusComponentProvider.Companion.getPrintQueue(fragmentActivity), SettingsModelFactory.createSettingsModel(fragmentActivity), SiteSelectionPreferencesFactory.create(fragmentActivity), (kotlin.jvm.functions.Function0<Long>) System::currentTimeMillis);
                if ((Object) printViewModel instanceof BaseViewModel) {
                    ((BaseViewModel) (Object) printViewModel).release();
                }
                return printViewModel;
            }
        }).get(PrintViewModel.class);
    }
}
