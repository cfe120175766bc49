/*
 * Read-only cursor over a NameResolver that reads subtypes or strings by index until the count
 * taken at construction runs out.
 */
package metadata;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Yields elements in ascending index order: elementsLeft counts down from size(), and next()
 * reads size() - elementsLeft, so a size of 3 gives 0, 1, 2. Mode 0 reads subtypes; any other
 * mode reads strings. It is read-only: remove always throws.
 */
public final class ElementIterator implements Iterator, KMappedMarker {
    public int elementsLeft;
    public final int mode;
    public final NameResolver source;

    public ElementIterator(NameResolver source, int mode) {
        this.mode = mode;
        // Both branches store the same values, so mode only matters in next.
        if (this.mode != 1) {
            this.source = source;
            // The count is fixed here, while next calls size() again on every step; if size() grew
            // by 2 after construction, the first next would read index 2 instead of 0.
            this.elementsLeft = source.size();
        } else {
            this.source = source;
            this.elementsLeft = source.size();
        }
    }

    @Override
    public boolean hasNext() {
        boolean hasMore;
        switch (this.mode) {
            case 0:
                hasMore = this.elementsLeft > 0;
                break;
            default:
                hasMore = this.elementsLeft > 0;
        }

        return hasMore;
    }

    @Override
    public Object next() {
        switch (this.mode) {
            case 0:
                // The index is computed before the decrement. next does not call hasNext, so a
                // call after the end passes index size() to the source.
                return this.source.getSubtype(this.source.size() - this.elementsLeft--);
            default:
                return this.source.getString(this.source.size() - this.elementsLeft--);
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
