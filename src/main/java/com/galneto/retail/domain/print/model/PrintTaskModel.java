/*
 * Mutable print task record that travels between Android components as a Parcelable. It holds
 * identity and timing fields, three quantity counters and a status that can change after creation,
 * plus a list of job models. The Builder takes a total instead of a pending count, reorders its
 * arguments in build and supplies defaults through its mask constructor. writeToParcel and
 * PrintTaskModelCreator must keep the same field order, with the status stored by name and the
 * jobs stored as a count followed by each job.
 */
package com.galneto.retail.domain.print.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrintTaskModel implements Parcelable {
    /**
     * Android finds this field by name to rebuild instances from a Parcel.
     */
    public static final Creator<PrintTaskModel> CREATOR = new PrintTaskModelCreator();
    /**
     * The three quantities and the status have setters, so progress updates change the instance in
     * place.
     */
    private int completedQuantity;
    private final long createdDate;
    private final String identifier;
    /**
     * The reference is final but the list stays mutable, and getJobs hands out this same list, so
     * callers that add jobs change this task.
     */
    private final ArrayList<PrintJobModel> jobs;
    /**
     * The class never refreshes lastUpdated itself, even when a setter changes progress.
     */
    private final long lastUpdated;
    private final String locationId;
    private int pendingQuantity;
    private PrintStatus status;
    private int terminatedQuantity;
    private final long taskId;

    /**
     * Rejects a null identifier, locationId, status or jobs list. The counts and timestamps are
     * taken as given, with no range checks.
     */
    public PrintTaskModel(long taskId, String identifier, String locationId, int completedQuantity, int pendingQuantity, int terminatedQuantity, long createdDate, long lastUpdated, PrintStatus printStatus, ArrayList<PrintJobModel> jobs) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(printStatus, "status");
        Intrinsics.checkNotNullParameter(jobs, "jobs");
        this.taskId = taskId;
        this.identifier = identifier;
        this.locationId = locationId;
        this.completedQuantity = completedQuantity;
        this.pendingQuantity = pendingQuantity;
        this.terminatedQuantity = terminatedQuantity;
        this.createdDate = createdDate;
        this.lastUpdated = lastUpdated;
        this.status = printStatus;
        this.jobs = jobs;
    }

    public final int getCompletedQuantity() {
        return this.completedQuantity;
    }

    public final long getCreatedDate() {
        return this.createdDate;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final ArrayList<PrintJobModel> getJobs() {
        return this.jobs;
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public final long getLastUpdated() {
        return this.lastUpdated;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrintTaskModel)) {
            return false;
        }
        PrintTaskModel printTaskModel = (PrintTaskModel) obj;
        // Compares every field, including the mutable counts and status, and compares jobs element
        // by element in order.
        return this.taskId == printTaskModel.taskId
                && Intrinsics.areEqual(this.identifier, printTaskModel.identifier)
                && Intrinsics.areEqual(this.locationId, printTaskModel.locationId)
                && this.completedQuantity == printTaskModel.completedQuantity
                && this.pendingQuantity == printTaskModel.pendingQuantity
                && this.terminatedQuantity == printTaskModel.terminatedQuantity
                && this.createdDate == printTaskModel.createdDate
                && this.lastUpdated == printTaskModel.lastUpdated
                && this.status == printTaskModel.status
                && Intrinsics.areEqual(this.jobs, printTaskModel.jobs);
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final int getPendingQuantity() {
        return this.pendingQuantity;
    }

    public final PrintStatus getStatus() {
        return this.status;
    }

    public int hashCode() {
        // Standard 31-multiplier combination of all ten fields. Enum hashCode is identity-based,
        // so values differ between processes and must not be stored, and any setter call also
        // changes the result.
        return ((((((((Long.hashCode(this.taskId) * 31 + this.identifier.hashCode()) * 31
                + this.locationId.hashCode()) * 31
                + Integer.hashCode(this.completedQuantity))
                * 31
                + Integer.hashCode(this.pendingQuantity))
                * 31
                + Integer.hashCode(this.terminatedQuantity))
                * 31
                + Long.hashCode(this.createdDate))
                * 31
                + Long.hashCode(this.lastUpdated))
                * 31
                + this.status.hashCode())
                * 31
                + this.jobs.hashCode();
    }

    public final long getTaskId() {
        return this.taskId;
    }

    public final int getTerminatedQuantity() {
        return this.terminatedQuantity;
    }

    /**
     * Setters accept any int, and nothing keeps completed, pending and terminated consistent with
     * each other or non-negative.
     */
    public final void setCompletedQuantity(int completedQuantity) {
        this.completedQuantity = completedQuantity;
    }

    public final void setPendingQuantity(int pendingQuantity) {
        this.pendingQuantity = pendingQuantity;
    }

    /**
     * Status may change but never to null.
     */
    public final void setStatus(PrintStatus printStatus) {
        Intrinsics.checkNotNullParameter(printStatus, "<set-?>");
        this.status = printStatus;
    }

    public final void setTerminatedQuantity(int terminatedQuantity) {
        this.terminatedQuantity = terminatedQuantity;
    }

    public String toString() {
        long taskId = this.taskId;
        String identifier = this.identifier;
        String locationId = this.locationId;
        int completedQuantity = this.completedQuantity;
        int pendingQuantity = this.pendingQuantity;
        int terminatedQuantity = this.terminatedQuantity;
        long createdDate = this.createdDate;
        long lastUpdated = this.lastUpdated;
        PrintStatus printStatus = this.status;
        ArrayList jobList = this.jobs;
        return "PrintTaskModel(taskId="
                + taskId
                + ", identifier="
                + identifier
                + ", locationId="
                + locationId
                + ", completedQuantity="
                + completedQuantity
                + ", pendingQuantity="
                + pendingQuantity
                + ", terminatedQuantity="
                + terminatedQuantity
                + ", createdDate="
                + createdDate
                + ", lastUpdated="
                + lastUpdated
                + ", status="
                + printStatus
                + ", jobs="
                + jobList
                + ")";
    }

    /**
     * Writes the id, identifier, location, the three counts, both timestamps, the status name and
     * then the jobs. createFromParcel reads the same sequence, so adding or moving a field means
     * changing both together.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeLong(this.taskId);
        parcel.writeString(this.identifier);
        parcel.writeString(this.locationId);
        parcel.writeInt(this.completedQuantity);
        parcel.writeInt(this.pendingQuantity);
        parcel.writeInt(this.terminatedQuantity);
        parcel.writeLong(this.createdDate);
        parcel.writeLong(this.lastUpdated);
        // Stored by constant name, so renaming a PrintStatus constant makes valueOf fail when the
        // value is read back.
        parcel.writeString(this.status.name());
        ArrayList jobList = this.jobs;
        // The count goes first so the reader knows how many job records follow.
        parcel.writeInt(jobList.size());
        Iterator it = jobList.iterator();

        while (it.hasNext()) {
            ((PrintJobModel) it.next()).writeToParcel(parcel, flags);
        }
    }

    /**
     * Holds task fields under the names contentId and total. build passes contentId as the
     * identifier and total as pendingQuantity.
     */
    public static final class Builder {
        private long createdDate;
        private String contentId;
        private String locationId;
        private final ArrayList<PrintJobModel> jobs;
        private int completedQuantity;
        private int total;
        private long lastUpdated;
        private PrintStatus status;
        private int terminatedQuantity;
        private final long taskId;

        /**
         * The parameter order is completed, terminated, total, unlike the model's completed,
         * pending, terminated, and build reorders them.
         */
        public Builder(long taskId, String contentId, String locationId, int completedQuantity, int terminatedQuantity, int total, long createdDate, long lastUpdated, PrintStatus printStatus, ArrayList<PrintJobModel> jobs) {
            Intrinsics.checkNotNullParameter(contentId, "contentId");
            Intrinsics.checkNotNullParameter(locationId, "locationId");
            Intrinsics.checkNotNullParameter(printStatus, "status");
            Intrinsics.checkNotNullParameter(jobs, "jobs");
            this.taskId = taskId;
            this.contentId = contentId;
            this.locationId = locationId;
            this.completedQuantity = completedQuantity;
            this.terminatedQuantity = terminatedQuantity;
            this.total = total;
            this.createdDate = createdDate;
            this.lastUpdated = lastUpdated;
            this.status = printStatus;
            this.jobs = jobs;
        }

        // Each set bit in the mask replaces the matching argument with its default; lastUpdated defaults to the resolved createdDate.
        public Builder(long taskId, String contentId, String locationId, int completedQuantity, int terminatedQuantity, int total, long createdDate, long lastUpdated, PrintStatus printStatus, ArrayList<PrintJobModel> jobs, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Bits 2, 4 and 32 have no default, so contentId, locationId and total always come
            // from the arguments. A defaulted slot ignores its argument, which lets callers pass
            // null for status or jobs, because the null checks run after substitution. For
            // example, mask 409 with createdDate 1000 and lastUpdated 0 gives taskId 0, completed
            // and terminated 0, lastUpdated 1000, status QUEUED and the given jobs list.
            this(
                    (mask & 1) != 0 ? 0L : taskId,
                    contentId,
                    locationId,
                    (mask & 8) != 0 ? 0 : completedQuantity,
                    (mask & 16) != 0 ? 0 : terminatedQuantity,
                    total,
                    (mask & 64) != 0 ? 0L : createdDate,
                    (mask & 128) != 0 ? ((mask & 64) != 0 ? 0L : createdDate) : lastUpdated,
                    (mask & 256) != 0 ? PrintStatus.QUEUED : printStatus,
                    (mask & 512) != 0 ? new ArrayList() : jobs);
        }

        public final PrintTaskModel build() {
            long taskId = this.taskId;
            String contentId = this.contentId;
            String locationId = this.locationId;
            int completedQuantity = this.completedQuantity;
            int total = this.total;
            int terminatedQuantity = this.terminatedQuantity;
            long createdDate = this.createdDate;
            long lastUpdated = this.lastUpdated;
            PrintStatus printStatus = this.status;
            ArrayList jobList = this.jobs;
            // Total fills the model's pendingQuantity slot. The jobs list is passed by reference,
            // so the builder and every model built from it share one list.
            return new PrintTaskModel(taskId, contentId, locationId, completedQuantity, total, terminatedQuantity, createdDate, lastUpdated, printStatus, jobList);
        }

        /**
         * Field-by-field comparison in constructor order, with jobs compared element by element.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Builder)) {
                return false;
            }
            Builder other = (Builder)obj;
            if (this.taskId != other.taskId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.contentId, other.contentId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.locationId, other.locationId)) {
                return false;
            }
            if (this.completedQuantity != other.completedQuantity) {
                return false;
            }
            if (this.terminatedQuantity != other.terminatedQuantity) {
                return false;
            }
            if (this.total != other.total) {
                return false;
            }
            if (this.createdDate != other.createdDate) {
                return false;
            }
            if (this.lastUpdated != other.lastUpdated) {
                return false;
            }
            if (this.status != other.status) {
                return false;
            }
            return Intrinsics.areEqual(this.jobs, other.jobs);
        }

        public int hashCode() {
            // Uses the same 31-multiplier scheme as the model, with total in place of
            // pendingQuantity and the same identity-based status hash.
            return ((((((((Long.hashCode(this.taskId) * 31 + this.contentId.hashCode()) * 31
                    + this.locationId.hashCode()) * 31
                    + Integer.hashCode(this.completedQuantity))
                    * 31
                    + Integer.hashCode(this.terminatedQuantity))
                    * 31
                    + Integer.hashCode(this.total))
                    * 31
                    + Long.hashCode(this.createdDate))
                    * 31
                    + Long.hashCode(this.lastUpdated))
                    * 31
                    + this.status.hashCode())
                    * 31
                    + this.jobs.hashCode();
        }

        public String toString() {
            long taskId = this.taskId;
            String contentId = this.contentId;
            String locationId = this.locationId;
            int completedQuantity = this.completedQuantity;
            int terminatedQuantity = this.terminatedQuantity;
            int total = this.total;
            long createdDate = this.createdDate;
            long lastUpdated = this.lastUpdated;
            PrintStatus printStatus = this.status;
            ArrayList jobList = this.jobs;
            return "Builder(taskId="
                    + taskId
                    + ", contentId="
                    + contentId
                    + ", locationId="
                    + locationId
                    + ", completedQuantity="
                    + completedQuantity
                    + ", terminatedQuantity="
                    + terminatedQuantity
                    + ", total="
                    + total
                    + ", createdDate="
                    + createdDate
                    + ", lastUpdated="
                    + lastUpdated
                    + ", status="
                    + printStatus
                    + ", jobs="
                    + jobList
                    + ")";
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    public static final class PrintTaskModelCreator implements Creator<PrintTaskModel> {
        public PrintTaskModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long taskId = parcel.readLong();
            // readString can return null, and a null identifier or locationId then fails the
            // constructor's null checks.
            String identifier = parcel.readString();
            String locationId = parcel.readString();
            int completedQuantity = parcel.readInt();
            int pendingQuantity = parcel.readInt();
            int terminatedQuantity = parcel.readInt();
            long createdDate = parcel.readLong();
            long lastUpdated = parcel.readLong();
            // valueOf throws IllegalArgumentException for a name that is not a current constant
            // and NullPointerException for null.
            PrintStatus printStatus = PrintStatus.valueOf(parcel.readString());
            int size = parcel.readInt();
            // A negative count makes the ArrayList constructor throw before the loop. Otherwise
            // the != test runs exactly size times.
            ArrayList jobList = new ArrayList(size);
            for (int index = 0; index != size; index++) {
                // Each job reads its own fields from the current parcel position, so the job
                // records must be read in the order they were written.
                jobList.add(PrintJobModel.CREATOR.createFromParcel(parcel));
            }

            // The rebuilt jobs list is new, so the unparcelled task shares no list with the
            // writer.
            return new PrintTaskModel(taskId, identifier, locationId, completedQuantity, pendingQuantity, terminatedQuantity, createdDate, lastUpdated, printStatus, jobList);
        }

        public PrintTaskModel[] newArray(int size) {
            // Required by Parcelable.Creator for unparcelling arrays, and the slots start as null.
            return new PrintTaskModel[size];
        }
    }

    /**
     * Lifecycle states of a task, and the constant names are what the parcel stores.
     */
    public static enum PrintStatus {
        PRINTING, QUEUED, PAUSED, COMPLETED, TERMINATED;

        private static final EnumEntries ENTRIES;

        static {
            PrintStatus[] entries = values();
            // ENTRIES holds the constants in declaration order as an immutable list.
            ENTRIES = EnumEntriesKt.enumEntries(entries);
        }
    }
}
