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

    public PrintTaskInput(String str, String str2, int i, long j, Barcode2 barcode2, PrintDivider printDivider) {
        this(new PrintTaskModel.Builder(0L, str, str2, 0, 0, i, j, j, null, null, 793, null).build(), printDivider, barcode2);
        Intrinsics.checkNotNullParameter(str, "gtin");
        Intrinsics.checkNotNullParameter(str2, "locationId");
    }

    public PrintTaskInput(String str, String str2, int i, long j, Barcode2 barcode2, PrintDivider printDivider, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, str2, i, j, (i2 & 16) != 0 ? null : barcode2, (i2 & 32) != 0 ? null : printDivider);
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
        int hashCode;
        int i = this.task.hashCode() * 31;
        i = i + (this.divider == null ? 0 : this.divider.hashCode());
        i = i * 31;

        if (this.barcode != null) {
            hashCode = this.barcode.hashCode();
        } else {
            hashCode = 0;
        }

        return i + hashCode;
    }

    public String toString() {
        PrintTaskModel printTaskModel = this.task;
        PrintDivider printDivider = this.divider;
        Barcode2 barcode2 = this.barcode;
        return "PrintTaskInput(task=" + printTaskModel + ", divider=" + printDivider + ", barcode=" + barcode2 + ")";
    }
}
