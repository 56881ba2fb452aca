package app.refill.filter;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import appresources.ResourceIds;

import com.galneto.retail.dravavex.refill.filter.RefillStoreSelectFilterGroupActivity;
import com.galneto.retail.dravavex.refill.filter.RefillStoreSelectFilterOptionActivity;
import com.galneto.retail.dravavex.refill.filter.RefillStoreSelectFilterPayloadModel;
import com.galneto.retail.dravavex.selectfilter.DefaultSelectFilterDestination;
import com.galneto.retail.dravavex.selectfilter.SelectFilterConfig;
import com.galneto.retail.dravavex.selectfilter.SelectFilterResourceConfig;
import com.galneto.retail.dravavex.selectfilter.group.SelectFilterGroupActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class RefillStoreFilterNavigator {
    public static final RefillStoreFilterNavigator INSTANCE;

    private RefillStoreFilterNavigator() {
    }

    /**
     * Opens the shared select-filter group screen. It is configured with the refill group and
     * option activity classes, an empty list and the given payload.
     */
    public final void openFilterSelection(final AppCompatActivity activity, final RefillStoreSelectFilterPayloadModel payload) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(payload, "payload");
        // The destination is the config's default one.
        activity.startActivity(SelectFilterGroupActivity.Companion.createIntent(activity, new SelectFilterConfig(Reflection.getOrCreateKotlinClass(RefillStoreSelectFilterGroupActivity.class), Reflection.getOrCreateKotlinClass(RefillStoreSelectFilterOptionActivity.class), false, true, true, CollectionsKt.emptyList(), Reflection.getOrCreateKotlinClass(DefaultSelectFilterDestination.class), payload, new SelectFilterResourceConfig(ResourceIds.refillFilterTitle, ResourceIds.refillFilterGroupTitle, ResourceIds.refillFilterGroupTitle, true, ResourceIds.refillFilterOptionTitle, ResourceIds.refillFilterOptionTitle, ResourceIds.refillFilterNoResults, ResourceIds.filterApply, ResourceIds.filterDefault, ResourceIds.filterClear, ResourceIds.filterClearAll, ResourceIds.filterSearch, ResourceIds.filterDefault, ResourceIds.filterDefault, ResourceIds.filterDefault))));
    }

    static {
        INSTANCE = new RefillStoreFilterNavigator();
    }
}
