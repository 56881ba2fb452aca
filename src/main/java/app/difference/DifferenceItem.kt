package app.difference

/**
 * A row group of the difference list: an option with its articles, or the overs.
 */
interface DifferenceItem
