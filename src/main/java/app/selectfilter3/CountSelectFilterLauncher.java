/*
 * A single shared instance opens the generic select-filter group screen set up for the count flow.
 * It builds a SelectFilterConfig naming the count-specific group and option activity classes, a
 * destination class and two warning classes, plus a SelectFilterResourceConfig of resource ids. It
 * then starts the group activity with the intent made by that activity's companion. The caller
 * chooses only whether several options can be picked; every other setting is fixed here.
 */
package app.selectfilter3;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.message.PrinterOfflineWarning;
import app.message.WarningWithClassFilter;

import app.resources.ResourceIds2;

import androidx.appcompat.app.AppCompatActivity;

import com.galneto.retail.dravavex.selectfilter.SelectFilterConfig;
import com.galneto.retail.dravavex.selectfilter.SelectFilterResourceConfig;
import com.galneto.retail.dravavex.selectfilter.group.SelectFilterGroupActivity;
import com.galneto.retail.dravavex.solvotra2.selectfilter.CountSelectFilterDestination;
import com.galneto.retail.dravavex.solvotra2.selectfilter.CountSelectFilterGroupActivity;
import com.galneto.retail.dravavex.solvotra2.selectfilter.CountSelectFilterOptionActivity;

public final class CountSelectFilterLauncher {
    public static final CountSelectFilterLauncher INSTANCE = new CountSelectFilterLauncher();

    private CountSelectFilterLauncher() {
    }

    /**
     * The activity must be non-null. It is used both as the intent's context and to start the
     * screen.
     */
    public final void startCountSelectFilter(AppCompatActivity activity, boolean multipleSelection) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        SelectFilterGroupActivity.Companion companion4 = SelectFilterGroupActivity.companion4;
        // The trailing 128 and null go to the Kotlin default-argument constructor. 128 sets bit 7,
        // so the eighth argument, passed here as null, is replaced by its declared default. After
        // multipleSelection, the two fixed booleans are false and true.
        activity.startActivity(companion4.createIntent(activity, new SelectFilterConfig(Reflection.getOrCreateKotlinClass(CountSelectFilterGroupActivity.class), Reflection.getOrCreateKotlinClass(CountSelectFilterOptionActivity.class), multipleSelection, false, true, CollectionsKt.listOf(Reflection.getOrCreateKotlinClass(WarningWithClassFilter.class), Reflection.getOrCreateKotlinClass(PrinterOfflineWarning.class)), Reflection.getOrCreateKotlinClass(CountSelectFilterDestination.class), null, new SelectFilterResourceConfig(ResourceIds2.resourceId2131886342, ResourceIds2.resourceId2131886341, ResourceIds2.resourceId2131886340, true, ResourceIds2.resourceId2131886344, ResourceIds2.resourceId2131886343, ResourceIds2.resourceId2131886345, ResourceIds2.resourceId2131886345, ResourceIds2.resourceId2131886339, ResourceIds2.resourceId2131886338, ResourceIds2.resourceId2131886656, ResourceIds2.resourceId2131886337, ResourceIds2.resourceId2131886334, ResourceIds2.resourceId2131886333, ResourceIds2.resourceId2131886331), 128, null)));
    }
}
