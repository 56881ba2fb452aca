/*
 * Orders list items by location name through compareValues, which places a null name before any
 * non-null one.
 */
package widget.selectsublocation

import location.ListItemModel

class NameComparator : Comparator<ListItemModel> {
    override fun compare(first: ListItemModel, second: ListItemModel): Int =
        compareValues(first.locationName, second.locationName)
}
