/*
 * Immutable holder of ten strings: state, lastSynchronization, lastUpdate, five database file
 * sizes (dbTotalFileSize, dbDbFileSize, dbWalFileSize, dbShmFileSize, dbJournalFileSize),
 * dbArticleCount and dbBarcodeCount. Sizes and counts are held as text rather than numbers, so
 * nothing here parses, sums or checks them. dbTotalFileSize is stored as given, not computed from
 * the other four sizes. equals, hashCode and toString each walk the ten fields in
 * constructor-parameter order.
 */
package app.status2;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleRepositoryDetailsModel
{
    private final String state;

    private final String lastSynchronization;

    private final String lastUpdate;

    /**
     * Held as a String like every size here, so two models with the same size written differently,
     * such as "1024" and "01024", are unequal.
     */
    private final String dbTotalFileSize;

    private final String dbDbFileSize;

    private final String dbWalFileSize;

    private final String dbShmFileSize;

    private final String dbJournalFileSize;

    /**
     * The counts are strings too, so "7" and "07" are different values for equals. The constructor
     * accepts any non-null text.
     */
    private final String dbArticleCount;

    private final String dbBarcodeCount;

    /**
     * Every argument goes through Intrinsics.checkNotNullParameter first; hashCode later dereferences all ten fields, so none
     * may be null.
     */
    public ArticleRepositoryDetailsModel(String state, String lastSynchronization, String lastUpdate, String dbTotalFileSize, String dbDbFileSize, String dbWalFileSize, String dbShmFileSize, String dbJournalFileSize, String dbArticleCount, String dbBarcodeCount) {
        // The checks run in parameter order, so when several arguments are null the exception
        // names the first one, for example state before lastSynchronization.
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(lastSynchronization, "lastSynchronization");
        Intrinsics.checkNotNullParameter(lastUpdate, "lastUpdate");
        Intrinsics.checkNotNullParameter(dbTotalFileSize, "dbTotalFileSize");
        Intrinsics.checkNotNullParameter(dbDbFileSize, "dbDbFileSize");
        Intrinsics.checkNotNullParameter(dbWalFileSize, "dbWalFileSize");
        Intrinsics.checkNotNullParameter(dbShmFileSize, "dbShmFileSize");
        Intrinsics.checkNotNullParameter(dbJournalFileSize, "dbJournalFileSize");
        Intrinsics.checkNotNullParameter(dbArticleCount, "dbArticleCount");
        Intrinsics.checkNotNullParameter(dbBarcodeCount, "dbBarcodeCount");
        // The fields are assigned only after all ten checks pass.
        this.state = state;
        this.lastSynchronization = lastSynchronization;
        this.lastUpdate = lastUpdate;
        this.dbTotalFileSize = dbTotalFileSize;
        this.dbDbFileSize = dbDbFileSize;
        this.dbWalFileSize = dbWalFileSize;
        this.dbShmFileSize = dbShmFileSize;
        this.dbJournalFileSize = dbJournalFileSize;
        this.dbArticleCount = dbArticleCount;
        this.dbBarcodeCount = dbBarcodeCount;
    }

    public final String getDbArticleCount() {
        return this.dbArticleCount;
    }

    public final String getDbBarcodeCount() {
        return this.dbBarcodeCount;
    }

    public final String getDbDbFileSize() {
        return this.dbDbFileSize;
    }

    public final String getDbJournalFileSize() {
        return this.dbJournalFileSize;
    }

    public final String getDbShmFileSize() {
        return this.dbShmFileSize;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ArticleRepositoryDetailsModel)) {
            return false;
        }
        // Fields are compared in declaration order with Intrinsics.areEqual, which falls back to
        // String.equals. The first mismatch returns false, so a difference in state is found
        // before any size is read.
        ArticleRepositoryDetailsModel that = (ArticleRepositoryDetailsModel)object;
        if (!Intrinsics.areEqual(this.state, that.state)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastSynchronization, that.lastSynchronization)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastUpdate, that.lastUpdate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dbTotalFileSize, that.dbTotalFileSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dbDbFileSize, that.dbDbFileSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dbWalFileSize, that.dbWalFileSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dbShmFileSize, that.dbShmFileSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dbJournalFileSize, that.dbJournalFileSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dbArticleCount, that.dbArticleCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dbBarcodeCount, that.dbBarcodeCount)) {
            return false;
        }
        return true;
    }
    public final String getDbTotalFileSize() {
        return this.dbTotalFileSize;
    }

    public final String getDbWalFileSize() {
        return this.dbWalFileSize;
    }

    public final String getLastSynchronization() {
        return this.lastSynchronization;
    }

    /**
     * Folds each field's String hash with the multiplier 31 in the same order equals uses, so
     * equal models hash alike. The hash of state is multiplied by 31 nine times, so int overflow
     * wraps around and the result can be negative.
     */
    @Override
    public int hashCode() {
        return ((((((((this.state.hashCode() * 31 + this.lastSynchronization.hashCode()) * 31 + this.lastUpdate.hashCode()) * 31 + this.dbTotalFileSize.hashCode()) * 31 + this.dbDbFileSize.hashCode()) * 31
                + this.dbWalFileSize.hashCode()) * 31 + this.dbShmFileSize.hashCode()) * 31 + this.dbJournalFileSize.hashCode()) * 31 + this.dbArticleCount.hashCode()) * 31 + this.dbBarcodeCount.hashCode(); }
    public final String getLastUpdate() {
        return this.lastUpdate;
    }

    public final String getState() {
        return this.state;
    }

    /**
     * Prints every field as name=value in declaration order, with nothing masked or shortened.
     */
    @Override
    public String toString() {
        return "ArticleRepositoryDetailsModel(state=" + this.state + ", lastSynchronization=" + this.lastSynchronization + ", lastUpdate=" + this.lastUpdate + ", dbTotalFileSize=" + this.dbTotalFileSize + ", dbDbFileSize=" +
                this.dbDbFileSize + ", dbWalFileSize=" + this.dbWalFileSize + ", dbShmFileSize=" + this.dbShmFileSize + ", dbJournalFileSize=" + this.dbJournalFileSize + ", dbArticleCount=" + this.dbArticleCount +
                ", dbBarcodeCount=" + this.dbBarcodeCount + ')';
    }
}
