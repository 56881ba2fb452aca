/*
 * Converts print jobs and print tasks between database entities and domain models, in both
 * directions, through one shared instance. Status enums are translated one to one. For tasks,
 * COMPLETED pairs with FINISHED and TERMINATED pairs with CANCELLED. Barcodes are stored on the
 * job entity as a label and value pair and are rebuilt into Barcode2. toTaskModelWithJobs builds a
 * task, appends its job models and derives the done, pending and cancelled counts, while
 * toProgress derives a done count and a total from a model's jobs.
 */
package zalmevio;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.print.db.entity.PrintJobEntity;
import com.galneto.retail.data.print.db.entity.PrintTaskEntity;
import com.galneto.retail.data.print.db.entity.PrintTaskWithJobsEntity;
import com.galneto.retail.data.print.db.model.PrintJobStatus;
import com.galneto.retail.data.print.db.model.PrintTaskStatus;
import com.galneto.retail.domain.print.model.PrintJobModel;
import com.galneto.retail.domain.print.model.PrintProgress;
import com.galneto.retail.domain.print.model.PrintTaskModel;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

import scanner.barcode.Barcode2;

public final class PrintModelMapper {
    public static final PrintModelMapper INSTANCE = new PrintModelMapper();

    private PrintModelMapper() {
    }

    /**
     * Returns null unless both the barcode value and the type label are stored. The label is
     * compared exactly with each BarcodeType's label, and the first match wins.
     */
    public final Barcode2 toBarcode(PrintJobEntity printJobEntity) {
        Intrinsics.checkNotNullParameter(printJobEntity, "<this>");
        if (printJobEntity.getBarcodeValue() == null || printJobEntity.getBarcodeType() == null) {
            return null;
        }
        Barcode2.BarcodeType matchedType = null;
        for (Barcode2.BarcodeType candidate : Barcode2.BarcodeType.values()) {
            if (Intrinsics.areEqual(candidate.getLabel(), printJobEntity.getBarcodeType())) {
                matchedType = candidate;
                break;
            }
        }
        // Stored labels that match no known type fall back to TYPE_UNKNOWN
        Barcode2.BarcodeType barcodeType = matchedType == null ? Barcode2.BarcodeType.TYPE_UNKNOWN : matchedType;
        String barcodeValue = printJobEntity.getBarcodeValue();
        // The value was checked for null above; this asserts it again for the Kotlin type.
        Intrinsics.checkNotNull(barcodeValue);
        return new Barcode2(barcodeValue, barcodeType);
    }

    /**
     * The location comes from the caller, not from the entity. The barcode is rebuilt through
     * toBarcode and may be null.
     */
    public final PrintJobModel toJobModel(PrintJobEntity printJobEntity, String locationId) {
        Intrinsics.checkNotNullParameter(printJobEntity, "<this>");
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        return new PrintJobModel(printJobEntity.getJobId(), printJobEntity.getGtin(), printJobEntity.getSerial(), locationId, printJobEntity.getLastUpdated(), toJobModelStatus(printJobEntity.getStatus()), printJobEntity.getShipmentExternRef(), toBarcode(printJobEntity), null);
    }

    public final PrintTaskModel toTaskModel(PrintTaskEntity printTaskEntity) {
        Intrinsics.checkNotNullParameter(printTaskEntity, "<this>");
        // Reads no jobs from the entity. toTaskModelWithJobs appends them to the built model's job
        // list afterward.
        return new PrintTaskModel.Builder(printTaskEntity.getTaskId(), printTaskEntity.getGtin(), printTaskEntity.getLocationId(), 1, 0, 1, printTaskEntity.getCreatedDate(), printTaskEntity.getLastUpdated(), toTaskModelStatus(printTaskEntity.getStatus()), null, 512, null).build();
    }

    /**
     * The label and value are both null when the model has no barcode, and the label is also null
     * when the barcode has no type. The two leading 0L arguments are fixed.
     */
    public final PrintJobEntity toJobEntity(PrintJobModel printJobModel) {
        Intrinsics.checkNotNullParameter(printJobModel, "<this>");
        PrintJobStatus jobStatus = toJobStatus(printJobModel.getStatus());
        long lastUpdated = printJobModel.getLastUpdated();
        String gtin = printJobModel.getGtin();
        long serial = printJobModel.getSerial();
        Barcode2 barcode = printJobModel.getBarcode();
        Barcode2.BarcodeType type;
        String value = null;
        String label = (barcode == null || (type = barcode.getType()) == null) ? null : type.getLabel();
        Barcode2 barcode2 = printJobModel.getBarcode();
        if (barcode2 != null) {
            value = barcode2.getValue();
        }
        return new PrintJobEntity(0L, 0L, jobStatus, lastUpdated, gtin, serial, label, value, printJobModel.getShipmentExternRef());
    }

    /**
     * Only the number of jobs is stored, taken from the size of the model's job list. The jobs
     * themselves are not converted.
     */
    public final PrintTaskEntity toTaskEntity(PrintTaskModel printTaskModel) {
        Intrinsics.checkNotNullParameter(printTaskModel, "<this>");
        return new PrintTaskEntity(0L, printTaskModel.getIdentifier(), printTaskModel.getLocationId(), toTaskStatus(printTaskModel.getStatus()), printTaskModel.getCreatedDate(), printTaskModel.getLastUpdated(), printTaskModel.getJobs().size());
    }

