package unnamed

import java.util.NoSuchElementException

internal class DelimitedRangesIterator(
    private val sequence: DelimitedRangesSequence,
) : Iterator<IntRange> {

    /** -1 = not yet computed, 0 = end, 1 = has next. */
    private var state = -1

    /** The index to continue matching from. */
    private var nextIndex = sequence.startIndex.coerceIn(0, sequence.input.length)

    /** The start index of the next range to be returned. */
    private var nextStart = nextIndex

    /** The next range to be returned, or null if not yet computed. */
    private var nextRange: IntRange? = null

    /** The number of ranges produced so far, checked against the limit. */
    private var counter = 0

    private fun calculateNext() {
        // A nextIndex of -1 means the final range was already produced.
        if (nextIndex < 0) {
            state = 0
            nextRange = null
            return
        }

        val input = sequence.input
        val limit = sequence.limit
        // Once limit minus one ranges exist, the rest of the input forms the last range. With
        // limit 2, one split is made, then the remainder.
        if (limit > 0 && ++counter >= limit || nextIndex > input.length) {
            // For "ab" with an empty match at 2, nextIndex becomes 3, so this range is 2..1, which
            // is empty.
            nextRange = nextStart..input.lastIndex
            nextIndex = -1
        } else {
            val match = sequence.getNextMatch(input, nextIndex)
            if (match == null) {
                nextRange = nextStart..input.lastIndex
                nextIndex = -1
            } else {
                val (index, length: Int) = match
                nextRange = nextStart until index
                nextStart = index + length
                // An empty match moves the search on by one so it is not found again, while the
                // next range still starts at the match.
                nextIndex = nextStart + if (length == 0) 1 else 0
            }
        }
        state = 1
    }

    override fun next(): IntRange {
        if (state == -1)
            calculateNext()

        if (state == 0)
            throw NoSuchElementException()

        val result = nextRange as IntRange
        nextRange = null
        state = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (state == -1)
            calculateNext()

        return state == 1
    }
}
