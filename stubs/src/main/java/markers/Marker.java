// Stand-in for kotlin-stdlib's KMappedMarker (kotlin.jvm.internal.markers): only the marker interface that
// metadata.ReverseIterable and ReverseIterator implement.
package markers;

public interface Marker {
}
