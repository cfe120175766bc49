// Stand-in for protobuf-javalite's Internal.ListAdapter.Converter: only the method app.compat.EnumLookup implements.
package conversion;

public interface ValueConverter {
    Object convert(Object from);
}
