package metadata;

import java.util.Iterator;

import markers.Marker;

/**
 * Despite its name, this yields elements in ascending index order. index counts down from size(),
 * and next() reads size() - index, so a size of 3 gives 0, 1, 2. Mode 0 reads subtypes; any other
 * mode reads strings. It is read-only: remove always throws.
 */
public final class ReverseIterator implements Iterator, Marker {
    public int index;
    public final int mode;
    public final NameResolver source;

    public ReverseIterator(NameResolver source, int mode) {
        this.mode = mode;
        if (this.mode != 1) {
            this.source = source;
            this.index = source.size();
        } else {
            this.source = source;
            this.index = source.size();
        }
    }

    @Override
    public boolean hasNext() {
        boolean hasMore;
        switch (this.mode) {
            case 0:
                hasMore = this.index > 0 ? true : false;
                break;
            default:
                hasMore = this.index > 0 ? true : false;
        }

        return hasMore;
    }

    @Override
    public Object next() {
        switch (this.mode) {
            case 0:
                return this.source.getSubtype(this.source.size() - this.index--);
            default:
                return this.source.getString(this.source.size() - this.index--);
        }
    }

    @Override
    public void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
