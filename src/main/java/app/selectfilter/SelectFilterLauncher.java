package app.selectfilter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.resources.ResourceIds2;

import androidx.appcompat.app.AppCompatActivity;

import com.galneto.retail.dravavex.displays.discover.selectfilter.DiscoverSelectFilterDestination;
import com.galneto.retail.dravavex.displays.discover.selectfilter.DiscoverSelectFilterGroupActivity;
import com.galneto.retail.dravavex.displays.discover.selectfilter.DiscoverSelectFilterOptionActivity;
import com.galneto.retail.dravavex.selectfilter.SelectFilterConfig;
import com.galneto.retail.dravavex.selectfilter.SelectFilterResourceConfig;
import com.galneto.retail.dravavex.selectfilter.group.SelectFilterGroupActivity;

public final class SelectFilterLauncher {
    public static final SelectFilterLauncher INSTANCE = new SelectFilterLauncher();

    /**
     * Opens the filter group screen, wired to the discover group, option and destination classes
     * and to the resource ids below.
     */
    public final void startDiscoverSelectFilter(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // No payload: the eighth argument is null, which is also the constructor's default.
        activity.startActivity(
                SelectFilterGroupActivity.Companion.createIntent(activity, new SelectFilterConfig(
                        Reflection.getOrCreateKotlinClass(DiscoverSelectFilterGroupActivity.class),
                        Reflection.getOrCreateKotlinClass(DiscoverSelectFilterOptionActivity.class),
                        false, true, false,
                        CollectionsKt.emptyList(), Reflection.getOrCreateKotlinClass(DiscoverSelectFilterDestination.class),
                        null,
                        new SelectFilterResourceConfig(
                                ResourceIds2.resourceId2131886516, ResourceIds2.resourceId2131886515, ResourceIds2.resourceId2131886515, true, ResourceIds2.resourceId2131886513, ResourceIds2.resourceId2131886513, ResourceIds2.resourceId2131886514,
                                ResourceIds2.resourceId2131886512, ResourceIds2.resourceId2131886656, ResourceIds2.resourceId2131886511, Integer.valueOf(ResourceIds2.resourceId2131886510), ResourceIds2.resourceId2131886745, ResourceIds2.resourceId2131886656, ResourceIds2.resourceId2131886656, ResourceIds2.resourceId2131886656))));
    }

    private SelectFilterLauncher() {
    }
}
