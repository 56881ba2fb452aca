/*
 * Marks a type as Ranked, which adds only raw Comparable ordering.
 */
package app.ranking;

public interface Ranked extends Comparable {
}
