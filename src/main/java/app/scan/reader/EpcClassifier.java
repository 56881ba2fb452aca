/*
 * Contract for turning a list of EPC observations into a scan result.
 */
package app.scan.reader;

import app.identify2.ScanResult2;

import java.util.List;

public interface EpcClassifier {

    ScanResult2 classify(List epcObservations);
}
