/*
 * Models the outcome of a scan as one of three Parcelable variants: a barcode with an optional
 * article resolution, an RFID identify result, or an empty result. Each variant has its own
 * Parcelable.Creator, whose reads mirror the writes in writeToParcel. Barcode and RFID results
 * compare by value, while the empty result is a single shared instance.
 */
package com.galneto.retail.dravavex.scan;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import barcode.parcel.ParcelableBarcode;
import mellemex.ArticleResolution;
import com.galneto.retail.domain.identify.session.IdentifyResult;

public abstract class ScanResult2 implements Parcelable {

    public ScanResult2(DefaultConstructorMarker marker) {
        this();
    }

    private ScanResult2() {
    }

    public static final class BarcodeScanResult extends ScanResult2 {
        public static final Parcelable.Creator<BarcodeScanResult> CREATOR = new BarcodeScanResultCreator();
        private final ParcelableBarcode barcode;
        private final ArticleResolution melleMexResult;
        /**
         * Runs when the result is dismissed. It starts as the no-op BarcodeScanResultEmptyAction
         * and can be replaced through setOnDismiss. It is left out of equals, hashCode, toString
         * and the parcel, so a result rebuilt from a Parcel carries the no-op again.
         */
        private Function0 onDismiss;

        /**
         * articleResolution may be null; only the barcode is null-checked.
         */
        public BarcodeScanResult(ParcelableBarcode barcode, ArticleResolution articleResolution) {
            super(null);
            Intrinsics.checkNotNullParameter(barcode, "barcode");
            this.barcode = barcode;
            this.melleMexResult = articleResolution;
            this.onDismiss = BarcodeScanResultEmptyAction.INSTANCE;
        }

        public final ParcelableBarcode getBarcode() {
            return this.barcode;
        }

        public final ArticleResolution getMelleMexResult() {
            return this.melleMexResult;
        }

        public final Function0<kotlin.Unit> getOnDismiss() {
            return this.onDismiss;
        }

        public final void setOnDismiss(Function0 action) {
            Intrinsics.checkNotNullParameter(action, "<set-?>");
            this.onDismiss = action;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Two barcode results are equal when both barcode and article resolution match, so results
         * that differ only in onDismiss compare equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BarcodeScanResult)) {
                return false;
            }
            BarcodeScanResult barcodeScanResult = (BarcodeScanResult) other;
            if (!Intrinsics.areEqual(this.barcode, barcodeScanResult.barcode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.melleMexResult, barcodeScanResult.melleMexResult)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null article resolution adds 0, so for a barcode hash h the result is 31h;
            // otherwise the resolution's hash is added to 31h.
            int hashCode = this.barcode.hashCode() * 31;
            ArticleResolution articleResolution = this.melleMexResult;
            return hashCode + (articleResolution == null ? 0 : articleResolution.hashCode());
        }

        @Override
        public String toString() {
            return "Barcode(barcode=" + this.barcode + ", melleMexResult=" + this.melleMexResult + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The barcode is written first and melleMexResult second, which is the order the
            // creator reads them.
            out.writeParcelable(this.barcode, flags);
            out.writeParcelable(this.melleMexResult, flags);
        }

        public static final class BarcodeScanResultCreator implements Parcelable.Creator {
            @Override
            public final BarcodeScanResult createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Both values are read with this class's class loader, in the order writeToParcel
                // wrote them; a barcode read back as null fails the constructor's null check.
                return new BarcodeScanResult((ParcelableBarcode) parcel.readParcelable(BarcodeScanResult.class.getClassLoader()), (ArticleResolution) parcel.readParcelable(BarcodeScanResult.class.getClassLoader()));
            }

            @Override
            public final BarcodeScanResult[] newArray(int size) {
                return new BarcodeScanResult[size];
            }
        }
    }

    public static final class EmptyScanResult extends ScanResult2 {
        public static final EmptyScanResult INSTANCE = new EmptyScanResult();
        public static final Parcelable.Creator<EmptyScanResult> CREATOR = new EmptyScanResultCreator();

        private EmptyScanResult() {
            super(null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The int carries no data; the creator reads it back and discards it, which keeps the
            // read and write sides in step.
            out.writeInt(1);
        }

        public static final class EmptyScanResultCreator implements Parcelable.Creator {
            @Override
            public final EmptyScanResult createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                // Returning INSTANCE keeps an unparceled empty result identical to the singleton,
                // which matters because this class relies on identity equality.
                return EmptyScanResult.INSTANCE;
            }

            @Override
            public final EmptyScanResult[] newArray(int size) {
                return new EmptyScanResult[size];
            }
        }
    }

    public static final class RfidScanResult extends ScanResult2 {
        public static final Parcelable.Creator<RfidScanResult> CREATOR = new RfidScanResultCreator();
        private final IdentifyResult identifyResult;

        public RfidScanResult(IdentifyResult identifyResult) {
            super(null);
            // An RFID result needs a non-null IdentifyResult, and its equality, hashing and parcel
            // form all rest on this single field.
            Intrinsics.checkNotNullParameter(identifyResult, "identifyResult");
            this.identifyResult = identifyResult;
        }

        public final IdentifyResult getIdentifyResult() {
            return this.identifyResult;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RfidScanResult)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.identifyResult, ((RfidScanResult) other).identifyResult)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.identifyResult.hashCode();
        }

        @Override
        public String toString() {
            return "Rfid(identifyResult=" + this.identifyResult + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeParcelable(this.identifyResult, flags);
        }

        public static final class RfidScanResultCreator implements Parcelable.Creator {
            @Override
            public final RfidScanResult createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A null read from the parcel fails the constructor's null check.
                return new RfidScanResult((IdentifyResult) parcel.readParcelable(RfidScanResult.class.getClassLoader()));
            }

            @Override
            public final RfidScanResult[] newArray(int size) {
                return new RfidScanResult[size];
            }
        }
    }
}
