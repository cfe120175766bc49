// Stand-in for ExoPlayer's ParsingLoadable.Parser: only the type app.compat.EnumLookup returns.
package loading;

public interface LoadableParser {
}
