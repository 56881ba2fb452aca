/*
 * Models the three outcomes of a barcode lookup: the shared Loading instance, Success carrying the
 * looked-up BarcodeModel, and Failure carrying the exception. Each subclass passes null to the
 * public constructor, which ignores its marker argument and forwards to the private no-argument
 * one. Success and Failure compare and hash by their single payload, so two Success results
 * wrapping equal models are equal.
 */
package app.barcode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.domain.barcode.model.BarcodeModel;

public abstract class BarcodeResult {
  public BarcodeResult(DefaultConstructorMarker marker) {
    this();
  }

  private BarcodeResult() {
  }

  public final static class Loading extends BarcodeResult {
    public final static Loading INSTANCE = new Loading();

    private Loading() {
      super(null);
    }
  }

  public final static class Success extends BarcodeResult {
    private final BarcodeModel barcodeModel;

    public Success(BarcodeModel barcodeModel) {
      super(null);
      // Rejects a null model with an exception before storing it, so getBarcodeModel and hashCode
      // never see null.
      Intrinsics.checkNotNullParameter(barcodeModel, "barcodeModel");
      this.barcodeModel = barcodeModel;
    }

    public final BarcodeModel getBarcodeModel() {
      return barcodeModel;
    }

    @Override
    public boolean equals(Object other) {

      if (this == other) return true;
      if (!(other instanceof Success)) return false;
      final Success otherSuccess = (Success) other;
      if (!Intrinsics.areEqual(this.barcodeModel, otherSuccess.barcodeModel)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return this.barcodeModel.hashCode();
    }

    @Override
    public String toString() {
      return "Success(barcodeModel=" + this.barcodeModel + ')';
    }
  }

  public final static class Failure extends BarcodeResult {
    private final Exception exception;

    public Failure(Exception exception) {
      super(null);
      Intrinsics.checkNotNullParameter(exception, "exception");
      this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {

      if (this == other) return true;
      if (!(other instanceof Failure)) return false;
      final Failure otherFailed = (Failure) other;
      // areEqual ends in the exception's own equals, which for Throwable is identity unless a
      // subclass overrides it, so two separately thrown exceptions with the same message are
      // unequal.
      if (!Intrinsics.areEqual(this.exception, otherFailed.exception)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return this.exception.hashCode();
    }

    @Override
    public String toString() {
      return "Failed(exception=" + this.exception + ')';
    }
  }
}
