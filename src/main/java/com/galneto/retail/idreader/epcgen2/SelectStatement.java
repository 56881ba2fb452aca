package com.galneto.retail.idreader.epcgen2;

import com.galneto.retail.idreader.NativeConstructorType;

/** Statement to be used by Gen 2 Select command.
 */
public class SelectStatement {
  /**
   * Pointer to the native statement that every native method of this class works on. It is
   * transient because a native address has no meaning once serialized. It is final, so one object
   * keeps the same native statement for its whole life.
   */
  private final transient long nativeHandle;

  /** Create Select Statement.
   * @param target select statement target
   * @param action select statement action
   * @param bank memory bank
   * @param bitPointer bitpointer
   * @param mask mask represented as array of booleans
   */
  public SelectStatement(SelectTarget target, SelectAction action, MemoryBank bank, long bitPointer, boolean ... mask) {
    // Here the mask length is implied by the size of the boolean array. The byte-array overload
    // below takes it as a separate argument.
    this.nativeHandle = createNativeHandle(target, action, bank, bitPointer, mask);
  }

  /** Create Select Statement.
   * @param target select statement target
   * @param action select statement action
   * @param bank memory bank
   * @param bitPointer bitpointer
   * @param maskLength length of mask
   * @param maskBytes mask represented as byte array
   */
  public SelectStatement(SelectTarget target, SelectAction action, MemoryBank bank, long bitPointer, long maskLength, byte[] maskBytes) {
      // maskLength is passed apart from maskBytes; getMaskLength() later reports it in bits.
      this.nativeHandle = createNativeHandle(target, action, bank, bitPointer, maskLength, maskBytes);
    }

    /** Create the Select Statement with target SL and given parameters.
     *
     * @param action State or flag to be changed by the Select statement. Matching or no-matching tags will be included depending on this parameter.
     * @param bank Memory bank for the tag accessible memory
     * @param bitPointer Start address of the first bit that the mask will be compared to, beginning with the most significant bit
     * @param maskLength Length of the mask
     * @param maskBytes Pattern to be matched to the selected memory bank
     */
  public static native SelectStatement selectStatementForTargetSL(SelectAction action, MemoryBank bank, long bitPointer, long maskLength, byte[] maskBytes);

  /** Create the Select Statement with target SL and given parameters.
   *
   * @param action State or flag to be changed by the Select statement. Matching or no-matching tags will be included depending on this parameter.
   * @param bank Memory bank for the tag accessible memory
   * @param bitPointer Start address of the first bit that the mask will be compared to, beginning with the most significant bit
   * @param mask Pattern to be matched to the selected memory bank
   */
  public static native SelectStatement selectStatementForTargetSL(SelectAction action, MemoryBank bank, long bitPointer, boolean ... mask);

  /** Create the Select Statement with a session as target and given parameters.
   *
   * @param target Session that will be affected by the Select statement.
   * @param action State or flag to be changed by the Select statement. Matching or no-matching tags will be included depending on this parameter.
   * @param bank Memory bank for the tag accessible memory
   * @param bitPointer Start address of the first bit that the mask will be compared to, beginning with the most significant bit
   * @param maskLength Length of the mask
   * @param maskBytes Pattern to be matched to the selected memory bank
   */
  public static native SelectStatement selectStatementForTargetSession(Session target, SelectAction action, MemoryBank bank, long bitPointer, long maskLength, byte[] maskBytes);

  /** Create the Select Statement with a session as target and given parameters.
   *
   * @param target Session that will be affected by the Select statement.
   * @param action State or flag to be changed by the Select statement. Matching or no-matching tags will be included depending on this parameter.
   * @param bank Memory bank for the tag accessible memory
   * @param bitPointer Start address of the first bit that the mask will be compared to, beginning with the most significant bit
   * @param mask Pattern to be matched to the selected memory bank
   */
  public static native SelectStatement selectStatementForTargetSession(Session target, SelectAction action, MemoryBank bank, long bitPointer, boolean ... mask);

  /**
   * The garbage collector does not free native memory, so the handle is released when this object
   * is finalized. Cleanup runs before super.finalize().
   */
  @Override
  protected void finalize() throws Throwable {
    cleanupNativeHandle();
    super.finalize();
  }

  /**
   * Releases the native statement behind nativeHandle. In this class it is called only from
   * finalize().
   */
  private native void cleanupNativeHandle();


  /** Get the action according to EPC C1G2 Spec.
   * @return The select action
   */
  public native SelectAction getAction();

  /** Get the mask array
   * @return mask as array of boolean
   */
  public native boolean[] getMask();


  /** Get the mask according to the EPC C1G2 spec as byte array
   * @return mask as byte array
   */
  public native byte[] getMaskAsBytes();

  /** Get length of the mask in bits
   * @return length of mask in bits
   */
  public native long getMaskLength();

  /** Get the memory bank according to EPC C1G2 Spec
   * @return The memory bank
   */
  public native MemoryBank getMemoryBank();

  /** Get the start address of the bit pointer in the selected memory bank according to the EPC C1G2 spec.
   * @return The bit pointer where the mask will be compared to
   */
  public native long getOffset();

  /** Get the target according to the EPC C1G2 Spec
   * @return The target flag
   */
  public native SelectTarget getTarget();


  /** Get the native handle for this SelectStatement.
   * @return The native handle.
   */
  protected long getNativeHandle() {
    // Lets same-package and subclass code pass the pointer to other native calls. This object must
    // stay reachable while the pointer is in use, because finalization frees it.
    return nativeHandle;
  }

  /**
   * The text is produced by native code.
   */
  @Override
  public native String toString();

  // this constructor is for native code use
  private SelectStatement(NativeConstructorType nativetype, long handlePtr) {
    // Rejects a null type, any type but DEFAULT, and a zero handle before storing it. A wrapper
    // built here therefore never holds a zero pointer.
    if (nativetype == null) {
      throw new NullPointerException("Native constructor type cannot be null");
    }
    if (nativetype != NativeConstructorType.DEFAULT) {
      throw new IllegalArgumentException("Invalid native constructor type");
    }
    if (handlePtr == 0) {
      throw new IllegalArgumentException("Invalid native handle");
    }
    this.nativeHandle = handlePtr;
  }

  // handle creation
  private static native long createNativeHandle(SelectTarget target, SelectAction action, MemoryBank bank, long bitPointer, boolean ... mask);
  /**
   * The two overloads mirror the public constructors. One takes one boolean per mask bit, the
   * other a bit length plus packed bytes.
   */
  private static native long createNativeHandle(SelectTarget target, SelectAction action, MemoryBank bank, long bitPointer, long maskLength, byte[] maskBytes);
}