    /**
     * Each model status maps to the entity status of the same name. Any value not listed throws
     * NoWhenBranchMatchedException.
     */
    public final PrintJobStatus toJobStatus(PrintJobModel.JobStatus jobStatus) {
        Intrinsics.checkNotNullParameter(jobStatus, "<this>");
        switch (jobStatus) {
            case QUEUED:
                return PrintJobStatus.QUEUED;
            case PRINTING:
                return PrintJobStatus.PRINTING;
            case ERROR:
                return PrintJobStatus.ERROR;
            case CANCELLED:
                return PrintJobStatus.CANCELLED;
            case DONE:
                return PrintJobStatus.DONE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * COMPLETED maps to FINISHED and TERMINATED maps to CANCELLED. toTaskModelStatus reverses
     * this, so a round trip keeps the status.
     */
    public final PrintTaskStatus toTaskStatus(PrintTaskModel.PrintStatus printStatus) {
        Intrinsics.checkNotNullParameter(printStatus, "<this>");
        switch (printStatus) {
            case PRINTING:
                return PrintTaskStatus.PRINTING;
            case QUEUED:
                return PrintTaskStatus.QUEUED;
            case PAUSED:
                return PrintTaskStatus.PAUSED;
            case COMPLETED:
                return PrintTaskStatus.FINISHED;
            case TERMINATED:
                return PrintTaskStatus.CANCELLED;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The list returned by getJobs is appended to in place. The counts are then taken over that
     * whole list. Example: jobs DONE, DONE, CANCELLED, ERROR give a completed count of 2 and a
     * terminated count of 1. ERROR counts in neither.
     */
    public final PrintTaskModel toTaskModelWithJobs(PrintTaskWithJobsEntity printTaskWithJobsEntity) {
        Intrinsics.checkNotNullParameter(printTaskWithJobsEntity, "<this>");
        PrintTaskModel taskModel = toTaskModel(printTaskWithJobsEntity.getTask());
        ArrayList<PrintJobModel> jobs = taskModel.getJobs();
        Iterable<PrintJobEntity> jobEntities = (Iterable) printTaskWithJobsEntity.getJobs();
        ArrayList jobModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(jobEntities, 10));
        Iterator<PrintJobEntity> entityIterator = jobEntities.iterator();
        while (entityIterator.hasNext()) {
            // Each job gets the task's location id, because toJobModel takes the location from its
            // caller.
            jobModels.add(INSTANCE.toJobModel((PrintJobEntity) entityIterator.next(), printTaskWithJobsEntity.getTask().getLocationId()));
        }
        jobs.addAll(jobModels);
        ArrayList completedCandidates = taskModel.getJobs();
        int completedQuantity = 0;
        for (Object job : completedCandidates) {
            // The check on ++count < 0 throws once the count passes Integer.MAX_VALUE and wraps
            // negative.
            if (((PrintJobModel) job).getStatus() == PrintJobModel.JobStatus.DONE && ++completedQuantity < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }
        taskModel.setCompletedQuantity(completedQuantity);
        ArrayList pendingCandidates = taskModel.getJobs();
        int pendingQuantity = 0;
        for (Object job : pendingCandidates) {
            // Pending uses the statuses in PrintJobModel.Companion.getPendingStatuses, not a fixed
            // status.
            if (PrintJobModel.Companion.getPendingStatuses().contains(((PrintJobModel) job).getStatus()) && ++pendingQuantity < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }
        taskModel.setPendingQuantity(pendingQuantity);
        ArrayList terminatedCandidates = taskModel.getJobs();
        int terminatedQuantity = 0;
        for (Object job : terminatedCandidates) {
            // Only CANCELLED jobs count here.
            if (((PrintJobModel) job).getStatus() == PrintJobModel.JobStatus.CANCELLED && ++terminatedQuantity < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }
        taskModel.setTerminatedQuantity(terminatedQuantity);
        return taskModel;
    }

    /**
     * Reverse of toJobStatus, with the same names on both sides.
     */
    public final PrintJobModel.JobStatus toJobModelStatus(PrintJobStatus printJobStatus) {
        Intrinsics.checkNotNullParameter(printJobStatus, "<this>");
        switch (printJobStatus) {
            case QUEUED:
                return PrintJobModel.JobStatus.QUEUED;
            case PRINTING:
                return PrintJobModel.JobStatus.PRINTING;
            case ERROR:
                return PrintJobModel.JobStatus.ERROR;
            case CANCELLED:
                return PrintJobModel.JobStatus.CANCELLED;
            case DONE:
                return PrintJobModel.JobStatus.DONE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Reverse of toTaskStatus: CANCELLED becomes TERMINATED and FINISHED becomes COMPLETED.
     */
    public final PrintTaskModel.PrintStatus toTaskModelStatus(PrintTaskStatus printTaskStatus) {
        Intrinsics.checkNotNullParameter(printTaskStatus, "<this>");
        switch (printTaskStatus) {
            case QUEUED:
                return PrintTaskModel.PrintStatus.QUEUED;
            case PRINTING:
                return PrintTaskModel.PrintStatus.PRINTING;
            case PAUSED:
                return PrintTaskModel.PrintStatus.PAUSED;
            case CANCELLED:
                return PrintTaskModel.PrintStatus.TERMINATED;
            case FINISHED:
                return PrintTaskModel.PrintStatus.COMPLETED;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The done count covers DONE jobs, and the total is the size of the job list. A task with 5
     * jobs, 3 DONE and 1 ERROR gives 3 of 5, so ERROR and CANCELLED jobs count toward the total
     * but not toward done.
     */
    public final PrintProgress toProgress(PrintTaskModel printTaskModel) {
        Intrinsics.checkNotNullParameter(printTaskModel, "<this>");
        ArrayList jobs = printTaskModel.getJobs();
        int doneCount = 0;
        for (Object job : jobs) {
            if (((PrintJobModel) job).getStatus() == PrintJobModel.JobStatus.DONE && ++doneCount < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }
        return new PrintProgress(doneCount, printTaskModel.getJobs().size(), printTaskModel.getStatus());
    }
}
