/*
 * Builds the fixed list of four modulation profiles, indexed 0 to 3, as a new mutable list on each
 * call, so callers may change their copy without affecting later calls.
 */
package rfid.reader2;

import java.util.ArrayList;
import java.util.List;

import driver.bluebird.BluebirdRfidMappings;

public abstract class RfModulationTable {
    public static final List getModulations() {
        List list = new ArrayList();
        // Each backscatter rate comes from divideChecked on the frequency in kHz and the Miller
        // factor, e.g. 250 and 4 for index 1.
        list.add(new RfModulation(0, "DSB-ASK", 40000, 1, BluebirdRfidMappings.divideChecked(40, 1), 25.0d));
        list.add(new RfModulation(1, "PR-ASK", 250000, 4, BluebirdRfidMappings.divideChecked(250, 4), 25.0d));
        list.add(new RfModulation(2, "PR-ASK", 300000, 4, BluebirdRfidMappings.divideChecked(300, 4), 25.0d));
        list.add(new RfModulation(3, "DSB-ASK", 400000, 1, BluebirdRfidMappings.divideChecked(400, 1), 6.25d));
        return list;
    }
}
