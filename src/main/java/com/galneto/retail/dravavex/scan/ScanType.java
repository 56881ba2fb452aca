/*
 * Describes which scanner methods a scan may use and, for barcode scans, which barcode types are
 * accepted. The base class stores the set of ScannerType values that ScanFragmentSupport flattens
 * when it checks a preferred initial method. BarcodeScanType carries a method set and a barcode
 * type set and parcels both as counted lists of enum names. RfidScanType is a singleton fixed to
 * RFID. The static sets hold predefined method and barcode groups.
 */
package com.galneto.retail.dravavex.scan;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import scanner.barcode.Barcode2;
import scanning.ScannerType;

public abstract class ScanType implements Parcelable {
    public static final ScanTypeDefaults Default = new ScanTypeDefaults((DefaultConstructorMarker) null);
    public static final int $stable = 8;
    public static final Set cameraScanMethods;
    public static final Set emptyScanMethods;
    public static final Set dataMatrixBarcodeTypes;
    public static final Set qrBarcodeTypes;
    public static final Set allBarcodeTypes;
    /**
     * Scanner methods of this type: for BarcodeScanType it is the same set passed as scanMethods,
     * and for RfidScanType it holds only RFID.
     */
    private final Set scanTypes;

    static {
        // The sets are built once when the class loads, and setOf keeps the listed order.
        // allBarcodeTypes repeats every DataMatrix and QR entry and adds the DataBar expanded and
        // composite variants listed.
        cameraScanMethods = SetsKt.setOf(new ScannerType[]{ScannerType.BARCODE_SCANNER, ScannerType.CAMERA});
        // An empty method set; a ScanType built on it adds no methods to the list that getConfig
        // checks.
        emptyScanMethods = SetsKt.emptySet();
        dataMatrixBarcodeTypes = SetsKt.setOf(new Barcode2.BarcodeType[]{Barcode2.BarcodeType.TYPE_DATAMATRIX, Barcode2.BarcodeType.TYPE_GS1_DATAMATRIX});
        qrBarcodeTypes = SetsKt.setOf(new Barcode2.BarcodeType[]{Barcode2.BarcodeType.TYPE_QR_CODE, Barcode2.BarcodeType.TYPE_MACRO_QR_CODE, Barcode2.BarcodeType.TYPE_MICRO_QR_CODE});
        allBarcodeTypes = SetsKt.setOf(new Barcode2.BarcodeType[]{Barcode2.BarcodeType.TYPE_DATAMATRIX, Barcode2.BarcodeType.TYPE_GS1_DATAMATRIX, Barcode2.BarcodeType.TYPE_GS1_DATABAR_EXPANDED, Barcode2.BarcodeType.TYPE_CCA_GS1_DATABAR_EXPANDED, Barcode2.BarcodeType.TYPE_CCB_GS1_DATABAR_EXPANDED, Barcode2.BarcodeType.TYPE_QR_CODE, Barcode2.BarcodeType.TYPE_MACRO_QR_CODE, Barcode2.BarcodeType.TYPE_MICRO_QR_CODE, Barcode2.BarcodeType.TYPE_CC_AB, Barcode2.BarcodeType.TYPE_CC_C, Barcode2.BarcodeType.TYPE_CCA_EAN_13, Barcode2.BarcodeType.TYPE_CCB_EAN_13, Barcode2.BarcodeType.TYPE_CCA_EAN_128, Barcode2.BarcodeType.TYPE_CCB_EAN_128, Barcode2.BarcodeType.TYPE_CCC_EAN_128, Barcode2.BarcodeType.TYPE_CCA_UPC_A, Barcode2.BarcodeType.TYPE_CCB_UPC_A, Barcode2.BarcodeType.TYPE_CCA_UPC_E, Barcode2.BarcodeType.TYPE_CCB_UPC_E});
    }

    public ScanType(Set scanTypes, DefaultConstructorMarker defaultConstructorMarker) {
        this(scanTypes);
    }

    private ScanType(Set scanTypes) {
        this.scanTypes = scanTypes;
    }

    public final Set getScanTypes() {
        return this.scanTypes;
    }

