/*
 * Value holder describing one database file: its absolute path, a status flag, a version, a size
 * in kilobytes and a last-modified date. Both object parameters are null-checked at construction,
 * so equals and hashCode use every field without null guards. Two instances are equal only when
 * all five fields match. The path has no getter and is read only by equals, hashCode and toString,
 * which labels its output DatabaseDetailsModel.
 */
package app.printdb;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class DatabaseDetails {

    private final String absolutePath;
    private final boolean status;
    private final int version;
    private final long sizeKb;
    /**
     * The Date is stored as given, not copied, so mutating it afterward changes the results of
     * equals and hashCode.
     */
    private final Date lastModified;

    public DatabaseDetails(String absolutePath, boolean status, int version, long sizeKb, Date lastModified) {
        // Both checks run before any field is set, so a null argument throws and no instance is
        // built.
        Intrinsics.checkNotNullParameter(absolutePath, "absolutePath");
        Intrinsics.checkNotNullParameter(lastModified, "lastModified");
        this.absolutePath = absolutePath;
        this.status = status;
        this.version = version;
        this.sizeKb = sizeKb;
        this.lastModified = lastModified;
    }

    public final Date getLastModified() {
        return this.lastModified;
    }

    public final long getSizeKb() {
        return this.sizeKb;
    }

    public final boolean getStatus() {
        return this.status;
    }

    public final int getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DatabaseDetails)) {
            return false;
        }
        DatabaseDetails that = (DatabaseDetails) other;
        if (!Intrinsics.areEqual(this.absolutePath, that.absolutePath)) {
            return false;
        }
        if (this.status != that.status) {
            return false;
        }
        if (this.version != that.version) {
            return false;
        }
        if (this.sizeKb != that.sizeKb) {
            return false;
        }
        return Intrinsics.areEqual(this.lastModified, that.lastModified);
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as h = h*31 + fieldHash; a status of true
        // contributes 1231 and false 1237, and Long.hashCode of a size from 0 up to 2^31 - 1 is
        // the size itself, so a sizeKb of 2048 contributes 2048.
        return ((((((this.absolutePath.hashCode() * 31) + Boolean.hashCode(this.status)) * 31) + Integer.hashCode(this.version)) * 31) + Long.hashCode(this.sizeKb)) * 31
            + this.lastModified.hashCode();
    }

    @Override
    public String toString() {
        return "DatabaseDetailsModel(absolutePath=" + this.absolutePath + ", status=" + this.status + ", version=" + this.version + ", sizeKb=" + this.sizeKb + ", lastModified=" + this.lastModified + ')';
    }
}
