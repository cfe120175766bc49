package metadata;

import java.util.Iterator;

import markers.Marker;

/**
 * Each iterator() call returns a fresh iterator starting at index 0. Mode 0 yields subtypes; any
 * other mode is passed on as 1 and yields strings.
 */
public final class ReverseIterable implements Iterable, Marker {
    public final int mode;
    public final NameResolver source;

    @Override
    public Iterator iterator() {
        Iterator result;
        switch (this.mode) {
            case 0:
                result = (Iterator) (new ReverseIterator(this.source, 0));
                break;
            default:
                result = (Iterator) (new ReverseIterator(this.source, 1));
        }

        return result;
    }

    public ReverseIterable(NameResolver source, int mode) {
        this.mode = mode;
        this.source = source;
    }
}
