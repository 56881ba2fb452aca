package datamatrix;

import J5.e_2;
import J5.g_2;

import N5.d_2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Data Matrix codes in an image.
 */
public final class DataMatrixReader implements Reader {

  /**
   * Shared empty array returned as the result points on the pure-image path, where no corners are
   * located.
   */
  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  private final d_2 decoder = new d_2();

  /**
   * Locates and decodes a Data Matrix code in an image.
   *
   * @return the decoded result of the Data Matrix code
   * @throws NotFoundException if a Data Matrix code cannot be found
   * @throws FormatException if a Data Matrix code cannot be decoded
   * @throws ChecksumException if error correction fails
   */
  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    e_2 decoderResult;
    ResultPoint[] points;
    // Only the presence of PURE_BARCODE matters, because its value is never read, so even a FALSE
    // value takes this path. Null hints always go through the detector.
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      J5.b_2 bits = extractPureBits(image.a());
      decoderResult = decoder.b(bits);
      points = NO_POINTS;
    } else {
      g_2 detectorResult = new O5.a_2(image.a()).b();
      decoderResult = decoder.b(detectorResult.a());
      points = detectorResult.b();
    }
    Result result = new Result(decoderResult.k(),
        decoderResult.g(),
        points,
        BarcodeFormat.DATA_MATRIX);
    List<byte[]> byteSegments = decoderResult.a();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.b();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    // Stored on every result. Byte segments and error-correction level are added only when
    // non-null.
    result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.d());
    // The symbology identifier is "]d" followed by whatever j() returns.
    result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]d" + decoderResult.j());
    return result;
  }

  @Override
  public Result decode(BinaryBitmap image)
      throws NotFoundException, ChecksumException, FormatException {
    // Passes null hints, which always selects the detector path.
    return decode(image, null);
  }

  /**
   * The reader keeps no state between decodes, so there is nothing to clear.
   */
  @Override
  public void reset() {
    // do nothing
  }

  /**
   * This method detects a code in a "pure" image -- that is, pure monochrome image
   * which contains only an unrotated, unskewed, image of a code, with some white border
   * around it. This is a specialized method that works exceptionally fast in this special
   * case.
   */
  private static J5.b_2 extractPureBits(J5.b_2 image) throws NotFoundException {

    int[] leftTopBlack = image.m();
    int[] rightBottomBlack = image.h();
    if (leftTopBlack == null || rightBottomBlack == null) {
      // Thrown when either corner lookup returns null.
      throw NotFoundException.a();
    }

    // One size, measured along the top row, is used for both axes, so modules are taken to be
    // square.
    int moduleSize = findModuleSize(leftTopBlack, image);

    int top = leftTopBlack[1];
    int bottom = rightBottomBlack[1];
    int left = leftTopBlack[0];
    int right = rightBottomBlack[0];

    // Example: left 10, right 49 and module size 4 give (49 - 10 + 1) / 4 = 10 columns. Integer
    // division drops any partial module.
    int matrixWidth = (right - left + 1) / moduleSize;
    int matrixHeight = (bottom - top + 1) / moduleSize;
    if (matrixWidth <= 0 || matrixHeight <= 0) {
      throw NotFoundException.a();
    }

    // Push in the "border" by half the module width so that we start
    // sampling in the middle of the module.
    int nudge = moduleSize / 2;
    top += nudge;
    left += nudge;

    // Now read the matrix
    J5.b_2 bits = new J5.b_2(matrixWidth, matrixHeight);
    for (int y = 0; y < matrixHeight; y++) {
      int iOffset = top + y * moduleSize;
      for (int x = 0; x < matrixWidth; x++) {
        // With the nudge of 2 from the example, samples fall at x = 12, 16, 20 and so on.
        if (image.g(left + x * moduleSize, iOffset)) {
          bits.s(x, y);
        }
      }
    }
    return bits;
  }

  private static int findModuleSize(int[] leftTopBlack, J5.b_2 image) throws NotFoundException {
    int width = image.n();
    int x = leftTopBlack[0];
    int y = leftTopBlack[1];
    while (x < width && image.g(x, y)) {
      x++;
    }
    // The black run reached the right edge with no white after it, so no module width can be
    // measured.
    if (x == width) {
      throw NotFoundException.a();
    }

    // The run starts at the top-left black pixel and ends at the first non-black one. A run from x
    // 10 to 13 stops at 14, giving size 4.
    int moduleSize = x - leftTopBlack[0];
    // Zero when the starting pixel itself is not black.
    if (moduleSize == 0) {
      throw NotFoundException.a();
    }
    return moduleSize;
  }

}
