package com.galneto.retail.dravavex.devices.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A comparator for VersionNumbers.
 *
 * This will simply use [comparator] unless `o1.version.isEmpty || o2.version.isEmpty`, in which
 * case the result will be 0.
 *
 * @param comparator Compares the passed o1 with o2, returning a negative integer, zero,
 * or a positive integer if the first argument is less than, equal to, or greater than the second.
 *
 * The implementor should ensure that `sgn(compare(x, y)) == -sgn(compare(y, x))` for all x and y.
 */
@Parcelize
class VersionNumberComparator(val comparator: (VersionNumber, VersionNumber) -> Int) : Parcelable {

    /**
     * Compares non-empty VersionNumbers using [comparator] or returns 0 if either of the passed
     * values is empty.
     */
    fun compareTo(o1: VersionNumber, o2: VersionNumber): Int {
        // Because any empty side gives 0, ordering is not transitive. For example "1" and "" give
        // 0, "" and "2" give 0, yet "1" and "2" are not equal.
        return if (o1.version.isNotEmpty() && o2.version.isNotEmpty()) {
            comparator.invoke(o1, o2)
        } else {
            0
        }
    }
}
