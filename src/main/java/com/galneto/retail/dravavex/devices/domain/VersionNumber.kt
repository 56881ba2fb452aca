package com.galneto.retail.dravavex.devices.domain

import android.os.Parcelable
import com.galneto.retail.dravavex.domain.util.VersionUtil
import kotlinx.parcelize.Parcelize

/**
 * Class to represent a version number that supports version comparison.
 *
 * When comparing VersionNumbers, a VersionNumberComparator is needed. By default the versions
 * are compared with VersionUtil.
 *
 * When either version is empty, the comparison yields 0. Equality only depends on the version text.
 *
 * @param version The textual value of this VersionNumber.
 * @param comparator The comparator that can determine order over this VersionNumber
 */
@Parcelize
class VersionNumber @JvmOverloads constructor(
    val version: String,
    val comparator: VersionNumberComparator = VersionNumberComparator { o1, o2 ->
        VersionUtil.compare(o1.version, o2.version)
    }
) : Comparable<VersionNumber>, Parcelable {

    // Comparators are ignored, so instances built with different comparators still compare equal,
    // keeping equals consistent with hashCode.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VersionNumber) return false

        if (version != other.version) return false

        return true
    }

    // Uses this instance's comparator only, so a.compareTo(b) and b.compareTo(a) may disagree if
    // their comparators differ. "" against "1.0" gives 0 although equals is false, so a sorted set
    // would keep only one of them.
    override fun compareTo(other: VersionNumber): Int = comparator.compareTo(this, other)

    override fun hashCode(): Int = version.hashCode()

    fun isEmpty() = version.isEmpty()

    override fun toString(): String = version

}
