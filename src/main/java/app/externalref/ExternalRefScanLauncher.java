/*
 * Starts the box-barcode scan screen for an outgoing shipment through one call to
 * ScanActivity.ScanActivityLauncher.start. That call receives the calling activity, a scan Config,
 * the ExternalRefScanningDestination class as a Kotlin class object, and the
 * CreateShipmentContext. The Config asks for the barcode scanner with camera scan methods and an
 * empty second method list, an empty set, CodeType.NONE and WorkflowAction.SCAN_BOX_BARCODE. Its
 * title, subtitle and hint come from ResourceIds2.
 */
package app.externalref;

import actions.WorkflowAction;
import app.resources.ResourceIds2;
import androidx.appcompat.app.AppCompatActivity;
import com.galneto.retail.dravavex.scan.Config;
import com.galneto.retail.dravavex.scan.ScanActivity;
import com.galneto.retail.dravavex.scan.ScanType;
import com.galneto.retail.dravavex.shipments.outgoing.externalrefscanning.ExternalRefScanningDestination;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import scanning.CodeType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import scanning.ScannerType;
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext;

public final class ExternalRefScanLauncher {

    /**
     * One shared instance that callers reach through this field; the private constructor stops any
     * other instance from being made.
     */
    public static final ExternalRefScanLauncher instance = new ExternalRefScanLauncher();
    private ExternalRefScanLauncher() {
    }

    /**
     * Both arguments must be non-null, and the checks throw before any screen is started.
     */
    public final void launchExternalRefScan(AppCompatActivity activity, CreateShipmentContext createShipmentContext) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(createShipmentContext, "createShipmentContext");
        // The Kotlin constructor's defaults are passed for the background activities, the
        // resolve strategy and the success feedback.
        ScanActivity.ScanActivityLauncher.start(activity,
                new Config(ResourceIds2.scanBoxBarcodeTitle, Integer.valueOf(ResourceIds2.scanBoxBarcodeSubtitle),
                        CollectionsKt.listOf(new ScanType.BarcodeScanType(ScanType.cameraScanMethods,
                                ScanType.emptyScanMethods)),
                        ScannerType.BARCODE_SCANNER, SetsKt.emptySet(), CodeType.NONE,
                        WorkflowAction.SCAN_BOX_BARCODE,
                        Integer.valueOf(ResourceIds2.scanBoxBarcodeHint), true),
                Reflection.getOrCreateKotlinClass(ExternalRefScanningDestination.class),
                createShipmentContext);
    }
}
