/*
 * Yields every descendant of a ViewGroup in depth-first pre-order, each child before its own
 * children, by nesting a lazy sequence for each child ViewGroup.
 */
package app.views

import android.view.View
import android.view.ViewGroup

import kotlin.sequences.SequenceScope
import kotlin.sequences.sequence

object RecursiveViewWalker
{
    suspend fun SequenceScope<View>.walkChildren(view: ViewGroup) {
        val length = view.childCount
        for (index in 0..<length)
        {
            val child = view.getChildAt(index)
            yield(child)
            if (child is ViewGroup) yieldAll(sequence<View> { RecursiveViewWalker.apply { walkChildren(child) } })
        }
    }
}
