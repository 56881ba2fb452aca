/*
 * Holds a fixed list of fifteen table names in a set order and hands it out through a static
 * getter. The class is abstract, so it is not instantiated directly.
 */
package app.database;

public abstract class SyncTableNames {
    private static final String[] tableNames = new String[]{
            "TeamCountInfo",
            "CachedMessage",
            "Barcode",
            "ArticleLastUpdateMarker",
            "DalbeDorMarker",
            "Article",
            "article_search",
            "OrganizationObject",
            "SettingsPair",
            "CycleCountEPC",
            "WorkflowEventLog",
            "WorkflowEvent",
            "CompanyPrefixLength",
            "CachedRefillOption",
            "SelectedSite"
    };

    public static final String[] getTableNames() {
        return tableNames;
    }
}
