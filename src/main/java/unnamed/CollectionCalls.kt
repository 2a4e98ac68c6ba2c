package unnamed

import java.io.File
import org.json.JSONObject

/** Kotlin's sequence calls, under the names that Java callers (PeerCache) use. */
object SequenceOps {
    @JvmStatic
    fun <T> asSequence(iterator: Iterator<T>): Sequence<T> = iterator.asSequence()

    @JvmStatic
    fun <T> toList(sequence: Sequence<T>): List<T> = sequence.toList()
}

/** Kotlin's collection calls, under the names that Java callers (PeerCache) use. */
object CollectionOps {
    @JvmStatic
    fun <T> take(items: Iterable<T>, count: Int): List<T> = items.take(count)

    @JvmStatic
    fun <T> sortedWith(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)

    @JvmStatic
    fun <T> distinct(items: Iterable<T>): List<T> = items.distinct()

    @JvmStatic
    fun <T> plus(items: Collection<T>, more: Iterable<T>): List<T> = items + more
}

/** The size of a collection, else [default] (how Java callers size a list that they map into). */
object CollectionSizes {
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

/** Kotlin's text file calls (UTF-8), under the names that Java callers (PeerCache) use. */
object FileOps {
    @JvmStatic
    fun readText(file: File): String = file.readText()

    @JvmStatic
    fun writeText(file: File, text: String) = file.writeText(text)
}

/**
 * PeerCache's order of its store's keys (kind 3): by the time that each entry was written ("at"),
 * oldest first, so that the trim to 300 drops the oldest.
 */
class ArityLambda(private val kind: Int, private val store: JSONObject) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = compareValues(at(a), at(b))

    private fun at(key: Any?): Long = store.optJSONObject(key as String)?.optLong("at") ?: 0L
}
