/*
 * Pairs a print task with an optional divider and barcode, carried together as input for mapping
 * into a task model. The convenience constructors build the task through PrintTaskModel.Builder
 * from a GTIN, a location, a total and a creation time.
 */
package com.galneto.retail.domain.print.model;

import scanner.barcode.Barcode2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrintTaskInput {
    private final Barcode2 barcode;
    private PrintDivider divider;
    private final PrintTaskModel task;

    public PrintTaskInput(PrintTaskModel printTaskModel, PrintDivider printDivider, Barcode2 barcode2) {
        Intrinsics.checkNotNullParameter(printTaskModel, "task");
        this.task = printTaskModel;
        this.divider = printDivider;
        this.barcode = barcode2;
    }

    public PrintTaskInput(String gtin, String locationId, int total, long createdDate, Barcode2 barcode2, PrintDivider printDivider) {
        // Mask 793 sets bits 1, 8, 16, 256 and 512, so taskId, completed and terminated become 0,
        // status becomes QUEUED and jobs becomes a new empty list, replacing the nulls passed.
        // Total lands in pendingQuantity, and createdDate fills both timestamps.
        this(new PrintTaskModel.Builder(0L, gtin, locationId, 0, 0, total, createdDate, createdDate, null, null, 793, null).build(), printDivider, barcode2);
        // Java runs this(...) first, so a null gtin or locationId is already rejected inside the
        // Builder, under the names contentId and locationId, before these checks run.
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        Intrinsics.checkNotNullParameter(locationId, "locationId");
    }

    public PrintTaskInput(String gtin, String locationId, int total, long createdDate, Barcode2 barcode2, PrintDivider printDivider, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 16 drops the barcode and bit 32 drops the divider, matching their places as the
        // fifth and sixth parameters.
        this(gtin, locationId, total, createdDate, (mask & 16) != 0 ? null : barcode2, (mask & 32) != 0 ? null : printDivider);
    }

    public final Barcode2 getBarcode() {
        return this.barcode;
    }

    public final PrintDivider getDivider() {
        return this.divider;
    }

    public final PrintTaskModel getTask() {
        return this.task;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrintTaskInput)) {
            return false;
        }
        PrintTaskInput printTaskInput = (PrintTaskInput) obj;
        return Intrinsics.areEqual(this.task, printTaskInput.task) && Intrinsics.areEqual(this.divider, printTaskInput.divider) && Intrinsics.areEqual(this.barcode, printTaskInput.barcode);
    }

    public int hashCode() {
        int barcodeHash;
        int result = this.task.hashCode() * 31;
        result = result + (this.divider == null ? 0 : this.divider.hashCode());
        result = result * 31;

        if (this.barcode != null) {
            barcodeHash = this.barcode.hashCode();
        } else {
            barcodeHash = 0;
        }

        return result + barcodeHash;
    }

    public String toString() {
        PrintTaskModel printTaskModel = this.task;
        PrintDivider printDivider = this.divider;
        Barcode2 barcode2 = this.barcode;
        return "PrintTaskInput(task=" + printTaskModel + ", divider=" + printDivider + ", barcode=" + barcode2 + ")";
    }
}
