package refill3

// Kotlin names of the refill3 helpers: the RefillTotals sums and counts (RefillTotals.java holds
// them as compiled statics) and a RefillSuggestions copy with named options.

/** Number of options. */
fun List<RefillOption>.totalOptions(): Int = RefillTotals.getSize(this)

/** Items of the collected options (stockroom quantity, else capacity, per SKU). */
fun List<RefillOption>.totalItems(): Int = RefillTotals.sumQuantities(this)

/** Number of collected options. */
fun List<RefillOption>.countItems(): Int = RefillTotals.countSelected(this)

/** Items of all options (stockroom quantity, else capacity, per SKU). */
fun List<RefillOption>.sumOptionQuantities(): Int = RefillTotals.sumOptionQuantities(this)

/** The suggestion with other options (Kotlin callers name the argument, which the Java copy can't take). */
fun RefillSuggestions.copy(options: List<RefillOption>): RefillSuggestions =
    copy(identifier, source, refillQuantity, onShelfAvailability, receivedItemCount, options, fromSubLocationId, toSubLocationId, time, receivedSgtins)
