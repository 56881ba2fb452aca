/*
 * Builds the SiteTransferViewModel for a fragment from a location id, an OffsiteUseCase and the
 * current SiteViewModel. The location and the use case are each taken first from the
 * StockCountViewModel in InventorySync.holder, when one is held and returns a non-null value.
 * Otherwise they come from the Intent reached through fragment.D3(), and the site comes from the
 * SiteRepositoryProvider singleton.
 */
package app.scanner2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

import app.inventory.sync.InventorySync;
import app.inventory.sync.OffsiteUseCase;
import app.inventory.sync.StockCountViewModel;
import app.site4.SiteRepositoryProvider;
import app.site4.SiteViewModel;

import com.galneto.retail.architecture.util.di.DependencyHolder;

public final class ScanParamsFactory {

    public static final ScanParamsFactory INSTANCE = new ScanParamsFactory();

    private ScanParamsFactory() {
        // Empty
    }

    private String getLocationExtra(Fragment fragment) {
        return fragment.D3().getIntent().getStringExtra("EXTRA_LOCATION");
    }

    private OffsiteUseCase getUseCaseExtra(Fragment fragment) {
        Object object;
        Intent intent = fragment.D3().getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        // From API 33 the typed getSerializableExtra returns null for a value of another class. On
        // older versions the untyped lookup gets the same result through the instanceof filter, so
        // a wrong type never reaches the cast.
        if (Build.VERSION.SDK_INT >= 33) {
            object = intent.getSerializableExtra("EXTRA_USE_CASE", OffsiteUseCase.class);
        } else {
            Object obj = intent.getSerializableExtra("EXTRA_USE_CASE");
            object = obj instanceof OffsiteUseCase ? (OffsiteUseCase) obj : null;
        }
        OffsiteUseCase useCase = (OffsiteUseCase) object;
        // The use case is required: if it is missing or has the wrong type, building stops with
        // IllegalStateException.
        if (useCase == null) {
            throw new IllegalStateException("No use case present in Intent!".toString());
        }
        return useCase;
    }

    public final SiteTransferViewModel buildParams(Fragment fragment) {

        String locationId;
        OffsiteUseCase useCase;

        Intrinsics.checkNotNullParameter(fragment, "fragment");
        DependencyHolder holder = InventorySync.holder;
        StockCountViewModel stockCount = (StockCountViewModel) holder.getInstanceOrNull();

        if (stockCount == null) {
            locationId = null;
        } else {
            locationId = stockCount.getLocationId();
        }
        // The EXTRA_LOCATION extra may itself be absent, so locationId can still be null when it
        // is passed on.
        if (locationId == null) {
           locationId = getLocationExtra(fragment);
        }

        // Each value falls back on its own, so the location can come from the holder while the use
        // case comes from the Intent.
        StockCountViewModel stockCount1 = (StockCountViewModel) holder.getInstanceOrNull();

        if (stockCount1 == null) {
            useCase = null;
        } else {
            useCase = stockCount1.getUseCase();
        }
        if (useCase == null) {
            useCase = getUseCaseExtra(fragment);
        }

        SiteViewModel site = SiteRepositoryProvider.Companion.getInstance().getSiteViewModel();

        SiteTransferViewModel viewModel = new SiteTransferViewModel(locationId, useCase,
                site);
        return viewModel;
    }
}
