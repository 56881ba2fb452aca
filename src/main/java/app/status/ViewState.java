package app.status;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable value with data-class semantics. equals, hashCode and toString all cover the same five
 * fields.
 */
public final class ViewState {

    private final String organizationName;

    private final String databaseStatus;

    private final int articleCount;

    private final String expectedStockStatus;

    private final boolean syncCompleted;

    /**
     * The three strings must be non-null. articleCount is not range-checked, so zero or negative
     * values pass through.
     */
    public ViewState(
            String str,
            String str2,
            int i7,
            String str3,
            boolean z
    ) {
        Intrinsics.checkNotNullParameter(str, "organizationName");
        Intrinsics.checkNotNullParameter(str2, "databaseStatus");
        Intrinsics.checkNotNullParameter(str3, "expectedStockStatus");
        this.organizationName = str;
        this.databaseStatus = str2;
        this.articleCount = i7;
        this.expectedStockStatus = str3;
        this.syncCompleted = z;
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
        // Fields are combined in declaration order with multiplier 31. A new field must be added
        // here, in equals and in toString alike.
        return (((this.organizationName.hashCode() * 31 + this.databaseStatus.hashCode()) * 31 + Integer.hashCode(this.articleCount)) * 31
                + this.expectedStockStatus.hashCode()) * 31 + Boolean.hashCode(this.syncCompleted);
    }

    public String toString() {
        String str = this.organizationName;
        String str2 = this.databaseStatus;
        int i7 = this.articleCount;
        String str3 = this.expectedStockStatus;
        boolean z = this.syncCompleted;
        return "ViewState(organizationName=" + str + ", databaseStatus=" + str2 + ", articleCount=" + i7
                + ", expectedStockStatus=" + str3 + ", syncCompleted=" + z + ")";
    }

    /**
     * Checks identity first, then compares strings by value through areEqual and the int and
     * boolean with !=.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ViewState)) {
                return false;
            }
            ViewState viewState = (ViewState) obj;
            if (!Intrinsics.areEqual(this.organizationName, viewState.organizationName) || !Intrinsics.areEqual(this.databaseStatus, viewState.databaseStatus) || this.articleCount != viewState.articleCount || !Intrinsics.areEqual(this.expectedStockStatus, viewState.expectedStockStatus) || this.syncCompleted != viewState.syncCompleted) {
                return false;
            }
        }
        return true;
    }
}
