/*
 * Turns a scan result into an IdentifyInput for identification. A barcode result contributes its
 * resolved GTIN and EPC URI. An RFID result contributes its GTIN, hex value and EPC URI.
 * Unresolved scans and empty scans give null.
 */
package app.scan3;

import com.galneto.retail.dravavex.scan.ScanResult2;
import mellemex.ArticleResolution;
import identify.IdentifyInput;
import com.galneto.retail.domain.identify.session.IdentifyResult;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ScanResultMapper {

  public static final ScanResultMapper INSTANCE = new ScanResultMapper();

  private ScanResultMapper() {}

  /**
   * Returns null unless the barcode resolved successfully, so unresolved barcodes produce no
   * input.
   */
  private final IdentifyInput mapSuccess(ScanResult2.BarcodeScanResult scanResult) {
    ArticleResolution result = scanResult.getMelleMexResult();
    if (result instanceof ArticleResolution.ResolvedSuccess) {
      ArticleResolution.ResolvedSuccess success = (ArticleResolution.ResolvedSuccess) result;
      return new IdentifyInput(success.getGtin(), null, null, success.getEpcUri(), 6, null);
    }
    return null;
  }

  /**
   * Returns null unless RFID identification succeeded. Unlike the barcode path, this one also
   * carries the tag's hex value.
   */
  private final IdentifyInput mapItem(ScanResult2.RfidScanResult scanResult) {
    IdentifyResult data = scanResult.getIdentifyResult();
    if (data instanceof IdentifyResult.Success) {
      IdentifyResult.Success success = (IdentifyResult.Success) data;
      String gtin = success.getGtin();
      String epcUri = success.getEpcUri();
      String hex = success.getHex();
      return new IdentifyInput(gtin, null, hex, epcUri, 2, null);
    }
    return null;
  }

  public final IdentifyInput map(ScanResult2 scanResult) {
    Intrinsics.checkNotNullParameter(scanResult, "scanResult");
    if (scanResult instanceof ScanResult2.BarcodeScanResult) {
      return mapSuccess((ScanResult2.BarcodeScanResult) scanResult);
    }
    if (scanResult instanceof ScanResult2.RfidScanResult) {
      return mapItem((ScanResult2.RfidScanResult) scanResult);
    }
    // EmptyScanResult is the only remaining accepted type. Any other ScanResult2 subtype throws
    // instead of quietly returning null.
    if (!(scanResult instanceof ScanResult2.EmptyScanResult)) {
      throw new NoWhenBranchMatchedException();
    }
    return null;
  }
}
