/*
 * Builds the ScanViewModel for a scan fragment by assembling its dependencies from the fragment's
 * context. These are a filtered device flow, a MelleMex instance, the host's manual-entry code
 * type, the article repository and a device feedback player. The host is found through
 * BarcodeResultBinder.getHost. The fragment must therefore already sit under a parent that
 * provides the scan listener when the view model is first requested.
 */
package app.barcode2;

import kotlin.jvm.internal.Intrinsics;

import app.article6.ArticleRepositoryImpl;
import app.article6.ArticleStore;
import com.galneto.retail.dravavex.hal.DeviceManagerModule;
import app.devices2.DeviceFilterFactory;
import com.galneto.retail.hal.feedback.FeedbackModule;
import com.galneto.retail.hal.feedback.DeviceFeedback;
import app.lifecycle.BaseViewModel;
import barcode.ScanFragment2;
import mellemex.MelleMex;
import mellemex.MelleMexFactory;
import scanning.CodeType;

import kotlinx.coroutines.flow.Flow;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    final ScanFragment2 fragment;

    /**
     * The fragment is kept so that create can read its context, activity and parent at creation
     * time rather than at construction.
     */
    public ViewModelFactory(ScanFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(Class modelClass) {
        // modelClass is only null-checked, and a ScanViewModel is returned whatever class is asked
        // for.
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // requireContext and requireActivity throw IllegalStateException if the fragment is not
        // attached, so create must run while it is.
        Context applicationContext = this.fragment.requireContext().getApplicationContext();
        Application application = this.fragment.requireActivity().getApplication();
        DeviceFilterFactory deviceFilterFactory = DeviceFilterFactory.instance;
        Intrinsics.checkNotNull(applicationContext);
        Flow deviceFlow = deviceFilterFactory.createDeviceFilter(applicationContext).getFilteredDevices();
        Intrinsics.checkNotNull(application);
        MelleMex melleMex = MelleMexFactory.create(application);
        CodeType manualEntry = BarcodeResultBinder.INSTANCE.getHost(this.fragment).getManualEntry();
        ArticleRepositoryImpl articleRepository = ArticleStore.instance.getDatabase(application);
        DeviceFeedback feedbackPlayer = FeedbackModule.INSTANCE.createDeviceFeedback(applicationContext, DeviceManagerModule.INSTANCE.instance(applicationContext));
        // The last argument is the view model's declared default dispatcher.
        ScanViewModel scanViewModel = new ScanViewModel(deviceFlow, melleMex, manualEntry, articleRepository, feedbackPlayer, kotlinx.coroutines.Dispatchers.getDefault());
        if ((Object) scanViewModel instanceof BaseViewModel) {
            ((BaseViewModel) (Object) scanViewModel).release();
        }
        return scanViewModel;
    }
}
