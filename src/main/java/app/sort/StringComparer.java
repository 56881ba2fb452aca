/*
 * A pluggable rule that compares two strings and gives their SortOrder.
 */
package app.sort;

public interface StringComparer {
    SortOrder compare(String left, String right);
}
