/*
 * Holds a fixed set of activity classes from the app's feature areas and hands it out through one
 * static getter. The set is built once when the class loads, and every call returns that same
 * instance, so all callers share it.
 */
package app.rfid6;

import com.galneto.retail.dravavex.destroy.target.TargetLabelActivity;
import com.galneto.retail.dravavex.move.scan.ScanActivity;
import com.galneto.retail.dravavex.prepare.barcode.PrepareArticleActivity;
import com.galneto.retail.dravavex.printstation.PrintStationActivity;
import com.galneto.retail.dravavex.program.scanbatchcode.ScanBatchCodeActivity;
import com.galneto.retail.dravavex.program.scanexpandedbarcode.ScanLabelExpandedBarcodeActivity;
import com.galneto.retail.dravavex.register.RegisterActivity;
import com.galneto.retail.dravavex.search.list.ListActivity;
import com.galneto.retail.dravavex.search.radar.RadarActivity;
import com.galneto.retail.dravavex.shipments.outgoing.scan.ScanShipmentActivity;
import com.galneto.retail.dravavex.status.readerselect.RfidReaderSelectionActivity;

import kotlin.collections.SetsKt;

import java.util.Set;

public abstract class ActivityRegistry {

    /**
     * Several entries share a simple name such as CountActivity or ScanActivity and are told apart
     * only by their fully qualified package. setOf keeps one copy of each class, so a class
     * written twice, like KillLabelActivity, appears once, and iteration follows the listed order.
     */
    private static final Set<Class<?>> activities = SetsKt.setOf(
            com.galneto.retail.dravavex.shipments.incoming.count.CountActivity.class,
            com.galneto.retail.dravavex.destroy.kill.KillLabelActivity.class,
            ScanActivity.class,
            com.galneto.retail.dravavex.offsite.count.CountActivity.class,
            PrintStationActivity.class,
            RegisterActivity.class,
            RfidReaderSelectionActivity.class,
            com.galneto.retail.dravavex.scan.ScanActivity.class,
            ScanShipmentActivity.class,
            PrepareArticleActivity.class,
            com.galneto.retail.dravavex.prepare.list.scan.ScanActivity.class,
            ListActivity.class,
            RadarActivity.class,
            TargetLabelActivity.class,
            com.galneto.retail.dravavex.destroy.kill.KillLabelActivity.class,
            com.galneto.retail.dravavex.solvotra2.count.CountActivity.class,
            ScanLabelExpandedBarcodeActivity.class,
            ScanBatchCodeActivity.class
    );

    /**
     * Returns the shared field directly rather than a copy.
     */
    public static final Set<Class<?>> getActivities() {
        return activities;
    }
}
