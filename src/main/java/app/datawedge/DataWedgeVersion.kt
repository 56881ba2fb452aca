/*
 * Numeric dotted version that orders part by part from the left, then by the number of parts.
 */
package app.datawedge

class DataWedgeVersion(version: String) : Comparable<DataWedgeVersion> {
    /**
     * Any part that is not an integer makes toInt throw NumberFormatException at construction.
     */
    private val parts = version.split(".").map { it.toInt() }

    /**
     * Compare two version by their components from 'left to right'. eg:
     *      6.3.21.9 > 6.3.6
     */
    fun compareVersion(other: DataWedgeVersion): Int {
        parts.forEachIndexed { index, part ->
            val otherPart = other.parts.getOrNull(index) ?: return 1
            if (part < otherPart) return -1
            if (part > otherPart) return 1
        }
        // When all shared parts are equal, the version with fewer parts is smaller, so 6.3
        // compares below 6.3.0 and equals also treats them as different.
        return parts.size.compareTo(other.parts.size)
    }

    override fun compareTo(other: DataWedgeVersion) = compareVersion(other)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DataWedgeVersion

        if (parts != other.parts) return false

        return true
    }

    override fun hashCode(): Int {
        return parts.hashCode()
    }

    override fun toString(): String {
        return parts.joinToString(".")
    }
}
