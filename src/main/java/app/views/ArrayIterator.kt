/*
 * Walks the children of a ViewGroup, a primitive array, a List or an object array through one
 * iterator class, where kind picks the cast used by every method. Primitive elements come back as
 * unsigned values, so a byte of -1 is returned as 255. Only kind 0 supports remove.
 */
package app.views

import android.view.ViewGroup

import java.util.NoSuchElementException

// kind selects which source type is walked
open class ArrayIterator(
    val array: Any,
    val kind: Int
) : Iterator<Any?>, MutableIterator<Any?>
{
    /**
     * Index of the next element to return.
     */
    var position = 0

    constructor(bytes: ByteArray) : this(bytes, 1)
    constructor(ints: IntArray) : this(ints, 2)
    constructor(longs: LongArray) : this(longs, 3)
    constructor(objects: Array<*>) : this(objects, 6)
    constructor(shorts: ShortArray) : this(shorts, 4)

    final override fun hasNext() = when (kind)
    {
        // Kind 0 rereads childCount on each call, so children added or removed during iteration
        // are taken into account.
        0 -> position < (array as ViewGroup).childCount
        1 -> position < (array as ByteArray).size
        2 -> position < (array as IntArray).size
        3 -> position < (array as LongArray).size
        4 -> position < (array as ShortArray).size
        // Kind 5 has no convenience constructor and is reached only through the primary one.
        5 -> position < (array as List<*>).size
        else -> position < (array as Array<*>).size
    }

    final override fun next(): Any? = when (kind)
    {
        // position is advanced before the null check, so a call past the last child still moves
        // it.
        0 -> (array as ViewGroup).getChildAt(position++) ?: throw IndexOutOfBoundsException()
        1 -> if (position >= (array as ByteArray).size) throw NoSuchElementException(position.toString()) else (array as ByteArray)[position++].toUByte()
        2 -> if (position >= (array as IntArray).size) throw NoSuchElementException(position.toString()) else (array as IntArray)[position++].toUInt()
        3 -> if (position >= (array as LongArray).size) throw NoSuchElementException(position.toString()) else (array as LongArray)[position++].toULong()
        4 -> if (position >= (array as ShortArray).size) throw NoSuchElementException(position.toString()) else (array as ShortArray)[position++].toUShort()
        5 -> {
            if (!hasNext()) throw NoSuchElementException()
            (array as List<*>)[position++]
        }
        else -> try {
            (array as Array<*>)[position++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment: on a two-element array at position 2, the failing access
            // leaves position at 3, and this restores it to 2.
            position--
            throw NoSuchElementException(e.message)
        }
    }

    final override fun remove() = when (kind)
    {
        // Removes the child returned last and steps back. After the first next, position is 1; the
        // child at 0 is removed and position returns to 0, where the former second child now sits.
        0 -> (array as ViewGroup).removeViewAt(--position)
        else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
