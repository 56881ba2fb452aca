/*
 * An immutable value that holds one database's details for display: name, size and modified time
 * as strings, a boolean status, and the contents text. The constructor rejects null strings, and
 * equals, hashCode and toString all use the same five fields, so two instances with matching
 * values are equal and hash alike.
 */
package debug.database;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseDetailsItemUiModel {
    private final String name;
    private final String size;
    private final String modified;
    private final boolean status;
    private final String contents;

    /**
     * The four string checks run before any field is set, so a null name, size, modified or
     * contents throws at once. status is a primitive and needs no check.
     */
    public DatabaseDetailsItemUiModel(String name, String size, String modified, boolean status, String contents) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(modified, "modified");
        Intrinsics.checkNotNullParameter(contents, "contents");
        this.name = name;
        this.size = size;
        this.modified = modified;
        this.status = status;
        this.contents = contents;
    }

    public final String getContents() {
        return this.contents;
    }

    public final String getModified() {
        return this.modified;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSize() {
        return this.size;
    }

    public final boolean getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(obj instanceof DatabaseDetailsItemUiModel)) {
            return false;
        }
        DatabaseDetailsItemUiModel that = (DatabaseDetailsItemUiModel) obj;
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.size, that.size)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modified, that.modified)) {
            return false;
        }
        if (this.status != that.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contents, that.contents)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The fields are folded with multiplier 31 in the same order equals compares them, and int
        // overflow wraps. Boolean.hashCode gives 1231 for true and 1237 for false.
        return (((((((this.name.hashCode() * 31) + this.size.hashCode()) * 31) + this.modified.hashCode()) * 31) + Boolean.hashCode(this.status)) * 31) + this.contents.hashCode();
    }

    @Override
    public String toString() {
        return "DatabaseDetailsItemUiModel(name=" + this.name + ", size=" + this.size + ", modified=" + this.modified + ", status=" + this.status + ", contents=" + this.contents + ")";
    }
}
