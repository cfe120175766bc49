// Stand-in for ExoPlayer's HlsPlaylistParser: only the constructor app.compat.EnumLookup calls; parses nothing.
package playlist;

import loading.LoadableParser;

public class PlaylistParser implements LoadableParser {
    public final MasterPlaylist multivariantPlaylist;
    public final MediaPlaylist previousMediaPlaylist;

    public PlaylistParser(MasterPlaylist multivariantPlaylist, MediaPlaylist previousMediaPlaylist) {
        this.multivariantPlaylist = multivariantPlaylist;
        this.previousMediaPlaylist = previousMediaPlaylist;
    }
}
