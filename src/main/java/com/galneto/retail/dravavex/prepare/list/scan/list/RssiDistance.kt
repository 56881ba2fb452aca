/*
 * Seven proximity levels, nearest first, ending with NOT_NEARBY.
 */
package com.galneto.retail.dravavex.prepare.list.scan.list

enum class RssiDistance {
    CLOSEST, CLOSER, CLOSE, FAR, FARTHER, FARTHEST, NOT_NEARBY
}
