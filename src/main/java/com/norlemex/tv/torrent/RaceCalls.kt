package com.norlemex.tv.torrent

import java.util.regex.Matcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.delay
import unnamed.RaceProgress

/*
 * The Kotlin runtime's calls under the shrunk names that RaceContendersCoroutine uses (it imports
 * them from here by those names, so that like-named declarations of other areas don't clash).
 */

/** Who hears how a race goes (XA). */
typealias RaceProgressListener = (RaceProgress) -> Unit

/** A failed result as a state machine's step gets it; [ResultCheck.W] throws it. */
class FailedResult(@JvmField val exception: Throwable)

/**
 * A suspend lambda written out as a state machine (gm0): [k] makes a fresh copy bound to its
 * completion, [n] runs the step that its label names; each resume runs the next step, and the end
 * result goes to the completion.
 */
abstract class StateMachineLambda(@JvmField val arity: Int, @JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion!!.context

    abstract fun k(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>

    abstract fun n(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = n(result.getOrElse { FailedResult(it) })
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}

/** A state machine that takes two values, the scope and its completion (bB). */
interface TwoArgLambda {
    fun g(p1: Any?, p2: Any?): Any?
}

/** Nn */
object Intrinsics {
    val COROUTINE_SUSPENDED: Any get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** KZ */
object ResultCheck {
    fun W(result: Any?) {
        if (result is FailedResult) throw result.exception
    }
}

/** Ks0 */
object UnitHolder {
    val a = Unit
}

/** l10 */
object Delays {
    private val step: suspend (Long) -> Unit = { delay(it) }

    /** kotlinx's delay, resuming [continuation] when it is over. */
    @Suppress("UNCHECKED_CAST")
    fun D(millis: Long, continuation: Continuation<*>): Any? = (step as (Long, Continuation<*>) -> Any?)(millis, continuation)
}

/** IJ */
object Matches {
    /** The next match of [matcher] in [input] from [from], or null. */
    fun g(matcher: Matcher, from: Int, input: CharSequence): Found? =
        if (matcher.find(from)) Found((0..matcher.groupCount()).map { matcher.group(it) }) else null

    class Found(private val groups: List<String?>) {
        fun F(): List<String?> = groups
    }
}

/** Ii */
object SizeHints {
    fun A0(items: Iterable<*>, default: Int): Int = unnamed.CollectionSizes.sizeOrDefault(items, default)
}

/** Cv */
object EmptyMaps {
    val a: Map<String, Nothing> = emptyMap()
}

/** Gi */
object Lists {
    fun <T> W0(items: Iterable<T>, comparator: Comparator<in T>): List<T> = unnamed.CollectionOps.sortedWith(items, comparator)

    fun <T> L0(items: List<T>): T = items.first()

    fun <T> M0(items: List<T>): T? = items.firstOrNull()

    /** joinToString; a null part (or its bit in [mask]) takes the default. */
    fun <T> Q0(items: Iterable<T>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?, transform: ((T) -> CharSequence)?, mask: Int): String =
        items.joinToString(
            if (mask and 1 != 0 || separator == null) ", " else separator,
            if (mask and 2 != 0 || prefix == null) "" else prefix,
            if (mask and 4 != 0 || postfix == null) "" else postfix,
            transform = transform,
        )
}

/** u9 */
object NotNulls {
    fun <T : Any> a0(items: Array<out T?>): List<T> = items.filterNotNull()
}

/** OR */
object Maps {
    fun <K, V> U0(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)

    /** The capacity of a hash map that holds [size] entries without growing. */
    fun S0(size: Int): Int = when {
        size < 3 -> size + 1
        size < (1 shl 30) -> ((size / 0.75f) + 1f).toInt()
        else -> Int.MAX_VALUE
    }
}

/** bl0 */
object Texts {
    fun a1(count: Int, text: String): String = text.take(count)
}
