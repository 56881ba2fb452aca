package datamatrix;

import P5.e_2;
import P5.i_2;
import P5.j_2;
import P5.k_2;
import P5.l_2;
import P5.m_2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * This object renders a Data Matrix code as a BitMatrix 2D array of greyscale values.
 */
public final class DataMatrixWriter implements Writer {

  public DataMatrixWriter() {
    // do nothing
  }

  /**
   * Encode a barcode.
   *
   * @param contents The contents to encode in the barcode
   * @param format The barcode format to generate
   * @param width The preferred width in pixels
   * @param height The preferred height in pixels
   * @param hints Additional parameters to supply to the encoder
   * @return The generated barcode as a {@link J5.b_2} instance
   */
  @Override
  public J5.b_2 encode(String contents, BarcodeFormat format, int width, int height,
                                       Map<EncodeHintType,?> hints) {

    // Checks run in this order, so empty contents are rejected even when the format is also wrong.
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    // Zero is allowed. renderScaled then raises it to the matrix size.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
    }

    // Try to get force shape & min / max size
    m_2 shape = m_2.FORCE_NONE;
    // FORCE_NONE stays in effect when there are no hints or the shape value is null.
    if (hints != null) {
      m_2 requestedShape = (m_2) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (requestedShape != null) {
        shape = requestedShape;
      }

      android.support.v4.media.session.b_2.a(hints.get(EncodeHintType.MIN_SIZE));

      android.support.v4.media.session.b_2.a(hints.get(EncodeHintType.MAX_SIZE));
    }

    // 1. step: Data encodation
    String encoded;

    // Compaction is on only when the hint's string form parses as "true", ignoring case.
    boolean hasCompactionHint = hints != null &&
        hints.containsKey(EncodeHintType.DATA_MATRIX_COMPACT) &&
        Boolean.parseBoolean(hints.get(EncodeHintType.DATA_MATRIX_COMPACT).toString());
    if (hasCompactionHint) {
      // Compact encodation, with GS (0x1D) as FNC1 if GS1 format is requested
      boolean hasGS1FormatHint = hints.containsKey(EncodeHintType.GS1_FORMAT) &&
          Boolean.parseBoolean(hints.get(EncodeHintType.GS1_FORMAT).toString());
      Charset charset = null;
      boolean hasEncodingHint = hints.containsKey(EncodeHintType.CHARACTER_SET);
      if (hasEncodingHint) {
        // Charset.forName throws for an unknown or unsupported name. Without the hint, null is
        // passed on.
        charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
      }
      encoded = k_2.h(contents, charset, hasGS1FormatHint ? 0x1D : -1, shape);
    } else {
      // FORCE_C40 is read only on the non-compact path, so it has no effect when compaction is on.
      boolean hasForceC40Hint =
          hints != null && hints.containsKey(EncodeHintType.FORCE_C40) &&
          Boolean.parseBoolean(hints.get(EncodeHintType.FORCE_C40).toString());
      encoded = j_2.b(contents, shape, null, null, hasForceC40Hint);
    }

    // Symbol size for the encoded data
    l_2 symbolInfo = l_2.l(encoded.length(), shape, null, null, true);

    // 2. step: ECC generation
    String codewords = i_2.b(encoded, symbolInfo);

    // 3. step: Module placement in Matrix
    e_2 placement =
        new e_2(codewords, symbolInfo.h(), symbolInfo.g());
    placement.h();

    // 4. step: low-level encoding
    return encodeLowLevel(placement, symbolInfo, width, height);
  }

  /**
   * @param placement The placement
   * @param symbolInfo The symbol info to encode
   * @param width The preferred width in pixels
   * @param height The preferred height in pixels
   * @return The low-level encoding
   */
  private static J5.b_2 encodeLowLevel(e_2 placement, l_2 symbolInfo,
                                                    int width, int height) {

    int symbolWidth = symbolInfo.h();
    int symbolHeight = symbolInfo.g();

    // matrixX and matrixY advance by one for every written module, data and border alike. The
    // matrix sized by j() and i() must therefore hold all inserted border rows and columns.
    e6.b_2 matrix = new e6.b_2(symbolInfo.j(), symbolInfo.i());

    int matrixY = 0;

    for (int y = 0; y < symbolHeight; y++) {
      // Fill the top edge with alternate 0 / 1
      int matrixX;
      // Every row with y % e == 0 gets an extra row written above it. That row is set at even x
      // and clear at odd x.
      if ((y % symbolInfo.e) == 0) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.j(); x++) {
          matrix.g(matrixX, matrixY, (x % 2) == 0);
          matrixX++;
        }
        matrixY++;
      }
      matrixX = 0;
      for (int x = 0; x < symbolWidth; x++) {
        // Fill the left edge with full 1
        if ((x % symbolInfo.d) == 0) {
          matrix.g(matrixX, matrixY, true);
          matrixX++;
        }
        matrix.g(matrixX, matrixY, placement.e(x, y));
        matrixX++;
        // Fill the right edge with alternate 0 / 1
        if ((x % symbolInfo.d) == symbolInfo.d - 1) {
          // The inserted right-hand module is set on even y and clear on odd y.
          matrix.g(matrixX, matrixY, (y % 2) == 0);
          matrixX++;
        }
      }
      matrixY++;
      // Fill the bottom edge with full 1
      if ((y % symbolInfo.e) == symbolInfo.e - 1) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.j(); x++) {
          matrix.g(matrixX, matrixY, true);
          matrixX++;
        }
        matrixY++;
      }
    }

    return renderScaled(matrix, width, height);
  }

  private static J5.b_2 renderScaled(e6.b_2 matrix, int width, int height) {
    int matrixWidth = matrix.e();
    int matrixHeight = matrix.d();

    // A request smaller than the matrix is raised to the matrix size.
    int outputWidth = Math.max(width, matrixWidth);
    int outputHeight = Math.max(height, matrixHeight);

    // Example: a 12x12 matrix at 100x50 gives scale min(8, 4) = 4 and 48x48 content, with left
    // padding (100 - 48) / 2 = 26 and top padding (50 - 48) / 2 = 1.
    int scale = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
    int leftPadding = (outputWidth - (matrixWidth * scale)) / 2;
    int topPadding = (outputHeight - (matrixHeight * scale)) / 2;

    J5.b_2 output;

    // remove padding if requested width or height is too small
    if (height < matrixHeight || width < matrixWidth) {
      // Scale is already 1 here. For example, width 5 and height 100 on a 12x12 matrix give a
      // 12x12 output.
      leftPadding = 0;
      topPadding = 0;
      output = new J5.b_2(matrixWidth, matrixHeight);
    } else {
      output = new J5.b_2(width, height);
    }

    output.b();

    // Each module takes a scale-wide cell offset by the padding. Only set modules are written.
    for (int inputY = 0, outputY = topPadding; inputY < matrixHeight; inputY++, outputY += scale) {
      // Write the contents of this row of the barcode
      for (int inputX = 0, outputX = leftPadding; inputX < matrixWidth; inputX++, outputX += scale) {
        if (matrix.b(inputX, inputY) == 1) {
          output.t(outputX, outputY, scale, scale);
        }
      }
    }
    return output;
  }

}
