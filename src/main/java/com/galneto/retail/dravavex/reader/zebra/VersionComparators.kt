package com.galneto.retail.dravavex.reader.zebra

import com.galneto.retail.dravavex.devices.domain.VersionNumber

/**
 * Compares 16 character firmware versions: first by the digits at positions 9 until 12,
 * then by the digits from position 14 on. Versions of any other length compare as equal.
 */
val zebraNewVersionNumberComparator: (VersionNumber, VersionNumber) -> Int = { o1, o2 ->
    if (o1.version.length == 16 && o2.version.length == 16) {
        // The major part is three characters and the minor part two. Each must be digits, or toInt
        // throws NumberFormatException.
        val o1Major = o1.version.subSequence(9, 12).toString().toInt()
        val o2Major = o2.version.subSequence(9, 12).toString().toInt()
        val o1Minor = o1.version.subSequence(14, o1.version.length).toString().toInt()
        val o2Minor = o2.version.subSequence(14, o1.version.length).toString().toInt()

        when {
            o1Major != o2Major -> o1Major.compareTo(o2Major)
            else -> o1Minor.compareTo(o2Minor)
        }
    } else {
        // A version of any other length ties with every version it is compared against.
        0
    }
}

/**
 * Compares the part after the last "." of each version, or the part after the last "-R"
 * when the version contains no ".", as plain strings.
 */
val zebraOldToNewVersionNumberComparator: (VersionNumber, VersionNumber) -> Int = { o1, o2 ->
    val o1Version =
        if (o1.version.contains(".")) o1.version.substringAfterLast(".") else o1.version.substringAfterLast("-R")
    val o2Version =
        if (o2.version.contains(".")) o2.version.substringAfterLast(".") else o2.version.substringAfterLast("-R")
    o1Version.compareTo(o2Version)
}
