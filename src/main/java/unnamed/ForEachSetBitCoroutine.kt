package unnamed

/**
 * Yields the element of each occupied slot lazily. cursor.index is set before each yield, so the
 * consumer can tell which slot produced the element.
 */
internal fun slotElementsBlock(set: SlotSet, cursor: SlotCursor): suspend SequenceScope<Any?>.() -> Unit = {
    val metadata = set.metadata
    val lastIndex = metadata.size - 2
    if (lastIndex >= 0) {
        var i = 0
        while (true) {
            var word = metadata[i]

            // Skip a group of eight slots with one comparison when none of them is full
            if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                // The last group may hold fewer than eight slots
                val maxByte = 8 - ((i - lastIndex).inv() ushr 31)

                // maxByte is 8 for each group before the last and 7 for the last one.
                for (j in 0 until maxByte) {
                    // A byte below 128 marks a full slot. Group 2, byte 3 gives index 19.
                    if (word and 0xFFL < 128L) {
                        val index = (i shl 3) + j
                        cursor.index = index
                        yield(set.elements[index])
                    }
                    word = word shr 8
                }
                // A partial group can only be the last one, so iteration ends here.
                if (maxByte != 8) {
                    break
                }
            }
            if (i == lastIndex) {
                break
            }
            i++
        }
    }
}
