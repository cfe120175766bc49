// Stand-in for ExoPlayer's HlsMediaPlaylist: only the type app.compat.EnumLookup names.
package playlist;

public class MediaPlaylist {
}