    public static final class BarcodeScanType extends ScanType {
        public static final Parcelable.Creator<BarcodeScanType> CREATOR = new BarcodeScanTypeCreator();
        private final Set barcodeTypes;
        private final Set scanMethods;

        /**
         * The method set goes to the base class as scanTypes and is also kept here, where equals,
         * hashCode, toString and the parcel read it. Neither set may be null.
         */
        public BarcodeScanType(Set scanMethods, Set barcodeTypes) {
            super(scanMethods, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(scanMethods, "scanMethods");
            Intrinsics.checkNotNullParameter(barcodeTypes, "barcodeTypes");
            this.scanMethods = scanMethods;
            this.barcodeTypes = barcodeTypes;
        }

        public final Set getBarcodeTypes() {
            return this.barcodeTypes;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Equality and hashing use only the two sets, since the inherited scanTypes is the same
         * set as scanMethods.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BarcodeScanType)) {
                return false;
            }
            BarcodeScanType barcodeScanType = (BarcodeScanType) other;
            if (!Intrinsics.areEqual(this.scanMethods, barcodeScanType.scanMethods)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.barcodeTypes, barcodeScanType.barcodeTypes)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (this.scanMethods.hashCode() * 31) + this.barcodeTypes.hashCode();
        }

        @Override
        public String toString() {
            return "Barcode(scanMethods=" + this.scanMethods + ", barcodeTypes=" + this.barcodeTypes + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The parcel layout is the method count, each method's enum name, the barcode type
            // count and each type's name. For example, scanMethods {CAMERA} with barcodeTypes
            // {TYPE_QR_CODE} write 1, CAMERA, 1, TYPE_QR_CODE.
            out.writeInt(this.scanMethods.size());
            Iterator methodIterator = this.scanMethods.iterator();
            while (methodIterator.hasNext()) {
                out.writeString(((ScannerType) methodIterator.next()).name());
            }
            out.writeInt(this.barcodeTypes.size());
            Iterator typeIterator = this.barcodeTypes.iterator();
            while (typeIterator.hasNext()) {
                out.writeString(((Barcode2.BarcodeType) typeIterator.next()).name());
            }
        }

        public static final class BarcodeScanTypeCreator implements Parcelable.Creator {
            @Override
            public final BarcodeScanType createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int methodCount = parcel.readInt();
                // LinkedHashSet keeps the names in parcel order, which is the iteration order of
                // the written set. valueOf throws IllegalArgumentException for a name that is not
                // a constant of the enum.
                LinkedHashSet scanMethods = new LinkedHashSet(methodCount);
                for (int i = 0; i != methodCount; i++) {
                    scanMethods.add(ScannerType.valueOf(parcel.readString()));
                }
                int typeCount = parcel.readInt();
                LinkedHashSet barcodeTypes = new LinkedHashSet(typeCount);
                for (int i = 0; i != typeCount; i++) {
                    barcodeTypes.add(Barcode2.BarcodeType.valueOf(parcel.readString()));
                }
                return new BarcodeScanType(scanMethods, barcodeTypes);
            }

            @Override
            public final BarcodeScanType[] newArray(int size) {
                return new BarcodeScanType[size];
            }
        }
    }

    /**
     * An empty holder exposed as ScanType.Default; it has no members.
     */
    public static final class ScanTypeDefaults {
        private ScanTypeDefaults() {
        }

        public ScanTypeDefaults(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final class RfidScanType extends ScanType {
        public static final RfidScanType INSTANCE = new RfidScanType();
        public static final Parcelable.Creator<RfidScanType> CREATOR = new RfidScanTypeCreator();

        /**
         * The method set is fixed to RFID, so the singleton needs no state in the parcel.
         */
        private RfidScanType() {
            super(SetsKt.setOf(ScannerType.RFID), (DefaultConstructorMarker) null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // A placeholder int that the creator reads and discards before returning INSTANCE,
            // which keeps the singleton identity across parceling.
            out.writeInt(1);
        }

        public static final class RfidScanTypeCreator implements Parcelable.Creator {
            @Override
            public final RfidScanType createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return RfidScanType.INSTANCE;
            }

            @Override
            public final RfidScanType[] newArray(int size) {
                return new RfidScanType[size];
            }
        }
    }
}
