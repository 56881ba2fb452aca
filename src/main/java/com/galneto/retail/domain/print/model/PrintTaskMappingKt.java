/*
 * Maps a print input to a task model only when its divider is text, producing a queued task that
 * carries one job.
 */
package com.galneto.retail.domain.print.model;

import scanner.barcode.Barcode2;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class PrintTaskMappingKt {
    // Builds a single-job task for a text divider; other dividers yield no task.
    public static final PrintTaskModel toTaskModel(PrintTaskInput input, long timestamp) {
        Intrinsics.checkNotNullParameter(input, "<this>");
        PrintDivider divider = input.getDivider();
        PrintTaskModel taskModel;
        // A null divider also fails instanceof, so an input without a divider maps to null.
        if (divider instanceof PrintDivider.Text) {
            PrintDivider.Text textDivider = (PrintDivider.Text) divider;
            String text = textDivider.getText();
            String locationId = input.getTask().getLocationId();
            long lastUpdated = input.getTask().getLastUpdated();
            String jobLocationId = input.getTask().getLocationId();
            long jobLastUpdated = input.getTask().getLastUpdated();
            Barcode2 barcode = input.getBarcode();
            String jobText = textDivider.getText();
            ArrayList<PrintJobModel> jobs = CollectionsKt.arrayListOf(new PrintJobModel[]{new PrintJobModel(0L, null, timestamp, jobLocationId, jobLastUpdated, PrintJobModel.JobStatus.QUEUED, jobText, barcode, null)});
            // Mask 409 sets taskId, completed and terminated to 0, status to QUEUED, and
            // lastUpdated to createdDate, which here is the input's lastUpdated. Total 1 becomes
            // pendingQuantity, and the jobs list is kept.
            taskModel = new PrintTaskModel.Builder(0L, text, locationId, 0, 0, 1, lastUpdated, 0L, null, jobs, 409, null).build();
        } else {
            taskModel = null;
        }
        return taskModel;
    }
}
