/*
 * Lazily yields a view followed by all its descendants; for a root with children A (holding A1)
 * and B, the order is root, A, A1, B.
 */
package app.views

import android.view.View
import android.view.ViewGroup

import kotlin.sequences.sequence

object ViewWalker
{
    @JvmStatic
    fun walk(view: View) = sequence {
        yield(view)
        if (view !is ViewGroup) return@sequence
        yieldAll(sequence<View> { RecursiveViewWalker.apply { walkChildren(view) } })
    }
}
