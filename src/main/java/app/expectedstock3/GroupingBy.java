/*
 * Three grouping modes, stored in ExpectedStockListModel and compared there by identity.
 */
package app.expectedstock3;

public enum GroupingBy {
    GTIN,
    CODE,
    NONE
}
