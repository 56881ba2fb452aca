/*
 * Immutable snapshot of values for a status display: organization name, database status,
 * expected-stock status text, article count and a sync-completed flag. The constructor rejects
 * null strings, so the getters never return null, and equals, hashCode and toString cover all five
 * fields.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;

public final class ViewState {

    private final String organizationName;

    private final String databaseStatus;

    /**
     * There is no range check, so any int is accepted, including a negative one.
     */
    private final int articleCount;

    private final String expectedStockStatus;

    private final boolean syncCompleted;

    public ViewState(
            String organizationName,
            String databaseStatus,
            int articleCount,
            String expectedStockStatus,
            boolean syncCompleted
    ) {
        // These checks throw before any field is assigned, so a partly built instance is never
        // created.
        Intrinsics.checkNotNullParameter(organizationName, "organizationName");
        Intrinsics.checkNotNullParameter(databaseStatus, "databaseStatus");
        Intrinsics.checkNotNullParameter(expectedStockStatus, "expectedStockStatus");
        this.organizationName = organizationName;
        this.databaseStatus = databaseStatus;
        this.articleCount = articleCount;
        this.expectedStockStatus = expectedStockStatus;
        this.syncCompleted = syncCompleted;
    }

    public final int getArticleCount() {
        return this.articleCount;
    }

    public final String getDatabaseStatus() {
        return this.databaseStatus;
    }

    public final String getExpectedStockStatus() {
        return this.expectedStockStatus;
    }

    public final String getOrganizationName() {
        return this.organizationName;
    }

    public final boolean getSyncCompleted() {
        return this.syncCompleted;
    }

    public int hashCode() {
        // Fields are folded in order with the multiplier 31. Integer.hashCode returns the count
        // itself, and the flag adds 1231 for true or 1237 for false.
        return (((this.organizationName.hashCode() * 31 + this.databaseStatus.hashCode()) * 31 + Integer.hashCode(this.articleCount)) * 31
                + this.expectedStockStatus.hashCode()) * 31 + Boolean.hashCode(this.syncCompleted);
    }

    public String toString() {
        return "ViewState(organizationName=" + this.organizationName + ", databaseStatus=" + this.databaseStatus + ", articleCount=" + this.articleCount
                + ", expectedStockStatus=" + this.expectedStockStatus + ", syncCompleted=" + this.syncCompleted + ")";
    }

    public boolean equals(Object obj) {
        // A reference to the same object returns true without any field comparisons.
        if (this != obj) {
            if (!(obj instanceof ViewState)) {
                return false;
            }
            ViewState viewState = (ViewState) obj;
            // The strings are compared by content, and the count and flag by value.
            if (!Intrinsics.areEqual(this.organizationName, viewState.organizationName) || !Intrinsics.areEqual(this.databaseStatus, viewState.databaseStatus) || this.articleCount != viewState.articleCount || !Intrinsics.areEqual(this.expectedStockStatus, viewState.expectedStockStatus) || this.syncCompleted != viewState.syncCompleted) {
                return false;
            }
        }
        return true;
    }
}
