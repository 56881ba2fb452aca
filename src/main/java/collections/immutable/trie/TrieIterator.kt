/*
 * List iterator over a trie of 32-slot arrays, with index bits taken 5 at a time from the root
 * down. path holds the array at each level, root at path[0] and the current leaf at path[depth -
 * 1]. next and previous move index and refresh only the levels whose 5-bit segment rolled over,
 * and reset reuses the object for another trie.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collections.immutable.trie

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractListIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.indexSegment

internal class TrieIterator(buffer: Array<Any?>, index: Int, size: Int, private var depth: Int) :
    AbstractListIterator<Any?>(index, size) {

    private var path: Array<Any?> = arrayOfNulls(depth)
    // set when end is reached
    private var atEnd: Boolean = false

    init {
        // At index == size there is no element, so path is filled for index - 1, which previous
        // then reads without refilling.
        val isAtEnd = if (index == size) 1 else 0
        atEnd = isAtEnd == 1
        path[0] = buffer
        fillPath(index - isAtEnd, 1)
    }

    private fun currentElement(): Any? {
        val buffer = path[depth - 1] as Array<Any?>
        return buffer[index and 0x01f]
    }

    private fun fillPath(pos: Int, maxDepth: Int) {
        var shift = 5 * (depth - maxDepth)
        for (i in maxDepth until depth) {
            val prev = path[i - 1] as Array<Any?>
            val index = indexSegment(pos, shift)
            path[i] = prev[index]

            shift -= 5
        }
    }

    private fun stepToLeaf(expectedStep: Int) {
        var step = 0
        while (true) {
            // Counts low segments equal to expectedStep; after next, a segment of 0 means a
            // boundary was crossed. With depth 3, index 31 to 32 gives step 5, so fillPath
            // rebuilds only level 2 from path[1].
            val i = indexSegment(index, step)
            if (i != expectedStep) {
                break
            }

            step += 5
        }

        if (step > 0) {
            val currentDepth = depth - 1 - step / 5
            fillPath(index, currentDepth + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()) {
            throw NoSuchElementException()
        }

        val element = currentElement()
        index = index + 1

        if (index == size) {
            atEnd = true
        } else {
            stepToLeaf(0)
        }

        return element
    }

    fun reset(buffer: Array<Any?>, index: Int, size: Int, depth: Int) {
        this.index = index
        this.size = size
        this.depth = depth

        // path only grows, so a larger array from earlier use is kept.
        if (path.size < depth) {
            path = arrayOfNulls(depth)
        }

        path[0] = buffer

        val isAtEnd = if (index == size) 1 else 0
        atEnd = isAtEnd == 1

        fillPath(index - isAtEnd, 1)
    }

    override fun previous(): Any? {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }

        index = index - 1

        if (atEnd) {
            atEnd = false
            return currentElement()
        }

        stepToLeaf(31)
        return currentElement()
    }
}
