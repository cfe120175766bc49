/*
 * Adapts several source kinds to a Sequence by building an iterator on each iterator() call, with
 * kind choosing the cast and adapter.
 */
package app.views

import android.view.ViewGroup

import io.sentry.x2_2

import java.io.BufferedReader

// kind selects how source is turned into an iterator
class SourceSequence(
    val source: Any,
    val kind: Int
) : Sequence<Any?> {

    constructor(reader: BufferedReader) : this(reader, 3)

    /**
     * Kinds above 4 return the source itself, so that sequence can be iterated only once.
     */
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> ArrayIterator(source as ViewGroup, 0)
        1 -> x2_2.R(source as Array<*>)
        2 -> (source as Iterable<*>).iterator()
        // Each pass reads further from the same reader, so a second pass continues where the first
        // stopped.
        3 -> (source as BufferedReader).lineSequence().iterator()
        4 -> kotlin.sequences.iterator(source as suspend SequenceScope<Any?>.() -> Unit)
        else -> source as Iterator<*>
    }
}
