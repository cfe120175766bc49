/*
 * Lets a NameResolver be walked with a for-each loop by handing out a new ElementIterator in one
 * of two modes on every call.
 */
package metadata;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Each iterator() call returns a fresh iterator starting at index 0. Mode 0 yields subtypes; any
 * other mode is passed on as 1 and yields strings.
 */
public final class ElementIterable implements Iterable, KMappedMarker {
    public final int mode;
    public final NameResolver source;

    @Override
    public Iterator iterator() {
        Iterator result;
        // Only mode 0 is told apart, so mode 1 and, for example, mode 7 both produce the string
        // iterator.
        switch (this.mode) {
            case 0:
                result = new ElementIterator(this.source, 0);
                break;
            default:
                result = new ElementIterator(this.source, 1);
        }

        return result;
    }

    public ElementIterable(NameResolver source, int mode) {
        this.mode = mode;
        this.source = source;
    }
}
