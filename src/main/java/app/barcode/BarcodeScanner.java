package app.barcode;

import kotlin.coroutines.Continuation;

/**
 * Returns the result directly, or suspends and later resumes the given continuation.
 */
public interface BarcodeScanner {
    
    /**
     * Compiled suspend function.
     *
     * @param barcode the barcode to look up
     * @param continuation the caller's coroutine continuation
     */
    Object scanBarcode(String barcode, Continuation continuation);
}
